/*
 * Mutable snapshot of score progress: a score, a level, and float amounts alongside int percentage
 * fields. The setters store values exactly as given and compute nothing. Keeping a part and its
 * percentage consistent, for example finishedPart and finishedPerc, is left to the caller. Only
 * level has a getter; toString is the only reader of every other field.
 */
package pw.mirivia.skins;

public final class LevelData {

  private float score;
  private int level;
  private float leftToReach;
  private int leftPerc;
  private float finishedPart;
  private int finishedPerc;
  private float levelSize;
  private float currentFinished;
  private int currentFinishedPerc;

  public final void setScore(float score) {
    this.score = score;
  }

  public final int getLevel() {
    return level;
  }

  public final void setLevel(int level) {
    this.level = level;
  }

  public final void setLeftToReach(float leftToReach) {
    this.leftToReach = leftToReach;
  }

  public final void setLeftPerc(int leftPerc) {
    this.leftPerc = leftPerc;
  }

  public final void setFinishedPart(float finishedPart) {
    this.finishedPart = finishedPart;
  }

  public final void setFinishedPerc(int finishedPerc) {
    this.finishedPerc = finishedPerc;
  }

  public final void setLevelSize(float levelSize) {
    this.levelSize = levelSize;
  }

  public final void setCurrentFinished(float currentFinished) {
    this.currentFinished = currentFinished;
  }

  public final void setCurrentFinishedPerc(int currentFinishedPerc) {
    this.currentFinishedPerc = currentFinishedPerc;
  }

  /**
   * Prints every field with lower-case keys, for example "LevelData [score=120.0, level=3,
   * lefttoreach=...]". These keys differ in case from the field names.
   */
  @Override
  public final String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append("LevelData [");
    buffer.append("score=").append(score).append(", ");
    buffer.append("level=").append(level).append(", ");
    buffer.append("lefttoreach=").append(leftToReach).append(", ");
    buffer.append("leftperc=").append(leftPerc).append(", ");
    buffer.append("finishedpart=").append(finishedPart).append(", ");
    buffer.append("finishedperc=").append(finishedPerc).append(", ");
    buffer.append("levelsize=").append(levelSize).append(", ");
    buffer.append("currentfinished=").append(currentFinished).append(", ");
    buffer.append("currentfinishedperc=").append(currentFinishedPerc);
    buffer.append("]");
    return buffer.toString();
  }

}

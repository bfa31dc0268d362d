/*
 * Mutable holder for a player's challenge level, phase and last play time. toString renders it as
 * a one-line message. lastTimePlayed has no getter, so only toString reads it.
 */
package pw.mirivia.skins;

public final class ChallengeStatus {

  private int phase;
  private int level;
  private float lastTimePlayed;

  public final int getPhase() {
    return phase;
  }

  public final int getLevel() {
    return level;
  }

  public final void setPhase(int phase) {
    this.phase = phase;
  }

  public final void setLevel(int level) {
    this.level = level;
  }

  public final void setLastTimePlayed(float lastTimePlayed) {
    this.lastTimePlayed = lastTimePlayed;
  }

  @Override
  public final String toString() {
    return new StringBuilder()
        .append("Your challenge status: ")
        .append("Level = ").append(level).append(", ")
        .append("phase = ").append(phase).append(", ")
        .append("last time played = ").append(lastTimePlayed).append(".")
        .toString();
  }

}

package pw.mirivia.skins;

/**
 * One level of the challenge tower: its level and phase number, title, description in the
 * default language and in Russian, goal parameter, value and the stats name of the server whose
 * map it is played on.
 */
public final class ChallengeLevel {

  private int level;
  private int number;
  private String title;
  private String text;
  private String textRu;
  private String parameter;
  private int value;
  private String mapName;

  /**
   * No argument is checked, so any string may be null. The goal is read back under other names:
   * getType gives parameter, getGoal gives value.
   */
  public ChallengeLevel(int level, int number, String title, String text, String textRu,
      String parameter, int value, String mapName) {
    this.level = level;
    this.number = number;
    this.title = title;
    this.text = text;
    this.textRu = textRu;
    this.parameter = parameter;
    this.value = value;
    this.mapName = mapName;
  }

  public final int getNumber() {
    return number;
  }

  public final String getTitle() {
    return title;
  }

  public final String getText() {
    return text;
  }

  /**
   * The Russian text; choosing between this and getText is left to the caller.
   */
  public final String getTextRu() {
    return textRu;
  }

  public final String getMapName() {
    return mapName;
  }

  public final String getType() {
    return parameter;
  }

  public final int getGoal() {
    return value;
  }
}

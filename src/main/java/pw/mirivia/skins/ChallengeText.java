package pw.mirivia.skins;

/**
 * Texts of one challenge tower level: the reward description shown while it is played and the
 * text shown once it is won, each in the default language and in Russian.
 */
public final class ChallengeText {

  private int level;
  private String description;
  private String descriptionRu;
  private String winText;
  private String winTextRu;

  /**
   * Arguments are stored unchecked, so any text may be null. The caller picks the Ru variant or
   * the default by language.
   */
  public ChallengeText(int level, String description, String descriptionRu, String winText,
      String winTextRu) {
    this.level = level;
    this.description = description;
    this.descriptionRu = descriptionRu;
    this.winText = winText;
    this.winTextRu = winTextRu;
  }

  public final String getDescription() {
    return description;
  }

  public final String getDescriptionRu() {
    return descriptionRu;
  }

  public final String getWinText() {
    return winText;
  }

  public final String getWinTextRu() {
    return winTextRu;
  }
}

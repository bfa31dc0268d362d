package pw.mirivia.skins;

/**
 * Base of skins, clans, stickers and sticker sets: an object known by a numeric id.
 */
public abstract class IdentifiedEntity {

  /**
   * Final, so an entity's id cannot change after construction.
   */
  protected final int id;

  protected IdentifiedEntity(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }
}

/*
 * A sticker known only by its id. getImage uses that id to fetch the icon region from the save
 * store on every call, and toString prints just the id.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;

public final class Sticker extends IdentifiedEntity {

  public Sticker(int id) {
    super(id);
  }

  public final TextureRegion getImage() {
    return PetriGame.getSaveStore().getStickerIcon(id, true);
  }

  @Override
  public final String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append("Sticker [");
    buffer.append("id=").append(id);
    buffer.append("]");
    return buffer.toString();
  }

}

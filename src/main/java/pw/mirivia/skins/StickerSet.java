/*
 * Describes a sticker set by id, with title, icon id, stickers, price, a privacy flag and untyped
 * tag and category sets. Its icon image is fetched from the save store by icon id. The three
 * constructors fill different subsets of fields. Whatever a constructor skips stays null, 0 or
 * false until a setter runs, and setStickers can fill in the icon.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectSet;

import pw.mirivia.core.PetriGame;

import java.util.Arrays;

public final class StickerSet extends IdentifiedEntity {

  private String title;
  private int iconId;
  private Sticker[] stickers;
  private int price;
  private boolean privateSet;
  private ObjectSet tags;
  private ObjectSet categories;

  /**
   * Title stays null and every number 0, so a later setStickers takes the first sticker's id as
   * the icon.
   */
  protected StickerSet(int id) {
    super(id);
  }

  public StickerSet(String title, int id, int iconId) {
    super(id);
    this.title = title;
    this.iconId = iconId;
  }

  /**
   * No icon id is given here, so it stays 0 until setStickers copies the first sticker's id.
   */
  public StickerSet(int id, String title, int price, boolean privateSet, ObjectSet tags,
      ObjectSet categories) {
    super(id);
    this.title = title;
    this.price = price;
    this.privateSet = privateSet;
    this.tags = tags;
    this.categories = categories;
  }

  public final int getIconId() {
    return iconId;
  }

  public final String getTitle() {
    return title;
  }

  protected final void setTitle(String title) {
    this.title = title;
  }

  public final TextureRegion getIconImage() {
    return PetriGame.getSaveStore().getStickerIcon(iconId, true);
  }

  public final Sticker[] getStickers() {
    return stickers;
  }

  /**
   * When iconId is 0, stickers must be non-null and non-empty because element 0 is read. Otherwise
   * an exception follows after the field has already been replaced.
   */
  public final void setStickers(Sticker[] stickers) {
    this.stickers = stickers;
    // without an explicit icon the first sticker is used
    if (iconId == 0) {
      // For example, iconId 0 with stickers [41, 42] sets iconId to 41, and a later call keeps 41.
      // A first sticker with id 0 leaves iconId at 0, so the next call derives it again.
      iconId = this.stickers[0].getId();
    }
  }

  public final int getPrice() {
    return price;
  }

  protected final void setPrice(int price) {
    this.price = price;
  }

  public final boolean isPrivateSet() {
    return privateSet;
  }

  protected final void setPrivateSet(boolean privateSet) {
    this.privateSet = privateSet;
  }

  public final ObjectSet getTags() {
    return tags;
  }

  protected final void setTags(ObjectSet tags) {
    this.tags = tags;
  }

  public final ObjectSet getCategories() {
    return categories;
  }

  protected final void setCategories(ObjectSet categories) {
    this.categories = categories;
  }

  /** Sets are the same set when their ids are: the owned sets and the shop's listed sets are built apart. */
  @Override
  public final boolean equals(Object other) {
    return other instanceof StickerSet && ((StickerSet) other).id == id;
  }

  @Override
  public final int hashCode() {
    // Consistent with equals: sets with equal ids share a hash code, as hashed collections
    // require.
    return id;
  }

  @Override
  public final String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append("StickerSet [");
    buffer.append("title=").append(title).append(", ");
    buffer.append("iconId=").append(iconId).append(", ");
    // Arrays.toString prints "null" while stickers is unset, and uses each Sticker's toString
    // otherwise.
    buffer.append("stickers=")
        .append(Arrays.toString(stickers)).append(", ");
    buffer.append("price=").append(price).append(", ");
    buffer.append("privateSet=").append(privateSet).append(", ");
    buffer.append("tags=").append(tags).append(", ");
    buffer.append("categories=").append(categories);
    buffer.append("]");
    return buffer.toString();
  }

}

/*
 * Holds one player's nick-bound skin record: the skin id, password, display flags, sticker-set
 * default, permission level and animation settings. getTextureRegion chooses between the first
 * frame of an animation and a static skin from the save store. Each mark method only sets its flag
 * to true, and no method here clears a flag, so a flag stays on once set. Protected setters and
 * markers are reachable only from the package or subclasses; the skin-id setters used by callers
 * outside are public.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;

public final class NickSkin extends IdentifiedEntity {

  /**
   * EMPTY and UNSET both hold id 0 and a null nick, so their fields do not tell them apart; only
   * the reference does.
   */
  public static final NickSkin EMPTY = new NickSkin(0, null);
  public static final NickSkin UNSET = new NickSkin(0, null);

  private String nick;
  private int skinId;
  private String password;
  private boolean invisibleNick;
  private boolean rotatingSkin;
  private boolean transparentSkin;
  private boolean squareSkin;
  private boolean hdSkin;
  private boolean animatedSkin;
  private String animationFileName;
  private int animationFramespeed;
  private int animMaxframe;
  private boolean hasPassword;
  private int defaultStickerSet;
  private int permissionLevel;

  /**
   * All other fields keep their defaults: skin id 0, null password, every flag false.
   */
  protected NickSkin(int id, String nick2) {
    super(id);
    this.nick = nick2;
  }

  /**
   * squareSkin, animatedSkin, the animation fields, hasPassword and permissionLevel keep their
   * defaults here. They are filled in later through the markers and setters.
   */
  public NickSkin(String nick, int id, int skinId, String password, boolean invisibleNick,
      boolean rotatingSkin, boolean transparentSkin, int defaultStickerSet, boolean hdSkin) {
    super(id);
    this.nick = nick;
    this.skinId = skinId;
    this.password = password;
    this.invisibleNick = invisibleNick;
    this.rotatingSkin = rotatingSkin;
    this.transparentSkin = transparentSkin;
    this.defaultStickerSet = defaultStickerSet;
    this.animMaxframe = 0;
    this.hdSkin = hdSkin;
  }

  public final String getNick() {
    return nick;
  }

  public final int getSkinId() {
    return skinId;
  }

  @Override
  public final int getId() {
    return id;
  }

  protected final void setSkinId(int skinId) {
    this.skinId = skinId;
  }

  /**
   * This and setSkinIdByCode assign the same field and differ only in name.
   */
  public final void setSkinIdFromServer(int skinId2) {
    this.skinId = skinId2;
  }

  public final void setSkinIdByCode(int skinId2) {
    this.skinId = skinId2;
  }

  public final boolean isHdSkin() {
    return hdSkin;
  }

  public final void markHdSkin() {
    this.hdSkin = true;
  }

  /**
   * Only positive ids count. The default 0, or any negative value, reports no skin.
   */
  public final boolean hasSkinId() {
    return (skinId > 0);
  }

  public final String getPassword() {
    return password;
  }

  /**
   * True when markHasPassword was called, even with no stored password, or when the password is
   * non-null and non-empty. For example, a null password with the flag unset gives false, and
   * password "x" gives true.
   */
  public final boolean hasPasswordSet() {
    return (this.hasPassword || (this.password != null && this.password.length() > 0));
  }

  protected final void markHasPassword() {
    this.hasPassword = true;
  }

  public final boolean isInvisibleNick() {
    return invisibleNick;
  }

  protected final void markInvisibleNick() {
    this.invisibleNick = true;
  }

  public final boolean isRotatingSkin() {
    return rotatingSkin;
  }

  protected final void markRotatingSkin() {
    this.rotatingSkin = true;
  }

  public final boolean isTransparentSkin() {
    return transparentSkin;
  }

  protected final void markTransparentSkin() {
    this.transparentSkin = true;
  }

  public final boolean isSquareSkin() {
    return squareSkin;
  }

  public final void markSquareSkin() {
    this.squareSkin = true;
  }

  public final boolean isAnimatedSkin() {
    return animatedSkin;
  }

  public final void markAnimatedSkin() {
    this.animatedSkin = true;
  }

  public final String getAnimationFileName() {
    return animationFileName;
  }

  public final void setAnimationFileName(String animationFileName) {
    this.animationFileName = animationFileName;
  }

  public final int getAnimationFramespeed() {
    return animationFramespeed;
  }

  public final void setAnimationFramespeed(int animationFramespeed) {
    this.animationFramespeed = animationFramespeed;
  }

  public final void setAnimMaxframe(int animMaxframe) {
    this.animMaxframe = animMaxframe;
  }

  /**
   * Never below 1: a stored 0 or negative count gives 1, while 12 gives 12.
   */
  public final int getAnimMaxframeOrOne() {
    return (animMaxframe > 0) ? animMaxframe : 1;
  }

  public final int getDefaultStickerSet() {
    return defaultStickerSet;
  }

  protected final void setDefaultStickerSet(int defaultStickerSet) {
    this.defaultStickerSet = defaultStickerSet;
  }

  /**
   * Exact matches only. A permissionLevel of 3 makes both this and hasPermissionLevelTwo return
   * false.
   */
  public final boolean hasPermissionLevelOne() {
    return permissionLevel == 1;
  }

  public final boolean hasPermissionLevelTwo() {
    return permissionLevel == 2;
  }

  protected final void setPermissionLevel(int permissionLevel) {
    this.permissionLevel = permissionLevel;
  }

  /**
   * An animated skin looks up its animation by file name and nick and returns the looping frame at
   * time 0.0. A missing animation yields null rather than falling back to the static skin. Other
   * skins come from the save store's getSkin for this object.
   */
  public final TextureRegion getTextureRegion() {
    if (animatedSkin) {
      Animation animation = PetriGame.getSaveStore().getAnimation(animationFileName, nick);
      if (animation != null) {
        return (TextureRegion) animation.getKeyFrame(0.0f, true);
      }
      return null;
    }
    return PetriGame.getSaveStore().getSkin(this, true);
  }

  @Override
  public final String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append("Skin [id=").append(id).append(", ");
    buffer.append("nick=").append(nick).append(", ");
    buffer.append("skinId=").append(skinId).append(", ");
    buffer.append("password=").append(password).append(", ");
    buffer.append("invisibleNick=").append(invisibleNick).append(", ");
    buffer.append("rotatingSkin=").append(rotatingSkin).append(", ");
    buffer.append("transparentSkin=").append(transparentSkin).append(", ");
    buffer.append("animatedSkin=").append(animatedSkin).append(", ");
    buffer.append("animationFileName=").append(animationFileName).append(", ");
    buffer.append("animationFramespeed=").append(animationFramespeed).append(", ");
    buffer.append("animMaxframe=").append(animMaxframe).append(", ");
    buffer.append("hasPassword=").append(hasPassword).append(", ");
    buffer.append("hasSkin=false, ");
    buffer.append("defaultStickerSet=").append(defaultStickerSet).append(", ");
    buffer.append("permissionLevel=").append(permissionLevel).append(", ");
    buffer.append("squareSkin=").append(squareSkin).append(", ");
    buffer.append("HDskin = ").append(hdSkin).append("]");
    return buffer.toString();
  }

}

/*
 * Idle action for a player row's image: each run uses the inventory skin's region when that skin
 * exists and is animated or square, and the profile skin's own region otherwise.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.ui.TextureActor;

final class PlayerRegionRefresher implements Runnable {

    private NickSkin info;
    /**
     * Inventory skin found by the nick; when it is null the profile skin's region is always used.
     */
    private NickSkin otherInfo;

    private TextureActor image;
    private ChooseNameScreen owner;

    PlayerRegionRefresher(ChooseNameScreen owner, NickSkin info, NickSkin otherInfo, TextureActor image) {
        this.owner = owner;
        this.info = info;
        this.otherInfo = otherInfo;
        this.image = image;
    }

    @Override
    public void run() {
        TextureRegion skinRegion = info.getTextureRegion();

        if (otherInfo != null) {
            if (otherInfo.isAnimatedSkin() || otherInfo.isSquareSkin()) {
                skinRegion = otherInfo.getTextureRegion();
            } else {
                skinRegion = info.getTextureRegion();
            }
        }

        image.setRegion(skinRegion);
    }
}

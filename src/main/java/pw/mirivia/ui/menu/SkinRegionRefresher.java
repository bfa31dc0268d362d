/*
 * Idle action for a saved pair's image that sets the inventory skin's current region on each run,
 * with no override rule.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.skins.NickSkin;
import pw.mirivia.ui.TextureActor;

final class SkinRegionRefresher implements Runnable {

    private TextureActor image;
    private NickSkin info;
    private ChooseNameScreen owner;

    SkinRegionRefresher(ChooseNameScreen owner, TextureActor image, NickSkin info) {
        this.owner = owner;
        this.image = image;
        this.info = info;
    }

    @Override
    public void run() {
        image.setRegion(info.getTextureRegion());
    }
}

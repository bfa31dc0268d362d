package pw.mirivia.ui.menu;

import pw.mirivia.skins.Skin2;
import pw.mirivia.ui.TextureActor;

/**
 * Idle action re-reading a local skin's region every time it runs.
 */
final class SkinRegionRefresher implements Runnable {

    private TextureActor image;
    private Skin2 info;
    private ChooseNameScreen owner;

    SkinRegionRefresher(ChooseNameScreen owner, TextureActor image, Skin2 info) {
        this.owner = owner;
        this.image = image;
        this.info = info;
    }

    @Override
    public void run() {
        image.setRegion(info.getTextureRegion());
    }
}

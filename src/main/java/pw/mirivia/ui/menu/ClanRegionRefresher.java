/*
 * Idle action for a clan row's image: each run picks the inventory skin's region when that skin
 * exists and is animated or square, otherwise the clan's own skin region, and sets it on the
 * image.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.ui.TextureActor;

final class ClanRegionRefresher implements Runnable {

    private Clan entry;
    private NickSkin info;
    private TextureActor image;
    private ChooseNameScreen owner;

    ClanRegionRefresher(ChooseNameScreen owner, Clan entry, NickSkin info, TextureActor image) {
        this.owner = owner;
        this.entry = entry;
        this.info = info;
        this.image = image;
    }

    @Override
    public void run() {
        TextureRegion skinRegion = entry.getSkinRegion();

        if (info != null) {
            if (info.isAnimatedSkin() || info.isSquareSkin()) {
                skinRegion = info.getTextureRegion();
            } else {
                skinRegion = entry.getSkinRegion();
            }
        }

        image.setRegion(skinRegion);
    }
}

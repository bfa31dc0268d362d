/*
 * Shows the profile's sticker sets as a three-per-row grid of icons, led by one empty entry.
 * Pressing an icon runs PickStickerAndClose, which reads the package-visible callback and then
 * removes the picker.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.utils.Array;

import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.TextureActor;

public final class StickerSetPicker extends ScrollableMenuPanel {

    StickerSelectListener callback;

    public StickerSetPicker(StickerSelectListener callback) {
        super(TextKey.STICKER_SETS);
        this.callback = callback;
    }

    @Override
    protected void buildContent() {
        Array<StickerSet> sets = new Array<>(PetriGame.getProfile().getSkinList());
        // Empty entry at the front, shown with the circled blob icon
        sets.insert(0, new StickerSet("", 0, 0));
        TextureActor row = null;
        for(int i = 0; i < sets.size; i++) {
            StickerSet set = sets.get(i);
            // Rows hold three entries; because the empty entry takes index 0, the third profile
            // set (index 3) opens the second row.
            if(i % 3 == 0) {
                row = new TextureActor(TextureAsset.SPINNER2.getRegion(), camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                row.setHeight(140);
                contentTable.add(row);
                contentTable.row();
            }
            // Icon x is 22 + column × 170 + 55, giving 77, 247 and 417 for columns 0, 1 and 2.
            TextureActor stickerImg = new TextureActor(set.getIconImage(), 22 + i % 3 * 170 + 55, 7);
            if(set.getId() == 0) {
                stickerImg.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
            }
            stickerImg.setSize(128, 128);
            stickerImg.setIdleAction(new UpdateStickerImage(this, stickerImg, set));
            row.addActor(stickerImg);
            stickerImg.addPressAction(new PickStickerAndClose(this, set));
        }
    }

}

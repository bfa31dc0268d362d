/*
 * Builds a modal sticker window centred on the stage camera. It has a dark glow backdrop, a title
 * bar, a frame with an inner frame holding optional content, and a three-column grid of sticker
 * tiles. With no set given, it shows the player's current set and pressing a tile sends that slot;
 * with a set given, tile clicks do nothing. The constructor calls toFront, which builds the whole
 * layout.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Sticker;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

public final class StickerWindow extends Group {

    protected StickerSet stickerSet;

    private OrthographicCamera camera;

    private ShadowLabel title;
    private TextureActor frame;
    private TextureActor innerFrame;
    private TextureActor glow;

    private Actor content;

    public StickerWindow(StickerSet set, Actor content) {
        camera = (OrthographicCamera) PetriGame.getWorld().getStage().getCamera();
        stickerSet = set;
        this.content = content;
        toFront();
    }

    @Override
    public void toFront() {
        super.toFront();
        // clear() drops every child, action and listener before rebuilding, so repeated toFront
        // calls do not stack actors or listeners.
        clear();
        String windowTitle = stickerSet == null ? TextKey.STICKERS.getText() : stickerSet.getTitle();
        // Frame height is 410, plus the content's height and 20 when content is given; for
        // example, 100-high content gives 530.
        int height = 410;
        if(content != null) {
            height += (int)content.getHeight() + 20;
        }
        // The title sits half the height above the camera centre and the frame reaches the full
        // height below it, so the window is vertically centred.
        title = new ShadowLabel(windowTitle, FontStyle.MENU, 40, Color.WHITE, TextureAsset.WINDOW1.getRegion(),
                camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2, camera.position.y + height / 2);
        frame = new TextureActor(TextureAsset.WINDOW2.getRegion(),
                camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2, title.getY() - height);
        frame.setHeight(height);
        innerFrame = new TextureActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        glow = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);
        addActor(glow);
        addActor(title);
        addActor(frame);

        frame.addActor(innerFrame);

        if(content != null) {
            content.setPosition(frame.getWidth() / 2, 30, Align.bottom);
            innerFrame.addActor(content);
        }
        if(stickerSet == null && PetriGame.getProfile().isLoggedIn()) {
            ShadowLabel dots = new ShadowLabel("...", FontStyle.MENU, 40, Color.WHITE, null, title.getWidth() - 40, 33);
            title.addActor(dots);
        }

        glow.addListener(new PopupCloseListener(this));
        title.addListener(new PopupConfirmCloseListener(this));
        frame.addListener(new FrameClickListener(this));
        innerFrame.addListener(new GlowClickListener(this));
        // Stickers come from the inventory: the set matching the player cell's state value when no
        // set was given, otherwise the set with the given set's id.
        StickerSet set = stickerSet == null
                ? PetriGame.getInventory().getStickerSet(PlayerCell.getStateValue())
                : PetriGame.getInventory().getStickerSet(stickerSet.getId());
        if(set != null) {
            Sticker[] stickers = set.getStickers();
            if (stickers != null) {
                int cols = 3;
                for(int i = 0; i < stickers.length; i++) {
                    Sticker s = stickers[i];
                    // Tile i goes to column i % 3 and row i / 3, at x = 170·col + 55 and 160·row +
                    // 160 below the frame top; for example, i = 4 gives x 225, 320 down.
                    float x = 170 * (i % cols) + 55;
                    float y = 160 * (i / cols);
                    TextureActor img = new TextureActor(s.getImage(), frame.getX() + x, frame.getY(Align.top) - y - 160);
                    img.setSize(150, 150);
                    img.setIdleAction(new ShowStickerImage(this, img, s));
                    addActor(img);
                    if(stickerSet == null) {
                        // Slots are 1-based: the first sticker sends 1.
                        img.addPressAction(new SelectSlotAndClose(this, i + 1));
                    } else {
                        img.addListener(new PreviewStickerClickBlocker(this));
                    }
                }
            }
        }
    }
}

/*
 * Full-screen modal showing the player's cashback percentages. The constructor only captures the
 * gameplay camera and posts OpenCashbackRunnable through Tasks.postToRender. That runnable calls
 * toFront, which rebuilds the whole actor tree: a black-tinted glow backdrop, a title bar placed
 * from the camera, and a panel with three right-aligned labels for global, user and total
 * cashback. A click on the backdrop removes the dialog through CashbackCloseListener.
 */
package pw.mirivia.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class CashbackDialog extends Group {

    private OrthographicCamera camera;

    private ShadowLabel titleBar;
    private TextureActor panel;
    private TextureActor frame;
    private TextureActor glow;
    private TextLabel globalLabel;
    private TextLabel userLabel;
    private TextLabel totalLabel;

    public CashbackDialog() {
        camera = PetriGame.getGameplay().getCamera();
        Tasks.postToRender(new OpenCashbackRunnable(this));
    }

    @Override
    public void toFront() {
        super.toFront();

        // clear() drops actors left from an earlier toFront call, so each call rebuilds the tree
        // instead of stacking duplicate children.
        clear();

        // The title bar is centred horizontally on the camera and sits 70 units above its centre;
        // the panel and frame hang below it as children.
        titleBar = new ShadowLabel(TextKey.CASHBACK_TITLE.get(), FontStyle.MENU, 40, Color.WHITE, TextureAsset.WINDOW1.getRegion(), camera.position.x - (TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2), camera.position.y + 70);
        panel = new TextureActor(TextureAsset.WINDOW2.getRegion(), 0, -140);
        panel.setHeight(140);
        frame = new TextureActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        glow = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        // With offset -100 and size +200, the backdrop reaches 100 units past each side of a
        // viewport-sized area that starts at the group origin.
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);

        addActor(glow);
        addActor(titleBar);

        titleBar.addActor(panel);
        panel.addActor(frame);

        globalLabel = new TextLabel(TextKey.CASHBACK_STICKERS_GLOBAL.get() + ": " + PetriGame.getProfile().getCashbackGlobal() + "%", FontStyle.MENU, 25, Palette.SHADE_MID_LIGHT, 565, panel.getHeight() - 60);
        globalLabel.setAlign(Align.bottomRight);
        userLabel = new TextLabel(TextKey.CASHBACK_STICKERS_USER.get() + ": " + PetriGame.getProfile().getCashbackUser() + "%", FontStyle.MENU, 25, Palette.SHADE_MID_LIGHT, 565, panel.getHeight() - 120);
        userLabel.setAlign(Align.bottomRight);
        // Both profile values are strings parsed as integers, and a non-numeric value makes
        // parseInt throw NumberFormatException; for example, user 5 and global 3 give a total
        // label of 8%.
        int total = Integer.parseInt(PetriGame.getProfile().getCashbackUser()) + Integer.parseInt(PetriGame.getProfile().getCashbackGlobal());
        totalLabel = new TextLabel(TextKey.CASHBACK_STICKERS_TOTAL.get() + ": " + total + "%", FontStyle.MENU, 25, Palette.SHADE_LIGHT, 565, panel.getHeight() - 180);
        totalLabel.setAlign(Align.bottomRight);

        panel.addActor(globalLabel);
        panel.addActor(userLabel);
        panel.addActor(totalLabel);

        glow.addListener(new CashbackCloseListener(this));

        titleBar.addListener(new CashbackBackgroundListener(this));

        panel.addListener(new CashbackPanelListener(this));

        frame.addListener(new CashbackStickerListener(this));
    }
}

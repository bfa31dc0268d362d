/*
 * Builds the stake-choice dialog: a dark full-screen overlay, a panel centred on the gameplay
 * camera, a title, a description, and stake buttons. toFront() clears the group and builds every
 * child anew, reading the session balance each time. Affordable stakes run StakeSelectTask: cancel
 * the search, hide the loading panel, then report the stake after a delay. Stakes above the
 * balance are grayed out and get no action. With a balance above 100, three higher stakes appear,
 * each within the balance. The cancel button hides the loading panel, and an overlay click runs
 * onDismiss when it is set.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Dialog for choosing the stake of a PvP match.
 */
public final class StakeDialog extends Group {
    /**
     * The camera is taken once at construction and used for every size and position in toFront().
     */
    private OrthographicCamera camera = PetriGame.getGameplay().getCamera();
    private TextureActor overlay;
    private TextureActor panel;
    private TextLabel title;
    private TextLabel description;
    private ShadowLabel fightButton;
    private ShadowLabel cancelButton;

    private CharSequence titleText = TextKey.PVP_FIND_NEW_MATCH_STAKE.get();
    private CharSequence descriptionText = TextKey.PVP_MAKE_STAKE_DESC.get();
    private Runnable onConfirm;
    protected Runnable onDismiss;

    public StakeDialog() {
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        // The constructor builds the contents by calling toFront().
        this.toFront();
        if(this.onDismiss == null) {
            this.setUserObject(Touchable.disabled);
        }
    }

    @Override
    public final void toFront() {
        super.toFront();
        // clear() drops earlier children and actions, so repeated calls do not stack duplicate
        // actors.
        this.clear();

        // The overlay reaches 100 px past every viewport edge. A 1280 × 720 viewport gives 1480 ×
        // 920 starting at (-100, -100).
        this.overlay = new TextureActor(TextureAsset.GLOW.getRegion(), -100.0F, -100.0F);
        this.overlay.setSize(this.camera.viewportWidth + 200.0F, this.camera.viewportHeight + 200.0F);
        this.overlay.setColor(Color.BLACK);

        // The panel is centred on the camera x using the region's integer half-width, and sits 270
        // below the camera y.
        this.panel = new TextureActor(TextureAsset.PANEL.getRegion(), this.camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
                this.camera.position.y - 270.0F);

        this.title = new TextLabel(this.titleText, FontStyle.MENU, 40.0F, Color.WHITE, TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
                TextureAsset.PANEL.getRegion().getRegionHeight() - 63);
        this.title.setAlign(1);
        this.title.setShadowed(true);

        this.description = new TextLabel(this.descriptionText, FontStyle.MENU, 32.0F, Palette.SHADE_MID_LIGHT, 35.0F, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
        this.description.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
        this.description.setAlign(1);
        // This setPosition replaces the constructor coordinates. Align.left puts the left edge at
        // 35 and the vertical centre 170 below the panel top.
        this.description.setPosition(35.0F, TextureAsset.PANEL.getRegion().getRegionHeight() - 170, Align.left);
        this.panel.addActor(this.description);

        TextLabel possibleStakes = new TextLabel(TextKey.PVP_POSSIBLE_STAKES.get(), FontStyle.MENU, 32.0F, Palette.SHADE_MID_LIGHT, 35.0F, 250.0F);
        possibleStakes.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
        possibleStakes.setAlign(1);
        this.panel.addActor(possibleStakes);
        possibleStakes.setVisible(true);

        String [] stakes = {"1", "5", "10", "15", "25", "50", "75"};

        for (int i = 0; i < stakes.length; i++) {
            final String stake = stakes[i];
            // Buttons sit 77 px apart on row y 180: x runs 35, 112, … 497 for the seventh.
            ShadowLabel stakeLabel = new ShadowLabel(stake, FontStyle.MENU, 24.0F, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), 35 + i * 77, 180.0F);
            stakeLabel.setSize(60, 60);
            this.panel.addActor(stakeLabel);

            // The balance goes through its text form. parseInt throws NumberFormatException if
            // that text is not a plain int.
            int funds = Integer.parseInt(String.valueOf(PetriGame.getAssets().getSession().getBalance()));

            // A stake equal to the balance stays active. With funds 10, the buttons 15, 25, 50 and
            // 75 are grayed out.
            if( Integer.parseInt(stake) > funds) {
                stakeLabel.setRegion(TextureAsset.BACK_GRAY_BUTTON.getRegion());
            } else {
                stakeLabel.addPressAction(new StakeSelectTask(this, stake));
            }

            if(funds > 100) {
                // Integer halving: funds 301 gives 100, 200 and 301 at x 135, 255 and 375 on row y
                // 110. None of these exceeds the balance, so they skip the gray check.
                int third_div = (funds - 100) / 2;
                final String [] maxStakes = {"100", String.valueOf(100 + third_div), String.valueOf(funds)};
                for(int j = 0; j < maxStakes.length; j++) {
                    final String max = maxStakes[j];
                    ShadowLabel maxStakeLabel = new ShadowLabel(max, FontStyle.MENU, 24.0F, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), 35 + 100 + j * 120, 110.0F);
                    maxStakeLabel.setSize(80, 60);
                    maxStakeLabel.refreshLayout();
                    this.panel.addActor(maxStakeLabel);
                    maxStakeLabel.addPressAction(new MaxStakeSelectTask(this, max));
                }
            }
        }

        // The fight button is centred horizontally in the panel at y 130.
        this.fightButton = new ShadowLabel(TextKey.PVP_LETS_FIGHT.get(), FontStyle.MENU, 60.0F, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(),
                TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2, 130.0F);
        this.cancelButton = new ShadowLabel(TextKey.PVP_I_DONT_WANT.get(), FontStyle.MENU, 30.0F, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(), 150.0F, 25.0F);
        this.cancelButton.setSize(300.0F, 60.0F);
        this.panel.addActor(this.title);
        this.panel.addActor(this.cancelButton);
        // The overlay is added before the panel, so the panel draws above it and is hit first.
        this.addActor(this.overlay);
        this.addActor(this.panel);

        this.fightButton.addPressAction(new NoOpDialogTask(this));
        this.cancelButton.addPressAction(new CancelTask(this));
        this.panel.addListener(new DialogBlockListener(this));
        // A click on the overlay goes to onDismiss.
        this.overlay.addListener(new OverlayDismissListener(this));
    }
}

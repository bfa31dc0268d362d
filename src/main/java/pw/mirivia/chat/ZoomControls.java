/*
 * Draws a titled percentage bar with a goldenrod title and a BAR_GOLDENROD value background.
 * Leaderboard places the view controls under it and toggles its visibility. toFront lays out the
 * children from the current width and is called by Leaderboard right after setSize. setProgress
 * updates only the text and the fill width, reusing the value width from the last toFront.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

/**
 * A labelled percentage bar shown on the HUD.
 */
public final class ZoomControls extends Group {

    /**
     * Camera of the gameplay view.
     */
    private OrthographicCamera camera;

    private ShadowLabel titleLabel;
    private ShadowLabel valueLabel;
    private TextureActor barFill;
    private byte percent;

    public ZoomControls() {
        camera = PetriGame.getGameplay().getCamera();

        titleLabel = new ShadowLabel("", FontStyle.GAME, 14f, Color.WHITE, TextureAsset.BLOB.getRegion());
        valueLabel = new ShadowLabel("", FontStyle.GAME, 14f, Color.WHITE,
                TextureAsset.BAR_GOLDENROD.getRegion());
        barFill = new TextureActor(TextureAsset.BAR.getRegion());

        addActor(barFill);
        addActor(valueLabel);
        addActor(titleLabel);

        toFront();
        setVisible(false);
    }

    @Override
    public void toFront() {
        super.toFront();

        titleLabel.setColor(Color.GOLDENROD);
        titleLabel.disableShadow();
        titleLabel.setSize(24f, 24f);

        valueLabel.disableShadow();
        // The value area begins at the title's centre x, 12 for the title at x 0. A 150 wide group
        // therefore leaves 138 for the value and the fill.
        valueLabel.setSize(this.getWidth() - titleLabel.getX(Align.center), 24f);
        valueLabel.setPosition(titleLabel.getX(Align.center), 0f);

        // The fill fraction is percent / 100, clamped to the range 0 to 1. For 25 the steps give
        // 100 / 25 = 4 and then 1 / 4 = 0.25, so a 138 wide area gets a 34.5 wide fill.
        float fillAmount = percent <= 0 ? 0f : 100f / percent;
        fillAmount = fillAmount <= 0 ? 0f : 1f / fillAmount;
        fillAmount = fillAmount > 1 ? 1 : fillAmount;
        barFill.setSize(valueLabel.getWidth() * fillAmount, 24f);
        barFill.setPosition(titleLabel.getX(Align.center), 0f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * Sets this control's title label.
     */
    public void setLabel(CharSequence title) {
        titleLabel.updateText(title);
    }

    /**
     * Sets the percent value for this control
     */
    public void setProgress(byte percent, int boostValue) {
        this.percent = percent;
        // A boost of zero or less omits the bracket, leaving text such as "50%".
        valueLabel.updateText(percent + "%" + (boostValue > 0 ? " (+" + boostValue + ")" : ""));

        float fillAmount = percent <= 0 ? 0f : 100f / percent;
        fillAmount = fillAmount <= 0 ? 0f : 1f / fillAmount;
        fillAmount = fillAmount > 1 ? 1 : fillAmount;
        // The fill keeps the left position set in toFront, and only its width changes here.
        barFill.setSize(valueLabel.getWidth() * fillAmount, 24f);
    }
}

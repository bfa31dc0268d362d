/*
 * Shows a titled bar whose fill tracks a percentage, with the value text over a BAR_DARKGREEN
 * background. Leaderboard sizes the group and then calls toFront, which is overridden here to lay
 * out the children from the new width. setProgress later changes only the text and the fill width.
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
public final class ViewControls extends Group {

    /**
     * Camera of the gameplay view.
     */
    private OrthographicCamera camera;

    private ShadowLabel titleLabel;
    private ShadowLabel valueLabel;
    private TextureActor barFill;
    private byte percent;

    public ViewControls() {
        this.camera = PetriGame.getGameplay().getCamera();

        titleLabel = new ShadowLabel("", FontStyle.GAME, 14f, Color.WHITE, TextureAsset.BLOB.getRegion());
        valueLabel = new ShadowLabel("", FontStyle.GAME, 14f, Color.WHITE,
                TextureAsset.BAR_DARKGREEN.getRegion());
        barFill = new TextureActor(TextureAsset.BAR.getRegion());

        // Children draw in the order they are added, so the fill bar is at the bottom and the
        // title is on top.
        addActor(barFill);
        addActor(valueLabel);
        addActor(titleLabel);

        toFront();
        setVisible(false);
    }

    @Override
    public void toFront() {
        super.toFront();

        Color c = new Color(0x008800ff); // dark green
        titleLabel.setColor(c);
        titleLabel.disableShadow();
        titleLabel.setSize(24f, 24f);

        valueLabel.disableShadow();
        // The value area starts at the title's horizontal centre, which is 12 for the 24 wide
        // title at x 0, so a 200 wide group gives a width of 188. At construction the width is
        // still zero, so the layout only becomes correct when toFront runs after setSize.
        valueLabel.setSize(this.getWidth() - titleLabel.getX(Align.center), 24f);
        valueLabel.setPosition(titleLabel.getX(Align.center), 0f);

        // The two divisions reduce to percent / 100, capped at 1 and zero for non-positive values.
        // A value of 40 gives 0.4, so a 188 wide area gets a 75.2 wide fill, and 127 is capped to
        // a full bar.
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
        // The text reads "75%", or "75% (+10)" when the boost value is positive.
        valueLabel.updateText(percent + "%" + (boostValue > 0 ? " (+" + boostValue + ")" : ""));

        float fillAmount = percent <= 0 ? 0f : 100f / percent;
        fillAmount = fillAmount <= 0 ? 0f : 1f / fillAmount;
        fillAmount = fillAmount > 1 ? 1 : fillAmount;
        barFill.setSize(valueLabel.getWidth() * fillAmount, 24f);
    }
}

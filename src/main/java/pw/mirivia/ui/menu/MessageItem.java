/*
 * One message card in MessagePanel. It draws a stretched LONG_BLUE_BUTTON texture under its
 * children. It slides and fades in when it joins a stage. build() must run before it is shown: it
 * creates the label and the click listener, and starts a 5-second delay. When the delay ends, it
 * calls remove(). remove() fades the card out and tells the panel to drop it at once. The actual
 * detach happens later through RemoveItemTask. The delay can be restarted while the pointer hovers
 * over the card.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.TextLabel;

final class MessageItem extends Group {
    ClickListener listener;
    com.badlogic.gdx.scenes.scene2d.actions.DelayAction animations;
    CharSequence text;
    TextLabel label;
    private MessagePanel panel;

    public MessageItem(MessagePanel panel, CharSequence text) {
        this.panel = panel;
        this.text = text;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Only alpha is taken from the group color, times parentAlpha, so the alpha actions also
        // fade the background texture.
        batch.setColor(1.0F, 1.0F, 1.0F, this.getColor().a * parentAlpha);
        batch.draw(TextureAsset.LONG_BLUE_BUTTON.getRegion(), this.getX(), this.getY(), this.getWidth(), this.getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    protected final void setStage(Stage stage) {
        super.setStage(stage);

        // Fade-in: alpha jumps to 0, then rises to 1 over 0.05 s.
        this.addAction(new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.0F, null),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1.0F, 0.05F, null)));
        // Slide-in: the card jumps up by its own height, then returns over 0.1 s. The height is
        // already 96 here because AddMessageTask calls build() before addActor.
        this.addAction(new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0.0F, this.getHeight(), 0.0F),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy(0.0F, -this.getHeight(), 0.1F)));
    }

    @Override
    public final boolean remove() {
        // The listener exists only after build(). A card still being pressed refuses removal and
        // returns false, so the panel keeps listing it.
        if(this.listener.isPressed()) {
            return false;
        } else {
            // Sequence: hide the text at once, pin alpha to its current value, fade to 0 over 0.1
            // s, then detach through RemoveItemTask.
            this.addAction(new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ClearColorTask(this)),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(this.getColor().a, 0.0F, null), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0F, 0.1F, null),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new RemoveItemTask(this))));

            // The list entry is dropped now, not after the fade, so the cards below start sliding
            // up while this one fades.
            this.panel.removeMessage(this);

            return true;
        }
    }

    /**
     * Creates the label and listener and sizes the item to fit its text.
     */
    void build() {
        this.label = new TextLabel(this.text, FontStyle.MENU, 28.0F, Color.WHITE);
        this.label.setAlign(1);
        this.addActor(this.label);
        this.listener = new MessageItemListener(this);
        this.addListener(this.listener);
        // RemoveActorAction calls the overridden remove(), so after the 5 s delay the card fades
        // out and leaves the panel. The action is kept in animations so the listener can restart
        // it.
        com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction ease = com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor();
        com.badlogic.gdx.scenes.scene2d.actions.DelayAction animation = (com.badlogic.gdx.scenes.scene2d.actions.DelayAction) com.badlogic.gdx.scenes.scene2d.actions.Actions.action(com.badlogic.gdx.scenes.scene2d.actions.DelayAction.class);
        animation.setDuration(5.0F);
        animation.setAction(ease);
        this.animations = animation;
        this.addAction(this.animations);
        // The width is at least 577 px, otherwise the label width plus 20. A 600 px label gives
        // 620 × 96.
        this.setSize(Math.max(577.0F, this.label.measureWidth() + 20.0F), 96.0F);
        // Align.top places the label's top edge at the card's mid-height, centred horizontally.
        this.label.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F, Align.top);
    }

    /**
     * Removes the item from its parent without the fade-out of {@link #remove()}.
     */
    boolean detach() {
        return super.remove();
    }

}

/*
 * Shows a modal confirmation dialog: a darkened overlay larger than the screen, behind a panel
 * with a title, an optional message and confirm and cancel buttons. toFront clears and rebuilds
 * every child and listener, and the constructor calls it only after storing the texts and actions
 * it reads. act refits the overlay and recenters the panel on the stage camera each frame, so both
 * follow camera moves and resizes. The panel gets an empty click listener, and overlay clicks run
 * dismissAction through ConfirmClickListener when it is non-null.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/** Confirmation dialog panel with dismiss behavior. */
public class ConfirmDialog extends Group {
    /** The stage's camera. */
    private OrthographicCamera camera = (OrthographicCamera) PetriGame.getWorld().getStage().getCamera();
    /** Full screen overlay. */
    private TextureActor overlay;
    /** Central panel. */
    private TextureActor panel;
    /** Title label. */
    private TextLabel titleLabel;
    /** Message label. */
    private TextLabel messageLabel;
    /** Confirm button. */
    private ShadowLabel confirmButton;
    /** Cancel button. */
    private ShadowLabel cancelButton;
    /** Scroll pane for long messages. */
    private ScrollPane scrollPane;

    /** Dialog title text. */
    private CharSequence title;
    /** Dialog message text. */
    private CharSequence message;
    /** Confirm button text. */
    private CharSequence confirmText;
    /** Cancel button text. */
    private CharSequence cancelText;

    /** Action invoked when confirming. */
    protected Runnable confirmAction;
    /** Action invoked when cancelling. */
    protected Runnable cancelAction;
    /** Action run when the overlay is clicked. */
    public Runnable dismissAction;

    /**
     * Creates a confirmation dialog.
     * @param title title text
     * @param message message text
     * @param confirmText confirm button text
     * @param cancelText cancel button text
     * @param confirmAction runnable for confirm
     * @param cancelAction runnable for cancel
     * @param dismissAction runnable run on overlay click, or null
     */
    public ConfirmDialog(CharSequence title, CharSequence message, CharSequence confirmText, CharSequence cancelText, Runnable confirmAction, Runnable cancelAction, Runnable dismissAction) {
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
        this.dismissAction = dismissAction;
        // Must run after every field is assigned, because it builds the children from title,
        // message, texts and actions.
        toFront();
        // When there is no dismiss action, Touchable.disabled is kept as the group's user object.
        if (dismissAction == null) setUserObject(Touchable.disabled);
    }

    /** Rebuilds dialog contents and listeners. */
    @Override
    public void toFront() {
        super.toFront();
        // Group.clear drops previous children, listeners and actions, so repeated calls never
        // stack overlays or duplicate listeners.
        clear();
        overlay = new TextureActor(TextureAsset.GLOW.getRegion(), -100f, -100f);
        // The overlay starts at -100 and is 200 larger, a 100-pixel margin on each side; a
        // 1280x720 viewport gives 1480x920 covering -100 to 1380 horizontally.
        overlay.setSize(camera.viewportWidth + 200f, camera.viewportHeight + 200f);
        overlay.setColor(Color.BLACK);
        // The initial y is provisional; act recenters it using the panel's actual height.
        panel = new TextureActor(TextureAsset.PANEL.getRegion(), camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
            camera.position.y - 270f);
        titleLabel = new TextLabel(title, FontStyle.MENU, 40f, Color.WHITE, TextureAsset.PANEL.getRegion().getRegionWidth() / 2, TextureAsset.PANEL.getRegion().getRegionHeight() - 63);
        titleLabel.setAlign(Align.center);
        titleLabel.setShadowed(true);
        // Both buttons are centered in the panel by subtracting half the button width from half
        // the panel width, confirm at y 130 above cancel at 25.
        confirmButton = new ShadowLabel(confirmText, FontStyle.MENU, 40f, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(),
            TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2, 130f);
        cancelButton = new ShadowLabel(cancelText, FontStyle.MENU, 60f, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(),
            TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25f);
        panel.addActor(titleLabel);
        panel.addActor(confirmButton);
        panel.addActor(cancelButton);
        // Three layouts: over 100 characters goes into a scroll pane, 1 to 100 characters is a
        // fixed centered label, and null or empty shrinks the panel with no message.
        if (message != null && message.length() > 100) {
            messageLabel = new TextLabel(message, FontStyle.MENU, 28f, Palette.SHADE_MID_LIGHT, 0, 0);
            messageLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
            // The Skin only wraps the KNOB region as a drawable for the vertical scroll knob.
            Skin skin = new Skin();
            skin.add("vScrollKnob", TextureAsset.KNOB.getRegion());
            ScrollPaneStyle style = new ScrollPaneStyle();
            style.vScrollKnob = skin.getDrawable("vScrollKnob");
            scrollPane = new ScrollPane(messageLabel, style);
            // The pane spans x 30 to panel width minus 25 and y 255 to 458; with horizontal
            // scrolling off, text wraps to the label width of panel width minus 50, and the
            // scrollbar stays visible.
            scrollPane.setBounds(30f, 255f, panel.getWidth() - 55f, 203f);
            scrollPane.setScrollingDisabled(true, false);
            scrollPane.setFadeScrollBars(false);
            panel.addActor(scrollPane);
        } else if (message != null && message.length() > 0) {
            messageLabel = new TextLabel(message, FontStyle.MENU, 32f, Palette.SHADE_MID_LIGHT, 35f, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
            messageLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
            messageLabel.setAlign(Align.center);
            // This replaces the constructor's y, placing the label 185 below the panel top instead
            // of 220.
            messageLabel.setPosition(35f, TextureAsset.PANEL.getRegion().getRegionHeight() - 185, Align.left);
            panel.addActor(messageLabel);
        } else {
            // Without a message the panel shrinks to 370 and the title drops to y 260, drawn flat
            // in the shade color; act centers using this height.
            panel.setHeight(370f);
            titleLabel.setY(260f);
            titleLabel.setTextColor(Palette.SHADE_MID_LIGHT);
            titleLabel.setShadowed(false);
        }
        // The overlay is added first so the panel draws above it and is hit first.
        addActor(overlay);
        addActor(panel);
        // Listeners are attached after the children exist; since clear removed the old ones, every
        // rebuild attaches exactly one set.
        confirmButton.addPressAction(confirmAction);
        cancelButton.addPressAction(cancelAction);
        panel.addListener(new ConfirmPanelClickBlocker(this));
        overlay.addListener(new ConfirmClickListener(this));
    }

    /** Updates overlay and panel bounds. @param delta frame time */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (overlay != null) {
            overlay.setPosition(-100f, -100f);
            overlay.setSize(camera.viewportWidth + 200f, camera.viewportHeight + 200f);
        }
        if (panel != null) {
            // Centering uses the current panel height, e.g. a 370-high panel with camera y 360
            // lands at y 175.
            panel.setPosition(camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - panel.getHeight() / 2f);
        }
    }
}

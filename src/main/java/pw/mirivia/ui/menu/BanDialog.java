/*
 * Builds a modal ban notice as a scene2d group: a black backdrop larger than the viewport and a
 * panel centered on the stage camera. Each call to toFront discards all children and rebuilds them
 * from the stored fields, choosing a layout from bodyText and secondsLeft: scrollable body text, a
 * countdown with time and jail labels, the same without the time label for -1, or a compact
 * title-only panel for 0. When secondsLeft is positive, a Timer drives BanCountdownTask, which
 * changes secondsLeft and the labels on the render thread. act keeps the backdrop and panel
 * following the camera every frame.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.utils.Align;

import java.util.Timer;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class BanDialog extends Group {
    /**
     * Field initializers run before the constructor body, so the camera is ready when the
     * constructors call toFront.
     */
    private OrthographicCamera camera = (OrthographicCamera) PetriGame.getWorld().getStage().getCamera();

    private TextureActor glow;
    private TextureActor panel;

    private TextLabel titleLabel;
    private TextLabel bodyLabel;
    /**
     * timeLabel, aboutLabel and playButton are visible in the package so BanCountdownTask can
     * rewrite their text and actions on each tick.
     */
    protected TextLabel timeLabel;
    protected TextLabel aboutLabel;

    private ShadowLabel primaryButton;
    private ShadowLabel helpButton;
    protected ShadowLabel playButton;

    private ScrollPane scrollPane;

    private CharSequence title;
    private CharSequence bodyText;
    private CharSequence buttonText;

    /**
     * Attached to the primary button on every build, and to the play button only when the
     * countdown reaches zero.
     */
    protected Runnable onPlay;
    /**
     * Read at click time by the backdrop listener; null means a backdrop click does nothing.
     */
    protected Runnable onDismiss;

    private Actor extraActor;

    /**
     * Selects the layout: a positive value is the seconds still to count down, -1 shows the jail
     * view without a time label, and 0 shows no countdown.
     */
    protected short secondsLeft;
    /**
     * Null when built by the body-text constructor; it is only scheduled when secondsLeft is
     * positive.
     */
    Timer timer;
    /**
     * Set by the first countdown tick and cleared at zero; it keeps later rebuilds from scheduling
     * another countdown task.
     */
    boolean countdownRunning;

    public BanDialog(CharSequence dialogTitle, CharSequence text, CharSequence buttonLabel, Runnable action, Runnable dismissAction) {
        title = dialogTitle;
        bodyText = text;
        buttonText = buttonLabel;
        onPlay = action;
        onDismiss = dismissAction;
        // Zero keeps this dialog out of every countdown path, so the null timer is never touched.
        secondsLeft = 0;
        // Runs after all fields are set because the layout reads them.
        toFront();

        // Clear the world's ban flag shortly after the dialog is shown
        new Timer().schedule(new ClearBanFlagTask(this), 500);

        // Touchable.disabled is stored as the user object, not passed to setTouchable, so scene2d
        // hit detection on the group itself is unchanged.
        if (dismissAction == null) {
            setUserObject(Touchable.disabled);
        }
    }

    /**
     * Countdown variant: with no body text, seconds picks among the countdown, -1 and title-only
     * layouts.
     */
    public BanDialog(CharSequence dialogTitle, CharSequence buttonLabel, Runnable action, short seconds) {
        title = dialogTitle;
        bodyText = null;
        buttonText = buttonLabel;
        onPlay = action;
        onDismiss = onDismiss;
        secondsLeft = seconds;
        // Created before toFront, which schedules the countdown on it when seconds is positive.
        timer = new Timer();
        countdownRunning = false;
        toFront();

        if (onDismiss == null) {
            setUserObject(Touchable.disabled);
        }
    }

    @Override
    public final void toFront() {
        super.toFront();
        // Group.clear drops the previous children, actions and listeners, so a rebuild never
        // stacks duplicate actors or listeners.
        clear();
        setSize(camera.viewportWidth, camera.viewportHeight);

        // The backdrop starts 100 units left of and below the origin and is 200 larger than the
        // viewport, leaving a 100-unit margin on every side.
        glow = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);

        // Centers the panel on the camera; with the camera at (400, 240) and a 500 by 400 region,
        // it lands at (150, 40).
        panel = new TextureActor(TextureAsset.PANEL.getRegion(), camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - TextureAsset.PANEL.getRegion().getRegionHeight() / 2);

        // The red panel marks an active ban. The banned flag is cleared 500 ms after the body-text
        // constructor, so a later rebuild falls back to the plain panel unless secondsLeft is
        // nonzero.
        if (PetriGame.getWorld().banned || secondsLeft != 0) {
            panel.setRegion(TextureAsset.PANEL_RED.getRegion());
        }

        titleLabel = new TextLabel(title, FontStyle.MENU, 40f, Color.WHITE);
        titleLabel.setPosition(10, TextureAsset.PANEL.getRegion().getRegionHeight() - 52, Align.center);
        titleLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 30);
        titleLabel.setAlign(Align.center);
        titleLabel.setShadowed(true);

        // Built on every rebuild from the current secondsLeft, even when the chosen layout never
        // adds it.
        timeLabel = new TextLabel(TextKey.BAN_TIME_LEFT.getText() + String.valueOf(secondsLeft) + " " + TextKey.SECONDS.getText(), FontStyle.MENU, 20f, Color.BLACK);
        aboutLabel = new TextLabel(TextKey.ABOUT_JAIL.getText(), FontStyle.MENU, 20f, Color.RED);

        // Caption length picks the font size: under 10 characters uses 60, 10 to 19 uses 40, and
        // longer captions use 24, so a 2-character caption gets 60. The button is centered
        // horizontally in the panel at y 25.
        if (buttonText.length() < 10) {
            primaryButton = new ShadowLabel(buttonText, FontStyle.MENU, 60f, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);

        } else if (buttonText.length() < 20) {
            primaryButton = new ShadowLabel(buttonText, FontStyle.MENU, 40f, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
        } else {
            primaryButton = new ShadowLabel(buttonText, FontStyle.MENU, 24f, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
        }

        playButton = new ShadowLabel(TextKey.PLAY_AT_JAIL.getText(), FontStyle.MENU, 24f, Color.WHITE, TextureAsset.RED_BUTTON.getRegion());

        // Disabling only horizontal scrolling lets long text scroll vertically inside a 333-high
        // area; the empty style draws no background or scroll bars.
        if (bodyText != null) {
            bodyLabel = new TextLabel(bodyText, FontStyle.MENU, 24f, Palette.SHADE_MID_LIGHT, 0, 0);
            bodyLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);

            ScrollPaneStyle style = new ScrollPaneStyle();
            scrollPane = new ScrollPane(bodyLabel, style);
            scrollPane.setBounds(30, 125, panel.getWidth() - 55, 333);
            scrollPane.setScrollingDisabled(true, false);

            panel.addActor(scrollPane);
        } else {
            // Sets the panel height to the title height plus the time label height plus 200, then
            // re-centers the panel. From the top down, the time label sits at the title height
            // plus 180, the title 20 below it, the jail label 20 below that, and the play button
            // 50 lower.
            if (secondsLeft > 0) {
                titleLabel.setTextColor(Palette.SHADE_MID_LIGHT);
                titleLabel.setShadowed(false);
                titleLabel.setFontSize(20f);

                panel.setHeight(titleLabel.getHeight() + 200f + timeLabel.getHeight());
                panel.setY(camera.position.y - panel.getHeight() / 2);

                timeLabel.setY(titleLabel.getHeight() + 180f);
                timeLabel.setX(0f);
                timeLabel.setAlign(Align.center);
                timeLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 30);

                titleLabel.setY(timeLabel.getY() - titleLabel.getHeight() - 20f);

                aboutLabel.setX(0f);
                aboutLabel.setAlign(Align.center);
                aboutLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 30);

                aboutLabel.setY(titleLabel.getY() - aboutLabel.getHeight() - 20f);

                panel.addActor(timeLabel);
                panel.addActor(aboutLabel);

                playButton.setPosition(50, aboutLabel.getY() - 50);
                playButton.setHeight(55);
                panel.addActor(playButton);
            }

            // Same stack as the countdown, but the time label is not added, although its height is
            // still reserved in the panel.
            if (secondsLeft == -1) {
                titleLabel.setTextColor(Palette.SHADE_MID_LIGHT);
                titleLabel.setShadowed(false);
                titleLabel.setFontSize(20f);

                panel.setHeight(titleLabel.getHeight() + 200f + timeLabel.getHeight());
                panel.setY(camera.position.y - panel.getHeight() / 2);

                timeLabel.setY(titleLabel.getHeight() + 180f);
                timeLabel.setX(0f);
                timeLabel.setAlign(Align.center);
                timeLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 30);

                titleLabel.setY(timeLabel.getY() - titleLabel.getHeight() - 20f);

                aboutLabel.setX(0f);
                aboutLabel.setAlign(Align.center);
                aboutLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 30);

                aboutLabel.setY(titleLabel.getY() - aboutLabel.getHeight() - 20f);

                panel.addActor(aboutLabel);

                playButton.setPosition(50, aboutLabel.getY() - 50);
                playButton.setHeight(55);
                panel.addActor(playButton);
            }

            // Title-only panel: a 40-point title at y 120 in a panel 200 taller than the title.
            if (secondsLeft == 0) {
                titleLabel.setTextColor(Palette.SHADE_MID_LIGHT);
                titleLabel.setShadowed(false);
                titleLabel.setFontSize(40f);
                titleLabel.setY(120f);

                panel.setHeight(200f + titleLabel.getHeight());
                panel.setY(camera.position.y - panel.getHeight() / 2);
            }
        }

        // Start the once-per-second countdown only once
        if (secondsLeft > 0 && !countdownRunning) {
            // The first tick comes after one second and then one per second, so a dialog built
            // with 60 seconds reaches zero after about a minute.
            timer.scheduleAtFixedRate(new BanCountdownTask(this), 1000, 1000);
        }

        // Uses the same x as the blue button so the two can be placed side by side below.
        helpButton = new ShadowLabel(TextKey.UNBAN_HELP.getText(), FontStyle.MENU, 24f, Color.WHITE, TextureAsset.DARK_GREEN_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);

        // Side-by-side layout: the help button takes the primary button's x, and the primary
        // button moves 280 to the right. A primary button at x 100 leaves help at 100 and moves
        // the primary to 380.
        if (PetriGame.getWorld().banned || secondsLeft != 0) {
            primaryButton.setWidth(180f);
            primaryButton.setFontSize(32f);
            helpButton.setWidth(260f);
            helpButton.setPosition(primaryButton.getX() + 200f, primaryButton.getY());
            helpButton.setPosition(primaryButton.getX(), primaryButton.getY());
            primaryButton.setPosition(helpButton.getX() + 280f, primaryButton.getY());

            helpButton.addPressAction(new OpenUnbanPageAction(this));

            // Both jail layouts lower the two buttons by 15 and relabel the primary as a menu
            // button. They place the play button, one third narrower, just above the help button.
            if (secondsLeft > 0 || secondsLeft == -1) {
                helpButton.setHeight(55);
                primaryButton.setHeight(55);
                primaryButton.updateText(TextKey.GO_TO_MENU.getText());
                primaryButton.setY(primaryButton.getY() - 15f);
                helpButton.setY(helpButton.getY() - 15f);

                playButton.setY(helpButton.getY() + helpButton.getHeight());
                playButton.setWidth(playButton.getWidth() - playButton.getWidth() / 3);
                playButton.setX(150f);

                // Until the countdown ends, the play button only joins the tournament server;
                // BanCountdownTask adds onPlay at zero.
                playButton.addPressAction(new JoinTournamentAction(this));
            }
        }

        // Added after the body content so the title draws above it.
        panel.addActor(titleLabel);

        if (PetriGame.getWorld().banned || secondsLeft != 0) {
            panel.addActor(helpButton);
        }

        panel.addActor(primaryButton);

        // Re-adds content given to addContent, since the rebuilt panel is a new actor.
        if (extraActor != null) {
            panel.addActor(extraActor);
        }

        // The backdrop is added first so the panel draws, and receives touches, on top of it.
        addActor(glow);
        addActor(panel);

        if (onPlay != null) {
            primaryButton.addPressAction(onPlay);
        }

        // Clicks on the panel go to a listener that does nothing; only backdrop clicks run the
        // dismiss action.
        panel.addListener(new NoopClickListener(this));
        glow.addListener(new ButtonClickListener(this));
    }

    /**
     * Runs every frame, so the dialog follows camera moves and viewport resizes. The x position
     * uses the region width, while y uses the panel's own height, which the jail layouts change.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);

        // Keep the backdrop and panel centered on the camera
        if (glow != null) {
            glow.setPosition(-100f, -100f);
            glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }

        if (panel != null) {
            panel.setPosition(camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - panel.getHeight() / 2);
        }
    }

    /**
     * Stored so later rebuilds re-add it, and added to the current panel now. A second call
     * replaces the stored actor but leaves the first one on the panel until the next rebuild.
     */
    public final void addContent(Actor actor) {
        extraActor = actor;
        panel.addActor(actor);
    }

    public final TextureActor getPanel() {
        return panel;
    }

    /**
     * Null when the dialog has no body text.
     */
    public final ScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Null for dialogs made with the body-text constructor.
     */
    public final Timer getTimer() {
        return timer;
    }
}

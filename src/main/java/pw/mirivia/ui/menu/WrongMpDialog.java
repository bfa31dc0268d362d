/*
 * Shows a modal notice shaped like BanDialog, centered on the gameplay camera. It has a black
 * backdrop, a red panel, a fixed heading, the constructor's title text as a large centered
 * message, a row of three contact icons and a button sized by caption length. toFront rebuilds all
 * children from the stored fields; act then re-centers the panel every frame and re-places the
 * message and icons relative to the button. Each icon opens the recovery page, the button runs the
 * given action, and a backdrop click runs onDismiss when one is set.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class WrongMpDialog extends Group {
    /**
     * Uses the gameplay camera rather than the stage camera BanDialog uses, so placement follows
     * the gameplay view.
     */
    private OrthographicCamera camera = PetriGame.getGameplay().getCamera();

    private TextureActor glow;
    private TextureActor panel;

    private TextureActor vkIcon;
    private TextureActor discordIcon;
    private TextureActor emailIcon;

    private TextLabel titleLabel;
    private TextLabel bodyLabel;

    private ShadowLabel button;

    private CharSequence title;
    private CharSequence unusedText;
    private CharSequence buttonText;

    private Runnable onButtonClick;
    /**
     * Visible in the package so DismissClickListener can read it at click time.
     */
    protected Runnable onDismiss;

    public WrongMpDialog(CharSequence dialogTitle, CharSequence buttonLabel, Runnable action, Runnable dismissAction) {
        title = dialogTitle;
        unusedText = null;
        buttonText = buttonLabel;
        onButtonClick = action;
        onDismiss = dismissAction;
        // Builds the layout only after all the fields it reads are set.
        toFront();
    }

    @Override
    public final void toFront() {
        super.toFront();
        // Removes the previous children and listeners so repeated calls start from an empty group.
        clear();
        setSize(camera.viewportWidth, camera.viewportHeight);

        glow = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glow.setColor(Color.BLACK);

        // The red region is drawn, but the position is computed from the plain panel region's
        // size.
        panel = new

                TextureActor(TextureAsset.PANEL_RED.

                getRegion(), camera.position .x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position .y - TextureAsset.PANEL.getRegion().getRegionHeight() / 2);

        // The heading always comes from a fixed text key; the constructor's title becomes the body
        // message below it.
        titleLabel = new TextLabel(TextKey.WRONG_MP.getText(), FontStyle.MENU, 40f, Color.WHITE);
        titleLabel.setPosition(10, TextureAsset.PANEL.getRegion().getRegionHeight() - 52, Align.center);
        titleLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 30);
        titleLabel.setAlign(Align.center);
        titleLabel.setShadowed(true);

        // Same length thresholds as BanDialog: under 10 characters uses 60, under 20 uses 40, and
        // anything longer uses 24.
        if (buttonText.length() < 10) {
            button = new ShadowLabel(buttonText, FontStyle.MENU, 60f, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
        } else if (buttonText.length() < 20) {
            button = new ShadowLabel(buttonText, FontStyle.MENU, 40f, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
        } else {
            button = new ShadowLabel(buttonText, FontStyle.MENU, 24f, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
        }

        if (title != null) {
            bodyLabel = new TextLabel(title, FontStyle.MENU, 34f, Palette.SHADE_MID_LIGHT, 0, 0);
            bodyLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
            bodyLabel.setAlign(Align.center);
            panel.addActor(bodyLabel);
            // Placed 267 above the button's y, so with the button at 25 the message sits at 292.
            bodyLabel.setPosition(30, button.getY() + 267f);
        }

        // Contact icons laid out in a row below the message
        vkIcon = new TextureActor(TextureAsset.SOC_VK.getRegion());
        // The icons are 96 units square and sit 120 below the message, at offsets of 80, 230 and
        // 380 from its x, which spaces them 150 apart.
        vkIcon.setPosition(bodyLabel.getX() + 80f, bodyLabel.getY() - 120f);
        vkIcon.setSize(96f, 96f);

        discordIcon = new TextureActor(TextureAsset.SOC_DISCORD.getRegion());
        discordIcon.setPosition(bodyLabel.getX() + 230f, bodyLabel.getY() - 120f);
        discordIcon.setSize(96f, 96f);

        emailIcon = new TextureActor(TextureAsset.SOC_EMAIL.getRegion());
        emailIcon.setPosition(bodyLabel.getX() + 380f, bodyLabel.getY() - 120f);
        emailIcon.setSize(96f, 96f);

        panel.addActor(titleLabel);
        panel.addActor(vkIcon);
        panel.addActor(discordIcon);
        panel.addActor(emailIcon);
        panel.addActor(button);

        // Moving the icons to the end of the panel's children draws them over the message and
        // button and gives them touches first.
        vkIcon.toFront();
        discordIcon.toFront();
        emailIcon.toFront();

        addActor(glow);
        addActor(panel);

        if (onButtonClick != null) {
            button.addPressAction(onButtonClick);
        }

        VkIconAction vkAction = new VkIconAction(this);
        DiscordIconAction discordAction = new DiscordIconAction(this);
        EmailIconAction emailAction = new EmailIconAction(this);

        // All three actions open the same recovery page.
        vkIcon.addPressAction(vkAction);
        discordIcon.addPressAction(discordAction);
        emailIcon.addPressAction(emailAction);

        // The panel's listener does nothing, so only clicks on the backdrop reach the dismiss
        // action.
        panel.addListener(new PanelClickListener(this));
        glow.addListener(new DismissClickListener(this));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        if (glow != null) {
            glow.setPosition(-100f, -100f);
            glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }

        if (panel != null) {
            panel.setPosition(camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - panel.getHeight() / 2);

            // Recomputed every frame from the button's y, so moving the button carries the message
            // and icons with it.
            bodyLabel.setPosition(30, button.getY() + 267f);

            vkIcon.setPosition(bodyLabel.getX() + 80f, bodyLabel.getY() - 120f);
            discordIcon.setPosition(bodyLabel.getX() + 230f, bodyLabel.getY() - 120f);
            emailIcon.setPosition(bodyLabel.getX() + 380f, bodyLabel.getY() - 120f);
        }
    }
}

/*
 * Builds the balance-refill window as a group: a darkened backdrop, a title, a panel with an inner
 * background and a grid of balance purchase buttons. The set of buttons and their layout differ
 * between iOS and other platforms. The constructor takes the gameplay camera and calls toFront,
 * which rebuilds every child from scratch, so each showing is laid out against the current camera.
 * On iOS, a profile object title of "2" hides all buttons and shows an error text with a link icon
 * instead.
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
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.skins.BalanceButton;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Children are positioned by hand, using coordinates taken from the camera's position and viewport
 * size.
 */
public final class ShopWindow extends Group
{
    /**
     * Camera link.
     */
    private OrthographicCamera camera;

    /**
     * Header.
     */
    private ShadowLabel titleLabel;
    private TextureActor shopPanel;
    private TextureActor windowInner;
    private TextureActor glowBackground;

    /**
     * Buttons.
     */
    private Group balance30Button;
    private Group balance50Button;
    private Group balance100Button;
    private Group balance150Button;
    private Group balance200Button;
    private Group balance230Button;
    private Group balance300Button;
    private Group balance400Button;
    private Group balance500Button;
    private Group balance1000Button;
    private Group balance2000Button;

    /**
     * Creates a new window.
     */
    public ShopWindow ()
    {
        // The camera must be set before toFront runs, since all layout reads its position and
        // viewport.
        this.camera = PetriGame.getGameplay().getCamera();
        
        this.toFront();
    }

    /**
     * Adds the window to the group and initializes it.
     */
    @Override
    public void toFront ()
    {
        // super.toFront moves this group to the end of its parent's children, if it has a parent,
        // so it draws over its siblings.
        super.toFront();
        
        // Clears the previous content
        this.clear();
        
        // Title
        this.titleLabel = new ShadowLabel(
            TextKey.BALANCE_REFILL.getText(),
            FontStyle.MENU, 40f, Color.WHITE, TextureAsset.WINDOW1.getRegion(),
            this.camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
            this.camera.position.y + 255f
        );

        // Main panel
        this.shopPanel = new TextureActor(
            TextureAsset.WINDOW2.getRegion(),
            this.camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2,
            this.titleLabel.getY() - 510f
        );
        // The height is fixed at 510 to match the offset used to place the panel, so its top edge
        // sits on the title's y; with the camera at y=500 the title is at 755 and the panel spans
        // 245 to 755.
        this.shopPanel.setHeight(510f);
        
        // Panel inner background
        this.windowInner = new TextureActor(
            TextureAsset.WINDOW3.getRegion(),
            0f, -TextureAsset.WINDOW3.getRegion().getRegionHeight()
        );

        // Glow
        this.glowBackground = new TextureActor(
            TextureAsset.GLOW.getRegion(), -100f, -100f
        );
        // Placed at -100,-100 and 200 larger than the viewport, the backdrop overhangs both ends
        // by 100; a 1280-wide viewport gives x from -100 to 1380.
        this.glowBackground.setSize(
            this.camera.viewportWidth + 200f,
            this.camera.viewportHeight + 200f
        );
        this.glowBackground.setColor(Color.BLACK);
        
        // Adds contents
        this.addActor(this.glowBackground);
        // The order of addActor sets the draw order: backdrop, then title, then panel, with the
        // buttons and any error content added later and drawn on top.
        this.addActor(this.titleLabel);
        this.addActor(this.shopPanel);
        // The inner background is a child of the panel, so its 0,-height offset is in panel
        // coordinates and puts its top edge on the panel's origin.
        this.shopPanel.addActor(this.windowInner);

        // Shop button -- balance 30
        this.balance30Button = BalanceButton.BALANCE_30.buildButton();
        // Shop button -- ALL
        this.balance50Button = BalanceButton.BALANCE_50.buildButton();
        // All eleven buttons are built on every platform, so every field is non-null when the
        // visibility calls below run.
        this.balance100Button = BalanceButton.BALANCE_100.buildButton();
        this.balance150Button = BalanceButton.BALANCE_150.buildButton();
        this.balance200Button = BalanceButton.BALANCE_200.buildButton();
        this.balance230Button = BalanceButton.BALANCE_230.buildButton();
        this.balance300Button = BalanceButton.BALANCE_300.buildButton();
        this.balance400Button = BalanceButton.BALANCE_400.buildButton();
        this.balance500Button = BalanceButton.BALANCE_500.buildButton();
        this.balance1000Button = BalanceButton.BALANCE_1000.buildButton();
        this.balance2000Button = BalanceButton.BALANCE_2000.buildButton();

        // Error label
        final TextLabel errorLabel = new TextLabel(
            "Sorry!\n\nError while purchasing the in-game currency!\n\nContact us at our Discord\nand we will help you!",
            FontStyle.MENU, 42f, Palette.SHADE_LIGHT
        );
        // The width is set before positioning, so the centred placement below uses a 400-wide box.
        errorLabel.setWidth(400f);
        errorLabel.setAlign(Align.center);
        // Centred 310 right of the panel's left edge; the y subtracts the label's own height, so
        // taller text moves its centre down.
        errorLabel.setPosition(
            this.shopPanel.getX(Align.left) + 310f,
            this.titleLabel.getY() - errorLabel.getHeight() + 170f,
            Align.center
        );

        // Discord link button
        final TextureActor discordLink = new TextureActor(TextureAsset.SOC_DISCORD.getRegion());
        // The icon's lower-left corner sits 260 right of the panel's left edge and 100 below the
        // label's bottom; at 96 tall, its top ends 4 below the label.
        discordLink.setPosition(
            this.shopPanel.getX(Align.left) + 260f,
            errorLabel.getY() - 100f
        );
        discordLink.setSize(96f, 96f);

        // Placement
        if (SampleBuffer.isIos()) {
            // Buttons
            this.balance30Button.setPosition(
                this.shopPanel.getX(Align.center) - 180f,
                this.shopPanel.getY(Align.center) + 170f,
                Align.center
            );
            // iOS shows six buttons in a 3x2 grid: columns at the panel centre and 180 to either
            // side, rows 170 above and 20 below the centre.
            this.balance150Button.setPosition(
                this.shopPanel.getX(Align.center),
                this.shopPanel.getY(Align.center) + 170f,
                Align.center
            );
            this.balance230Button.setPosition(
                this.shopPanel.getX(Align.center) + 180f,
                this.shopPanel.getY(Align.center) + 170f,
                Align.center
            );
            this.balance400Button.setPosition(
                this.shopPanel.getX(Align.center) - 180f,
                this.shopPanel.getY(Align.center) - 20f,
                Align.center
            );
            this.balance1000Button.setPosition(
                this.shopPanel.getX(Align.center),
                this.shopPanel.getY(Align.center) - 20f,
                Align.center
            );
            this.balance2000Button.setPosition(
                this.shopPanel.getX(Align.center) + 180f,
                this.shopPanel.getY(Align.center) - 20f,
                Align.center
            );
            // On iOS only these six become children; the other five buttons stay detached from the
            // window.
            this.addActor(this.balance30Button);
            this.addActor(this.balance150Button);
            this.addActor(this.balance230Button);
            this.addActor(this.balance400Button);
            this.addActor(this.balance1000Button);
            this.addActor(this.balance2000Button);
         } else {
            // Other platforms show eight buttons: two rows of three, 180 above and level with the
            // panel centre with columns 180 apart, and a bottom row of two at 90 either side, 180
            // below.
            this.balance50Button.setPosition(
                this.shopPanel.getX(Align.center) - 180f,
                this.shopPanel.getY(Align.center) + 180f,
                Align.center
            );
            this.balance100Button.setPosition(
                this.shopPanel.getX(Align.center),
                this.shopPanel.getY(Align.center) + 180f,
                Align.center
            );
            this.balance150Button.setPosition(
                this.shopPanel.getX(Align.center) + 180f,
                this.shopPanel.getY(Align.center) + 180f,
                Align.center
            );
            this.balance200Button.setPosition(
                this.shopPanel.getX(Align.center) - 180f,
                this.shopPanel.getY(Align.center),
                Align.center
            );
            this.balance300Button.setPosition(
                this.shopPanel.getX(Align.center),
                this.shopPanel.getY(Align.center),
                Align.center
            );
            this.balance500Button.setPosition(
                this.shopPanel.getX(Align.center) + 180f,
                this.shopPanel.getY(Align.center),
                Align.center
            );
            this.balance1000Button.setPosition(
                this.shopPanel.getX(Align.center) - 90f,
                this.shopPanel.getY(Align.center) - 180f,
                Align.center
            );
            this.balance2000Button.setPosition(
                this.shopPanel.getX(Align.center) + 90f,
                this.shopPanel.getY(Align.center) - 180f,
                Align.center
            );
            this.addActor(this.balance50Button);
            this.addActor(this.balance100Button);
            this.addActor(this.balance150Button);
            this.addActor(this.balance200Button);
            this.addActor(this.balance300Button);
            this.addActor(this.balance500Button);
            this.addActor(this.balance1000Button);
            this.addActor(this.balance2000Button);
        }

        // Hides the buttons and shows the error for profile variant "2"
        if (SampleBuffer.isIos() && !PetriGame.getProfile().getObjectTitle().equals("")) {
            // This is reached only on iOS with a non-empty object title, and it acts only when
            // that title is exactly "2"; any other value keeps the normal grid.
            if (PetriGame.getProfile().getObjectTitle().equals("2")) {
                this.balance30Button.setVisible(false);
                this.balance50Button.setVisible(false);
                this.balance100Button.setVisible(false);
                this.balance150Button.setVisible(false);
                this.balance200Button.setVisible(false);
                this.balance300Button.setVisible(false);
                this.balance500Button.setVisible(false);
                this.balance1000Button.setVisible(false);
                this.balance2000Button.setVisible(false);
                this.balance230Button.setVisible(false);
                this.balance400Button.setVisible(false);
                // The error label and link icon are added only here, after the buttons, so they
                // draw above them.
                this.addActor(errorLabel);
                this.addActor(discordLink);
                discordLink.addPressAction(new ReloadTask(this));
            }
        }
        
        // Interaction
        this.glowBackground.addListener(new DismissActorListener(this));
        // The listeners are attached to the freshly built actors, so rebuilding with toFront never
        // stacks a second copy on the same actor.
        this.titleLabel.addListener(new IdleActorListener(this));
        this.shopPanel.addListener(new NoOpActorListener(this));
        this.windowInner.addListener(new SilentActorListener(this));
    }
}

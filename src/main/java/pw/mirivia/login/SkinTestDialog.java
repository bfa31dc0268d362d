/*
 * Window that shows one test skin with a name field and buttons to test, delete or buy it. The
 * constructor only caches the gameplay camera and queues SkinTestRefreshTask; the children are
 * built later, when that task calls toFront, which clears and rebuilds everything. act then
 * re-anchors the backdrop and window to the camera every frame. Listeners and tasks in this
 * package read skinId, nameField and the button fields directly.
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
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class SkinTestDialog extends Group
{
    private OrthographicCamera camera;
    private ShadowLabel titleLabel;
    protected ShadowLabel goButton;
    protected ShadowLabel deleteButton;
    protected ShadowLabel buyButton;
    protected PasswordField nameField;
    private TextLabel nameLabel;
    private TextureActor underline;
    private TextureActor windowBody;
    private TextureActor bottomFrame;
    private TextureActor glowBackground;
    /**
     * Test skin identifier, parsed with Integer.parseInt when the skin image is loaded, so it has
     * to hold an integer.
     */
    String skinId;
    /**
     * Starting text for the name field; an empty string selects the localized placeholder instead.
     */
    private String initialName;

    public SkinTestDialog(final String aSkinId, final String aInitialName)
    {
        this.camera = PetriGame.getGameplay().getCamera();
        // The queued task runs toFront, which reads skinId and initialName, so building depends on
        // the task running after the two assignments that follow.
        Tasks.postToRender(new SkinTestRefreshTask(this));
        skinId = aSkinId;
        initialName = aInitialName;
    }
    
    @Override
    public final void toFront()
    {
        super.toFront();
        // Clearing first means a repeated toFront replaces the children and their listeners
        // instead of stacking a second copy.
        clear();
        // The title bar is the anchor: centered horizontally on the camera and 220 above its
        // center, with the window body hanging 440 below it and the bottom frame below the body.
        titleLabel = new ShadowLabel(TextKey.SKIN_TEST_TITLE.get(), FontStyle.MENU, 40, Color.WHITE,
                TextureAsset.WINDOW1.getRegion(),
                camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2, camera.position.y + 220);
        windowBody = new TextureActor(TextureAsset.WINDOW2.getRegion(), 0, -440);
        windowBody.setHeight(440);
        bottomFrame = new TextureActor(TextureAsset.WINDOW3.getRegion(), 0,
                -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        // The black backdrop extends 100 pixels past every edge of the viewport.
        glowBackground = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glowBackground.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glowBackground.setColor(Color.BLACK);
        addActor(glowBackground);
        addActor(titleLabel);
        titleLabel.addActor(windowBody);
        windowBody.addActor(bottomFrame);
        // The label is right-aligned at 50 left of the body's center; the underline starts 30
        // right of the label and 12 below it.
        nameLabel = new TextLabel(TextKey.SKIN_TEST_NAME.get() + ":",
                FontStyle.MENU, 32, Palette.SHADE_MID_LIGHT, windowBody.getWidth() / 2 - 50, windowBody.getHeight() - 40);
        nameLabel.setAlign(Align.bottom | Align.right);
        underline = new TextureActor(TextureAsset.LINE.getRegion(), nameLabel.getX(Align.right) + 30, nameLabel.getY() - 12);
        underline.setWidth(280);
        String defaultName = TextKey.SKIN_TEST_NAME_DUMMY.get();
        // An empty initialName keeps the localized placeholder.
        if (!initialName.equals("")) {
            defaultName = initialName;
        }
        nameField = new PasswordField(defaultName, FontStyle.MENU,
                Palette.SHADE_DEEP, TextKey.SKIN_TEST_NAME.get());
        nameField.setSize(310.0f, 45.0f);
        // The 310 by 45 field is centered on the underline, with its bottom on the underline's y.
        nameField.setPosition(underline.getX(Align.center), underline.getY(), Align.bottom);
        nameField.setAlignment(Align.center);
        nameField.setTextFieldFilter(new NameLengthFilter(this));
        goButton = new ShadowLabel(TextKey.SKIN_TEST_GOTEST.get(), FontStyle.MENU,
                30, Color.WHITE, TextureAsset.LIGHT_BLUE_BUTTON.getRegion(), windowBody.getWidth() / 2 -
                TextureAsset.LIGHT_BLUE_BUTTON.getRegion().getRegionWidth() / 2, 60);
        // This x is overwritten below by setX, as is goButton's.
        deleteButton = new ShadowLabel(TextKey.SKIN_TEST_DELETE.get(), FontStyle.MENU,
                30, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(),
                windowBody.getWidth() / 2 - TextureAsset.LIGHT_BLUE_BUTTON.getRegion().getRegionWidth() / 2, 60);
        buyButton = new ShadowLabel(TextKey.SKIN_TEST_BUY.get(), FontStyle.MENU,
                30, Color.WHITE, TextureAsset.DARK_GREEN_BUTTON.getRegion());
        buyButton.setSize(350f, 70f);
        buyButton.setPosition(0, 0);
        buyButton.setAlign(Align.center);
        // Loads the test skin by integer id; the 350-pixel square image starts 170 left of the
        // body's center at y 20.
        TextureActor skinImage = new TextureActor(PetriGame.getSaveStore().loadTestSkin(Integer.parseInt(skinId)));
        skinImage.setSize(350.0f, 350.0f);
        skinImage.setPosition(windowBody.getWidth() / 2 - 170.0f, 20.0f);
        goButton.setSize(160.0f, 60.0f);
        // Go and delete share y 0 (image y 20 minus 20), with delete at x 30 and go at x 420 from
        // the body's x; buy is 350 by 70 at the image's x and y -70 inside the body.
        goButton.setY(skinImage.getY() - 20.0f);
        goButton.setX(windowBody.getX() + 420.0f);
        buyButton.setPosition(skinImage.getX(), skinImage.getY() - 90.0f);
        deleteButton.setSize(160.0f, 60.0f);
        deleteButton.setY(skinImage.getY() - 20.0f);
        deleteButton.setX(windowBody.getX() + 30.0f);
        windowBody.addActor(skinImage);
        windowBody.addActor(nameLabel);
        windowBody.addActor(underline);
        windowBody.addActor(nameField);
        windowBody.addActor(goButton);
        windowBody.addActor(buyButton);
        windowBody.addActor(deleteButton);

        // Each actor gets a listener built with this dialog, including the backdrop, title bar,
        // body and bottom frame.
        buyButton.addListener(new SkinTestBuyListener(this));
        underline.addPressAction(new NoopTask(this));
        deleteButton.addListener(new SkinTestDeleteListener(this));
        goButton.addListener(new SkinTestJoinListener(this));
        glowBackground.addListener(new ConfirmCloseListener(this));
        titleLabel.addListener(new BlankClickListener(this));
        windowBody.addListener(new PassiveClickListener(this));
        bottomFrame.addListener(new BottomClickListener(this));
    }

    @Override
    public final void act(final float delta)
    {
        super.act(delta);
        // The null checks cover frames before the queued task has run toFront; the positions are
        // reapplied every frame so the backdrop follows the viewport size and the title follows
        // the camera.
        if (glowBackground != null)
        {
            glowBackground.setPosition(-100, -100);
            glowBackground.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }
        if (titleLabel != null)
            titleLabel.setPosition(camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
                    camera.position.y + 220);
        if (windowBody != null)
            windowBody.setPosition(0, -440);
        if (bottomFrame != null)
            bottomFrame.setPosition(0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
    }
    

}

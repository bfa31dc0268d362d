/*
 * Modal login form for a donate id and a master password. The constructor captures the gameplay
 * camera and posts OpenLoginRunnable through Tasks.postToRender; that runnable calls toFront.
 * toFront builds the actor tree only while the world's dialogOpen flag is false and then sets the
 * flag, so later toFront calls leave the dialog unchanged. The fields and the eye button are
 * protected so the companion runnables can read them: LoginSubmitAction validates and submits,
 * PasswordVisibilityToggle flips masking, SignUpAction switches screens, and LoginCloseListener
 * removes the dialog on a backdrop click. act repositions the layout every frame so it tracks the
 * camera.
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

public final class LoginDialog extends Group {

    /**
     * The camera is read both when the dialog is built and in every act call; the whole layout is
     * placed from its position and viewport size.
     */
    private OrthographicCamera camera;

    private ShadowLabel titleBar;
    private ShadowLabel enterButton;
    private ShadowLabel signUpButton;
    private TextureActor panel;
    private TextureActor frame;
    private TextureActor glow;
    private TextureActor donateIdLine;
    private TextureActor passwordLine;
    protected TextureActor eyeButton;
    private TextLabel donateIdLabel;
    private TextLabel passwordLabel;
    protected PasswordField donateIdField;
    protected PasswordField passwordField;

    public LoginDialog() {
        camera = PetriGame.getGameplay().getCamera();
        Tasks.postToRender(new OpenLoginRunnable(this));
    }

    @Override
    public void toFront() {
        // Only build the dialog once while a login dialog is already shown
        if (!PetriGame.getWorld().dialogOpen) {
            super.toFront();

            clear();

            // The title bar is centred on the camera's x and sits 170 above its centre; the
            // 340-high panel hangs below it, so the panel's bottom lands at camera y - 170.
            titleBar = new ShadowLabel(TextKey.MASTER_LOGIN.get(), FontStyle.MENU, 40, Color.WHITE, TextureAsset.WINDOW1.getRegion(), camera.position.x - (TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2), camera.position.y + 170);
            panel = new TextureActor(TextureAsset.WINDOW2.getRegion(), 0, -340);
            panel.setHeight(340);
            frame = new TextureActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
            glow = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
            glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
            glow.setColor(Color.BLACK);

            addActor(glow);
            addActor(titleBar);

            titleBar.addActor(panel);
            panel.addActor(frame);

            // Labels are right-aligned at the panel's horizontal centre in rows 60 units apart
            // (height-60 and height-120), so the input lines start just right of the middle.
            donateIdLabel = new TextLabel(TextKey.DONATE_ID.get() + ":", FontStyle.MENU, 28, Palette.SHADE_MID_LIGHT, panel.getWidth() / 2, panel.getHeight() - 60);
            donateIdLabel.setAlign(Align.bottomRight);
            passwordLabel = new TextLabel(TextKey.MASTER_PASSWORD.get() + ":", FontStyle.MENU, 28, Palette.SHADE_MID_LIGHT, panel.getWidth() / 2, panel.getHeight() - 120);
            passwordLabel.setAlign(Align.bottomRight);
            // Each underline starts 30 units right of its label's right edge and 12 below the
            // label's y, and is 200 wide.
            donateIdLine = new TextureActor(TextureAsset.LINE.getRegion(), donateIdLabel.getX(Align.right) + 30, donateIdLabel.getY() - 12);
            donateIdLine.setWidth(200);
            passwordLine = new TextureActor(TextureAsset.LINE.getRegion(), passwordLabel.getX(Align.right) + 30, passwordLabel.getY() - 12);
            passwordLine.setWidth(200);

            donateIdField = new PasswordField(PetriGame.getSettings().getUserId(), FontStyle.MENU, Palette.SHADE_DEEP, TextKey.DONATE_ID.get());
            donateIdField.setSize(210, 45);
            // getX(Align.center) is the line centre, so the 210-wide field is centred on the 200-wide line, 5
            // past each end.
            donateIdField.setPosition(donateIdLine.getX(Align.center), donateIdLine.getY(), Align.bottom);
            donateIdField.setAlignment(Align.center);
            // Typing into the id field stops at 10 characters, through DonateIdLengthFilter.
            donateIdField.setTextFieldFilter(new DonateIdLengthFilter(this));

            passwordField = new PasswordField(PetriGame.getSettings().getPassword(), FontStyle.MENU, Palette.SHADE_DEEP, TextKey.MASTER_PASSWORD.get(), true);
            passwordField.setSize(210, 45);
            passwordField.setPosition(passwordLine.getX(Align.center), passwordLine.getY(), Align.bottom);
            passwordField.setAlignment(Align.center);

            eyeButton = new TextureActor(TextureAsset.SIGN_BLUE.getRegion());
            // The eye button sits 10 units right of the end of the password underline and 10 above
            // it; pressing it toggles masking.
            eyeButton.setPosition(passwordLine.getX(Align.right) + 10, passwordLine.getY() + 10, Align.bottomLeft);
            eyeButton.setSize(30, 30);
            eyeButton.addPressAction(new PasswordVisibilityToggle(this));

            enterButton = new ShadowLabel(TextKey.ENTER.get(), FontStyle.MENU, 60, Color.WHITE, TextureAsset.LIGHT_BLUE_BUTTON.getRegion(), panel.getWidth() / 2 - TextureAsset.LIGHT_BLUE_BUTTON.getRegion().getRegionWidth() / 2, 60);
            // The sign-up button shares the enter button's x and sits one button height plus 10
            // units below it.
            signUpButton = new ShadowLabel(TextKey.SIGN_UP.get(), FontStyle.MENU, 60, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(), enterButton.getX(), enterButton.getY() - TextureAsset.RED_BUTTON.getRegion().getRegionHeight() - 10);

            panel.addActor(donateIdLabel);
            panel.addActor(donateIdLine);
            panel.addActor(donateIdField);
            panel.addActor(passwordLabel);
            panel.addActor(passwordLine);
            panel.addActor(passwordField);
            panel.addActor(eyeButton);
            panel.addActor(enterButton);
            // Sign-up is shown only to players who are not logged in; its press action is still
            // attached below either way.
            if (!PetriGame.getProfile().isLoggedIn()) {
                panel.addActor(signUpButton);
            }

            donateIdLine.addPressAction(new NoOpDonateIdAction(this));


            passwordLine.addPressAction(new NoOpPasswordAction(this));


            enterButton.addPressAction(new LoginSubmitAction(this));
            signUpButton.addPressAction(new SignUpAction(this));

            glow.addListener(new LoginCloseListener(this));

            titleBar.addListener(new LoginGlowListener(this));

            panel.addListener(new LoginPanelListener(this));

            frame.addListener(new LoginIdleListener(this));

            // The flag is set last, after the tree is built, so the guard at the top skips further
            // toFront calls while it stays true.
            PetriGame.getWorld().dialogOpen = true;
        }
    }

    @Override
    public void act(float delta) {
        // After the base act, the layout is re-applied every frame so the dialog follows the
        // camera as it moves or the viewport changes size; the null checks cover frames before
        // toFront has built the actors.
        super.act(delta);

        if (glow != null) {
            glow.setPosition(-100, -100);
            glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }
        if (titleBar != null) {
            titleBar.setPosition(camera.position.x - (TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2), camera.position.y + 170);
        }
        if (panel != null) {
            panel.setPosition(0, -340);
        }
        if (frame != null) {
            frame.setPosition(0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        }
    }
}

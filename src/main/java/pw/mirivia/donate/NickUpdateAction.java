package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Copies the sanitized field text into the owner screen's passwordCheck.
 */
final class NickUpdateAction implements Runnable {
    private TextField field;
    private TitleFieldFilter owner;

    NickUpdateAction(TitleFieldFilter owner, TextField field) {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public final void run() {
        this.owner.screen.passwordCheck = BaseScreen.sanitize(this.field.getText());
    }
}

package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Copies the field text, shortened by truncateTitle, into the owner screen's nick.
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
        this.owner.screen.nick = ProfileDialog.truncateTitle(this.field.getText());
    }
}

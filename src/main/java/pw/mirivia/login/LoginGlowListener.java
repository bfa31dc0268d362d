/*
 * Click listener that LoginDialog attaches to its title bar; clicked has an empty body, so no
 * action runs.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LoginGlowListener extends ClickListener {
    private LoginDialog dialog;

    LoginGlowListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}

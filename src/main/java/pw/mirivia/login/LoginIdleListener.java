/*
 * Click listener that LoginDialog attaches to its frame actor; clicked is empty, so a click on the
 * frame triggers nothing.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LoginIdleListener extends ClickListener {
    private LoginDialog dialog;

    LoginIdleListener(LoginDialog loginDialog) {
        this.dialog = loginDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}

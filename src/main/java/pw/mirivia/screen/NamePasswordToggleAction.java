/*
 * Flips the name password field between masked and plain text and tints its toggle icon: white
 * while masked, the mid shade while the text is visible.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.assets.Palette;

final class NamePasswordToggleAction implements Runnable {
    private RoomScreen screen;

    NamePasswordToggleAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.passwordField.setPasswordMode(!screen.passwordField.isPasswordMode());
        if (screen.passwordField.isPasswordMode()) {
            screen.namePasswordToggle.setColor(Color.WHITE);
        } else {
            screen.namePasswordToggle.setColor(Palette.SHADE_MID);
        }
    }
}

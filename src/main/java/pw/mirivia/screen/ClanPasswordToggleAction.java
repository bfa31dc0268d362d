/*
 * Flips the clan password field of a RoomScreen between masked and plain text and tints its toggle
 * icon: white while masked, the mid shade while the text is visible.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.assets.Palette;

final class ClanPasswordToggleAction implements Runnable {
    private RoomScreen screen;

    ClanPasswordToggleAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.clanPasswordField.setPasswordMode(!screen.clanPasswordField.isPasswordMode());
        if (screen.clanPasswordField.isPasswordMode()) {
            screen.clanPasswordToggle.setColor(Color.WHITE);
        } else {
            screen.clanPasswordToggle.setColor(Palette.SHADE_MID);
        }
    }
}

/*
 * Opens the world's cursor panel when the dropdown icon at the end of the name line is pressed.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class DropdownAction implements Runnable {
    private RoomScreen screen;

    DropdownAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PetriGame.getWorld().showCursorPanel();
    }
}

/*
 * Moves the owning HUD's joystick toward the pointer while it is dragged, unless the joystick is
 * locked in settings.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

final class DragListener
extends ClickListener {
    private GameHud owner;

    DragListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (PetriGame.getSettings().isJoystickLocked()) {
            return;
        }
        super.touchDragged(event, x, y, pointer);
        float xFromCentre = x - owner.joystick.getWidth() / 2;
        float yFromCentre = y - owner.joystick.getHeight() / 2;
        // The squared offset is compared with halfWidth times halfHeight. For a 100×100 joystick
        // and a pointer at (110,50), the offset is (60,0), and 3600 > 2500, so the joystick moves
        // 12 units right.
        if (xFromCentre * xFromCentre + yFromCentre * yFromCentre > owner.joystick.getWidth() / 2 * (owner.joystick.getHeight() / 2)) {
            owner.joystick.setX(owner.joystick.getX() + xFromCentre / 5);
            owner.joystick.setY(owner.joystick.getY() + yFromCentre / 5);
        }
    }
}

/*
 * Clicking the avatar opens the world's color picker with this listener as callback. The picked
 * theme index is saved to the settings, where AvatarButton.act reads it on the next frame to
 * recolor the ring, and while in game it is also sent through GameProtocol.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;
import pw.mirivia.network.GameProtocol;
import pw.mirivia.ui.menu.ColorCallback;

final class AvatarClickListener extends ClickListener implements ColorCallback {
	private AvatarButton owner;

	AvatarClickListener(AvatarButton owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		PetriGame.getWorld().openColorPicker(this, false);
	}

	@Override
	public final void onColorPicked(int theme, Color color) {
		PetriGame.getSettings().setColorIndex(theme);
		if (PetriGame.getHud().isInGame())
			GameProtocol.sendMode(theme);
	}
}

/*
 * Clears the overlay stage of every actor except message overlays, the backdrop and the message
 * panel. When a game screen is open, it first sets the screen manager busy, which triggers a
 * resize, and detaches the panel's HUD layer from the input controller.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

import pw.mirivia.ui.menu.MessageOverlay;

final class FlaggedActorCleaner implements Runnable {
	private FlaggedRemovableActor removable;
	FlaggedActorCleaner(FlaggedRemovableActor removable) {
		this.removable = removable;
	}

	@Override
	public final void run() {
		if (PetriGame.getHud().isInGame()) {
			PetriGame.getHud().setBusy(true);
			PetriGame.getLogger().detachInput(this.removable.layer);
		}

		// The size is re-read each pass; removals shift later actors down, so the index steps back
		// after each one.
		for(int index = 0; index < this.removable.owner.stage.getActors().size; ++index) {
			try {
				com.badlogic.gdx.scenes.scene2d.Actor actor;
				if ((actor = this.removable.owner.stage.getActors().get(index)).getClass() != MessageOverlay.class && actor != this.removable.owner.backdrop && actor != this.removable.owner.messagePanel) {
					if (actor.remove()) {
						--index;
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// An out-of-range index is logged under the tag "Bad index" and the loop goes on
				// instead of failing.
				Gdx.app.error("Bad index", "@ 2");
			}
		}

	}
}

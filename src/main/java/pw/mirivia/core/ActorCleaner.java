package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

import pw.mirivia.ui.menu.MessageOverlay;

final class ActorCleaner implements Runnable {
	private RemovableActor removable;
	ActorCleaner(RemovableActor removable) {
		this.removable = removable;
	}

	@Override
	public final void run() {
		if (PetriGame.getHud().isInGame()) {
			PetriGame.getHud().setBusy(true);
			PetriGame.getLogger().detachInput(this.removable.layer);
		}

		// The size is re-read on every pass because removal shrinks the list. The next actor then
		// slides into the current index, so the index is stepped back after each removal.
		for(int index = 0; index < this.removable.owner.stage.getActors().size; ++index) {
			try {
				com.badlogic.gdx.scenes.scene2d.Actor actor;
				// Message overlays, the backdrop and the message panel are kept; every other actor
				// is removed.
				if ((actor = this.removable.owner.stage.getActors().get(index)).getClass() != MessageOverlay.class && actor != this.removable.owner.backdrop && actor != this.removable.owner.messagePanel) {
					if (actor.remove()) {
						--index;
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				Gdx.app.error("Bad index", "@ 1");
			}
		}

	}
}

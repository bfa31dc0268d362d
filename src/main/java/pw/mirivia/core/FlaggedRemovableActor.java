/*
 * Menu panel that, when removed, posts a stage cleanup through Tasks.postToRender and clears the
 * owner's onlineOpen flag before detaching itself.
 */
package pw.mirivia.core;

import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.menu.MainMenuPanel;

final class FlaggedRemovableActor extends MainMenuPanel {
	final OverlayManager owner;
	final GameHud layer;
	FlaggedRemovableActor(OverlayManager owner, GameHud layer) {
		super(false);
		this.owner = owner;
		this.layer = layer;
	}

	@Override
	public final boolean remove() {
		Tasks.postToRender(new FlaggedActorCleaner(this));
		this.owner.onlineOpen = false;
		return super.remove();
	}
}

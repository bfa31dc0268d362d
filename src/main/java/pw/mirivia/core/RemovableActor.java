package pw.mirivia.core;

import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.menu.MainMenu;

/**
 * Menu actor that clears the other overlay actors when it is removed.
 */
final class RemovableActor extends MainMenu {
	final OverlayManager owner;
	final GameHud layer;
	RemovableActor(OverlayManager owner, boolean flag, GameHud layer) {
		super(flag);
		this.owner = owner;
		this.layer = layer;
	}

	/**
	 * The cleanup is posted to the render queue, so it runs after this actor has been removed. A menu
	 * already off the stage (showMainMenu removes the last one again) posts none, so it cannot end
	 * the new menu's menu mode.
	 */
	@Override
	public final boolean remove() {
		if (hasParent()) Tasks.postToRender(new ActorCleaner(this));
		return super.remove();
	}
}

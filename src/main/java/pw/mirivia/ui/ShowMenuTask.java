/*
 * Posted by LoginTask through Tasks.postToRender; running it shows the HUD main screen.
 */
package pw.mirivia.ui;

import pw.mirivia.core.PetriGame;

final class ShowMenuTask implements Runnable {
	private LoginTask parent;
	
	ShowMenuTask(LoginTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		PetriGame.getHud().showMainScreen();
	}
}

/*
 * Finishes a login that needed a password: the entered text becomes the current password in
 * settings. Outside a game the main screen is shown. In a game the player info is sent and
 * AfterSaveTask is scheduled 1000 ms later. The question prompt is hidden afterwards in both
 * cases.
 */
package pw.mirivia.ui;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.network.GameProtocol;

final class PasswordSubmitTask implements Runnable {
	private PasswordField passwordField;
	private LoginTask parent;

	PasswordSubmitTask(LoginTask parent, PasswordField passwordField) {
		this.parent = parent;
		this.passwordField = passwordField;
	}

	@Override
	public final void run() {
		PetriGame.getSettings().setPassword(passwordField.getText());
		if (!PetriGame.getHud().isInGame()) {
			PetriGame.getHud().showMainScreen();
		} else {
			GameProtocol.sendPlayerInfo(PetriGame.getSettings().getNickname(), 
				PetriGame.getSettings().getPassword(), PetriGame.getSettings().getSkinName());

			Tasks.startThreadAfter(1000, new AfterSaveTask(this));
		}
		// Runs after either branch, so the prompt also closes when returning to the main screen.
		PetriGame.getWorld().hideQuestion();
	}
}

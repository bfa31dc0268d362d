/*
 * Applies the nickname typed in the field and then decides what the login needs. If the
 * inventory's isMember check fails for the name, the player info is sent directly while in a game,
 * or the main screen is shown otherwise. For names that pass that check, the main screen is posted
 * through Tasks when not in a game. In a game, a saved password is reused, or a masked prompt is
 * opened whose PasswordSubmitTask finishes the login.
 */
package pw.mirivia.ui;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;

public final class LoginTask implements Runnable {

	private PasswordField passwordField;

	public LoginTask(PasswordField passwordField) {
		this.passwordField = passwordField;
	}

	@Override
	public final void run() {
		// The field is then reloaded from getNickname, so it shows the value held by settings
		// rather than the raw input, with the cursor at the end.
		PetriGame.getSettings().setNick(passwordField.getText());
		passwordField.setText(PetriGame.getSettings().getNickname());
		passwordField.setCursorPosition(passwordField.getText().length());
		
		if (!PetriGame.getInventory().isMember(PetriGame.getSettings().getNickname())) {
			// Outside a game only the cell name is set and the main screen shown; nothing is sent.
			if (!PetriGame.getHud().isInGame()) {
				PlayerCell.setName2(PetriGame.getSettings().getNickname());
				PetriGame.getHud().showMainScreen();
				return;
			}
			
			GameProtocol.sendPlayerInfo(PetriGame.getSettings().getNickname(), PetriGame.getSettings().getPassword(), PetriGame.getSettings().getSkinName());
			PlayerCell.setName2(PetriGame.getSettings().getNickname());
			// DelayedRestartTask resets the sync flag 1000 ms after the send.
			Tasks.startThreadAfter(1000, new DelayedRestartTask(this));
			return;
		}

		if (!PetriGame.getHud().isInGame()) {
			// The main screen is posted through Tasks.postToRender rather than shown directly.
			Tasks.postToRender(new ShowMenuTask(this));
			return;
		}
		
		// Saved passwords are keyed by nickname; a hit is reused without prompting.
		String localHash;
		if ((localHash = (String) PetriGame.getSettings().getSavedPasswords().get(PetriGame.getSettings().getNickname())) == null) {// no stored password for this name
			// The prompt is built with handle true, so its text is masked; one PasswordSubmitTask
			// serves as both its submit action and the prompt's action.
			PasswordField prompt = new PasswordField("", FontStyle.MENU, Palette.SHADE_DEEP, TextKey.ENTER_PASSWORD.get(), true);
			PasswordSubmitTask submitTask = new PasswordSubmitTask(this, prompt);
			prompt.setSubmitAction(submitTask);
			PetriGame.getWorld().showPrompt(TextKey.ENTER_PASSWORD.get(), prompt, submitTask);
			return;
		}
		// The saved value becomes the current password before it is sent.
		PetriGame.getSettings().setPassword(localHash);
		GameProtocol.sendPlayerInfo(PetriGame.getSettings().getNickname(), PetriGame.getSettings().getPassword(), PetriGame.getSettings().getSkinName());
		PlayerCell.setName2(PetriGame.getSettings().getNickname());
	}

}

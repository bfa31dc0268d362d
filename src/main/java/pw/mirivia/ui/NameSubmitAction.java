package pw.mirivia.ui;

import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;

/**
 On press, stores the password field's text in the player
 settings, shows the stored value back in the field, and either
 sends updated player info (if connected) or hands over to the
 HUD's connection.
 */
public final class NameSubmitAction implements Runnable {
	/**
	 * Takes the text from this field on press, so it must stay attached for the action's lifetime.
	 */
	private PasswordField textField;

	public NameSubmitAction(PasswordField textField) {
		this.textField = textField;
	}

	@Override
	public final void run() {
		PetriGame.getSettings().setPassword(textField.getText());
		// Shows the stored value again, so any change the settings make to it is visible in the
		// field.
		textField.setText(PetriGame.getSettings().getPassword());
		if (PetriGame.getHud().isInGame()) {
			GameProtocol.sendPlayerInfo(
					PetriGame.getSettings().getNickname(),
					PetriGame.getSettings().getPassword(),
					PetriGame.getSettings().getSkinName()
			);
			// Runs after sending, so the next sync picks up the new player info.
			PlayerCell.resetSyncFlag();
		} else {
			PetriGame.getHud().getCurrentScreen().initUi();
		}
	}
}

/*
 * Stores the trimmed field text as the clan password for the name given at construction, then
 * replaces the field text with whatever settings report as the applied value.
 */
package pw.mirivia.ui;

import pw.mirivia.core.PetriGame;

public final class NameSubmitTask implements Runnable {
	private PasswordField field;
	private String newName;

	public NameSubmitTask(PasswordField field, String newName) {
		this.field = field;
		this.newName = newName;
	}

	@Override
	public final void run() {
		PetriGame.getSettings().setClanPassword(newName, field.getText().trim());
		field.setText(PetriGame.getSettings().getAppliedValue());
	}
}

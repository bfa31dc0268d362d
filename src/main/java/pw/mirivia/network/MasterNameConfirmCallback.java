/*
 * Takes the prompted name and submits it, together with the stored user id and password, to the
 * session.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ResultListener;

final class MasterNameConfirmCallback implements ResultListener {
	private MasterNameConfirm owner;

	MasterNameConfirmCallback(MasterNameConfirm owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(Object result) {
		String newName = (String) result;
		// The chain runs MasterNameConfirm, MasterNameFlowStep, MasterNameFlow, ServerSession; a
		// non-String result throws ClassCastException at the cast above.
		owner.owner.owner.owner.submitMasterName(PetriGame.getSettings()
				.getUserId(), PetriGame.getSettings().getPassword(), newName);
	}
}

/*
 * Passed to the master-name dialog by MasterNameFlowStep; it opens the account master-name prompt
 * and hands the entered value to a MasterNameConfirmCallback.
 */
package pw.mirivia.network;

import pw.mirivia.login.AccountDialog;

final class MasterNameConfirm implements Runnable {
	final MasterNameFlowStep owner;

	MasterNameConfirm(MasterNameFlowStep owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		AccountDialog.openMasterNamePromptThen(new MasterNameConfirmCallback(this));
	}
}

/*
 * Opens the master-name text input, handing it a MasterNameInputCallbackBackup that receives the
 * typed name and forwards it.
 */
package pw.mirivia.network;

import pw.mirivia.login.AccountDialog;

final class MasterNameSubmitBackup implements Runnable {

    final MasterNamePromptBackup prompt;

    MasterNameSubmitBackup(MasterNamePromptBackup prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        AccountDialog.openMasterNamePromptThen(new MasterNameInputCallbackBackup(this));
    }
}

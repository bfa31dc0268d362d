package pw.mirivia.network;

import pw.mirivia.login.AccountDialog;

/**
 * Opens the text-input dialog and hands it the callback that forwards the name.
 */
final class MasterNameSubmit implements Runnable {

    final MasterNamePrompt prompt;

    MasterNameSubmit(MasterNamePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void run() {
        // proceed to text input window
        // pass next runner as its callback
        AccountDialog.openMasterNamePromptThen(new MasterNameInputCallback(this));
    }
}

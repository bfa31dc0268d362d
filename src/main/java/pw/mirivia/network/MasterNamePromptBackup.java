/*
 * Shows the same localized master-name dialog for the LoginResponseHandler chain, passing a
 * MasterNameSubmitBackup as its runnable so the text input can follow.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.TextKey;

final class MasterNamePromptBackup implements Runnable {

    final MasterNameSetupBackup setup;

    MasterNamePromptBackup(MasterNameSetupBackup setup) { this.setup = setup; }

    @Override
    public final void run() {
        PetriGame.getWorld().showDialog(
                TextKey.MASTER_NAME_UPDATE.get(),
                TextKey.MASTER_NAME_DESC.get(),
                TextKey.OK.get(),
                new MasterNameSubmitBackup(this), null
        );
    }
}

/*
 * Shows the master-name dialog with localized title, description and OK label, passing a
 * MasterNameSubmit as its runnable so the text input can open next.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.TextKey;

final class MasterNamePrompt implements Runnable {

    final MasterNameSetup setup;

    MasterNamePrompt(MasterNameSetup setup) { this.setup = setup; }

    @Override
    public final void run() {
        PetriGame.getWorld().showDialog(
                TextKey.MASTER_NAME_UPDATE.get(),
                TextKey.MASTER_NAME_DESC.get(),
                TextKey.OK.get(),
                new MasterNameSubmit(this), null
        );
    }
}

/*
 * First step of the master-name chain for LoginResponseHandler: stores its login and password in
 * settings, then queues MasterNamePromptBackup.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class MasterNameSetupBackup implements Runnable {

    final LoginResponseHandler response;

    MasterNameSetupBackup(LoginResponseHandler response) { this.response = response; }

    @Override
    public final void run() {
        PetriGame.getSettings().setUserId(response.login);
        PetriGame.getSettings().setPassword(response.password);
        Tasks.postToRender(new MasterNamePromptBackup(this));
    }
}

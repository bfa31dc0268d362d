/*
 * First step of the master-name chain: saves the MordaLoginResponse login and password to
 * settings, then queues the prompt dialog through Tasks.postToRender.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class MasterNameSetup implements Runnable {

    final MordaLoginResponse response;

    MasterNameSetup(MordaLoginResponse response) {
        this.response = response;
    }

    @Override
    public final void run() {
        PetriGame.getSettings().setUserId(response.login);
        PetriGame.getSettings().setPassword(response.password);
        // queue master name prompt window callback
        Tasks.postToRender(new MasterNamePrompt(this));
    }
}

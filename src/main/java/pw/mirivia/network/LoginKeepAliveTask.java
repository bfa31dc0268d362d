/*
 * Timer task that calls requestTyndaLogin on the login's manager, reading the user id and password
 * from settings afresh on each run.
 */
package pw.mirivia.network;

import java.util.TimerTask;

import pw.mirivia.core.PetriGame;

final class LoginKeepAliveTask extends TimerTask {
    private MordaLoginSuccess login;

    LoginKeepAliveTask(MordaLoginSuccess login) { this.login = login; }

    @Override
    public final void run() {
        login.manager.requestTyndaLogin(
                PetriGame.getSettings().getUserId(),
                PetriGame.getSettings().getPassword()
        );
    }
}

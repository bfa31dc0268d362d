/*
 * debugMode, set by MordaLoginResponse on a 399 answer, decides the path: when it is set, the only
 * thing that happens is that it gets cleared. keepAliveTimer is static, so every instance shares
 * one timer slot and each successful login replaces the previous schedule.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.util.Timer;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.assets.TextKey;

/**
 * Completes a login, unless it was a backup retry, by saving credentials, closing the login form
 * and starting the hourly keepalive.
 */
final class MordaLoginSuccess implements SuccessListener {

    final ServerSession manager;
    private String password;
    private String login;
    private boolean firstLogin;
    private static Timer keepAliveTimer;

    MordaLoginSuccess(ServerSession manager, String login, String password, boolean firstLogin) {
        this.manager = manager;
        this.login = login;
        this.password = password;
        this.firstLogin = firstLogin;
    }

    @Override
    public final void onSuccess() {
        if(!manager.debugMode) {
            PetriGame.getSettings().setUserId(login);
            PetriGame.getSettings().setPassword(password);

            manager.autoLoginPending = false;
            if(!firstLogin) {
                PetriGame.getWorld().hideTextPanel();
                PetriGame.getWorld().showMessage(TextKey.LOGIN_SUCCESSFUL.get());
            }

            if(firstLogin) Tasks.postToRender(new LoginSuccessReload(this));

            // The counts are labelled by content: clans is stickerList, skins is clanList, and
            // stickerSets is skinList.
            Gdx.app.log("loginUserMorda", "ok (id=" + login + ", clans=" + manager.stickerList.size + ", skins=" + manager.clanList.size + ", stickerSets=" + manager.skinList.size + ")");
            // enable keepalive timer (hourly)
            if (keepAliveTimer != null) {
                // Cancelling the old timer first keeps at most one keepalive schedule running
                // across repeated logins.
                keepAliveTimer.cancel();
            }
            // A daemon timer, so it does not keep the JVM alive.
            keepAliveTimer = new Timer(true);
            // The first run comes after one hour (3600000 ms), then again every hour.
            keepAliveTimer.scheduleAtFixedRate(new LoginKeepAliveTask(this), 3600000L, 3600000L);
        }

        // Cleared on both paths, so one debugMode setting affects a single onSuccess call.
        manager.debugMode = false;
    }
}

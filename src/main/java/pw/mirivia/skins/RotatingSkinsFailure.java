/*
 * Handles errors from the rotating-skin fetch. It logs, sleeps one second on the calling thread,
 * then calls updateRotatingNicks again. An interrupt is only logged, and the retry still runs.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class RotatingSkinsFailure implements ErrorListener {

    private NickSkinUpdater owner;

    RotatingSkinsFailure(NickSkinUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("updateRotatingNicks", "failed");
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        owner.updateRotatingNicks();
    }

}

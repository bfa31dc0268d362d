/*
 * Handles a failed nick id request by logging the failure, sleeping the current thread for one
 * second and calling updateNicksIds again. Every failure repeats this, so a lasting failure
 * retries about once a second without end. An interrupted sleep is logged, and the retry is still
 * made.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class NicksIdsErrorListener implements ErrorListener {

    private NickSkinUpdater owner;

    NicksIdsErrorListener(NickSkinUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("updateNicksIds", "failed");
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException interruptedException) {
            Gdx.app.error("Thread", "sleep", interruptedException);
        }
        this.owner.updateNicksIds();
    }

}

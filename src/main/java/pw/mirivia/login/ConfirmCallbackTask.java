/*
 * Press action of the preview's OK button: hands the panel's current region to its callback, and
 * skips the call when no callback was given.
 */
package pw.mirivia.login;

final class ConfirmCallbackTask implements Runnable {

    private TexturePreviewPanel preview;

    ConfirmCallbackTask(TexturePreviewPanel preview) {
        this.preview = preview;
    }

    public final void run() {
        if (preview.callback != null)
            preview.callback.onRegionLoaded(preview.region);
    }
}

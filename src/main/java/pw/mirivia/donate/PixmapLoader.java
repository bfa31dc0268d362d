/*
 * Runs on the render queue for loadImageBytes: decodes the encoded image bytes into a Pixmap and
 * uploads it as a Texture.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ValueHolder;
import pw.mirivia.assets.TextKey;

final class PixmapLoader implements Runnable {

    private byte[] data;
    private ValueHolder callback;
    private DonateBaseScreen screen;

    PixmapLoader(DonateBaseScreen screen, byte[] data, ValueHolder callback) {
        this.screen = screen;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Texture result = null;
        // Any decode or upload failure is logged and reported to the user. The finally block still
        // hands the callback a value, null on failure, so callers waiting on it get one either
        // way.
        try {
            Pixmap pixmap = new Pixmap(data, 0, data.length);
            result = new Texture(pixmap);
        } catch (Exception e) {
            Gdx.app.error("DonateAbstractScreen", "failed to load pixmap", e);
            PetriGame.getWorld().showError(TextKey.FAILED_TO_LOAD_PIXMAP.getText());
        } finally {
            callback.setValue(result);
        }
    }
}

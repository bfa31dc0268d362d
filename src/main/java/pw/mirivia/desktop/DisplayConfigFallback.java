/*
 * When the backend cannot apply the requested display mode, this logs the failure and hands back
 * the same configuration with vsync off and multisampling set to zero samples.
 */
package pw.mirivia.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglGraphics.SetDisplayModeCallback;

final class DisplayConfigFallback implements SetDisplayModeCallback {
    @Override
    public final LwjglApplicationConfiguration onFailure(LwjglApplicationConfiguration cfg) {
        System.err.println("Failed to set default display configuration");
        cfg.vSyncEnabled = false;
        cfg.samples = 0;
        return cfg;
    }
}

package pw.mirivia.desktop;

import com.badlogic.gdx.c.a.d;
import com.badlogic.gdx.c.a.o;

final class DisplayConfigFallback implements o {
    /**
     * Returns the same config it was given, after changing two fields.
     */
    @Override
    public final d a(d cfg) {
        System.err.println("Failed to set default display configuration");
        cfg.p = false;
        cfg.j = 0;
        return cfg;
    }
}

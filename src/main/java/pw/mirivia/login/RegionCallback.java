/*
 * Receives the region that a TexturePreviewPanel passes on when its OK button is pressed.
 */
package pw.mirivia.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface RegionCallback
{
    void onRegionLoaded(TextureRegion region);
}

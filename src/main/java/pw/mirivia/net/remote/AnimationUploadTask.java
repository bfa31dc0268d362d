/*
 * Turns a decoded animation strip into a libGDX Animation and stores it in the shared SkinCache.
 * SkinCache.saveAnimatedSkinPixmap posts it to run on the render thread. The pixmap is uploaded as
 * a texture and cut into square tiles as tall as the strip. The tiles are trimmed to the frame
 * count from the inventory skin and stored under the animation id, and only then does the id leave
 * the loading set.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.skins.NickSkin;

final class AnimationUploadTask implements Runnable {

        private SkinCache cache;
        private Pixmap pixmap;
        private String id, key;

        AnimationUploadTask(SkinCache cache, String key, Pixmap pixmap, String id) {
            this.cache = cache;
            this.key = key;
            this.pixmap = pixmap;
            this.id = id;
        }

        @Override
        public final void run() {
            NickSkin skin = PetriGame.getInventory().findSkin(this.key);
            int frames = 0;
            if (skin != null) {
                frames = skin.getAnimMaxframeOrOne();
            }
            boolean heavy = false;
            // Strips with more than 16 frames count as heavy. On iOS a heavy strip gets no mipmap
            // minifying filter, while other platforms keep it whenever mipmaps are on.
            if (frames > 16) {
                heavy = true;
            }
            Texture tex = new Texture(this.pixmap, PetriGame.getSettings().useMipMaps());
            if (PetriGame.getSettings().useMipMaps()) {
                if (!SampleBuffer.isIos()) {
                    tex.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
                } else {
                    if (!heavy) {
                        tex.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
                    } else {
                        tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                    }
                }
            } else {
                tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            int i = tex.getHeight();
            TextureRegion[][] adder = TextureRegion.split(tex, i, i);
            Array region = new Array(adder[0]);
            // With no matching skin, frames stays 0 and every tile is kept. Otherwise the Array is
            // cut to the first frames tiles: a 640x64 strip gives 10 tiles, and frames 8 keeps 8
            // of them.
            if (frames > 0) {
                region.size = frames;
            }
            // Each frame lasts 0.1 seconds, so the animation plays at 10 frames per second.
            Animation animation = new Animation(0.1f, region);
            // The animation is stored before the id leaves loadingAnimations, so there is no
            // moment when getAnimation finds the id neither cached nor loading and starts a second
            // load.
            this.cache.animations.put(this.id, animation);
            this.pixmap.dispose();
            this.cache.loadingAnimations.remove(this.id);
        }
    }

/*
 * Finishes a sticker load on the render thread. It uploads the pixmap as a texture, with mipmaps
 * and a mipmap minifying filter when settings ask for them, stores the region in the stickers map
 * and frees the pixmap. The region is stored before the id leaves loadingStickers, so
 * getStickerIcon cannot start a duplicate load in between.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.core.PetriGame;

final class StickerUploadTask implements Runnable {

        private SkinCache cache;
        private Pixmap pixmap;
        private int id;

        StickerUploadTask(SkinCache cache, Pixmap pixmap, int id) {
            this.cache = cache;
            this.pixmap = pixmap;
            this.id = id;
        }

        @Override
        public final void run() {
            Texture tex = new Texture(this.pixmap, PetriGame.getSettings().useMipMaps());
            if (PetriGame.getSettings().useMipMaps()) {
                tex.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
            } else {
                tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
            this.cache.stickers.put(this.id, new TextureRegion(tex));
            this.pixmap.dispose();
            this.cache.loadingStickers.remove(this.id);
        }
    }

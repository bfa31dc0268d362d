/*
 * Background step of loading a disk-cached skin. It reads the file, decodes it to a Pixmap and
 * posts a SkinUploadTask, so the texture is created on the render thread.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import pw.mirivia.core.Tasks;

final class PixmapDecodeTask implements Runnable {

        private SkinCache cache;
        private FileHandle source;
        private int id;

        PixmapDecodeTask(SkinCache cache, FileHandle source, int id) {
            this.cache = cache;
            this.source = source;
            this.id = id;
        }

        @Override
        public final void run() {
            try {
                byte[] data = this.source.readBytes();
                Pixmap pix = new Pixmap(data, 0, data.length);
                Tasks.postToRender(new SkinUploadTask(this.cache, pix, this.id));
            } catch (Exception e) {
                this.source.delete();
                this.cache.loadingSkins.remove(this.id);
            }
        }
    }

/*
 * Reads a cached sticker file, decodes it into a Pixmap and passes it straight to
 * SkinCache.saveStickerPixmap on the calling thread, without posting it anywhere.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

final class StickerDecodeTask implements Runnable {
	
	private FileHandle file;
	
	private int id;
	
	private SkinCache cache;
	
	StickerDecodeTask(SkinCache cache, FileHandle file, int id) {
		this.cache = cache;
		
		this.file = file;
		
		this.id = id;
	}

	@Override
	public final void run() {
		try {
			byte[] rawData = file.readBytes();
			Pixmap data = new Pixmap(rawData, 0, rawData.length);
			SkinCache.saveStickerPixmap(cache, id, data);
		} catch (Exception e) {
			file.delete();
			cache.loadingStickers.remove(id);
		}
	}

}

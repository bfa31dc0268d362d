package pw.mirivia.net.remote;

import com.badlogic.gdx.d.a_2;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * Runnable that decodes a cached sticker file and passes the pixmap to the cache.
 */
final class StickerDecodeTask implements Runnable {
	
	private a_2 file;
	
	private int id;
	
	private SkinCache cache;
	
	StickerDecodeTask(SkinCache cache, a_2 file, int id) {
		this.cache = cache;
		
		this.file = file;
		
		this.id = id;
	}

	@Override
	public final void run() {
		// If decoding fails, the file is deleted and the id is released from loadingStickers, so a
		// later request can download it again.
		try {
			byte[] rawData = file.k();
			Pixmap data = new Pixmap(rawData, 0, rawData.length);
			SkinCache.saveStickerPixmap(cache, id, data);
		} catch (Exception e) {
			file.n();
			cache.loadingStickers.remove(id);
		}
	}

}

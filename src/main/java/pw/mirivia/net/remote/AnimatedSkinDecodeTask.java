/*
 * Reads a cached animated-skin file, decodes its bytes into a Pixmap and passes it, with its key
 * and name, to SkinCache.saveAnimatedSkinPixmap.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

final class AnimatedSkinDecodeTask implements Runnable {
	
	private FileHandle file;
	
	private String key;
	private String name;
	
	private SkinCache cache;
	
	AnimatedSkinDecodeTask(SkinCache cache, FileHandle file, String key, String name) {
		this.cache = cache;
		
		this.file = file;
		
		this.key = key;
		this.name = name;
	}

	@Override
	public final void run() {
		try {
			byte[] rawData = file.readBytes();
			Pixmap data = new Pixmap(rawData, 0, rawData.length);
			SkinCache.saveAnimatedSkinPixmap(cache, key, name, data);
		} catch (Exception e) {
			file.delete();
			cache.loadingAnimations.remove(key);
		}
	}

}

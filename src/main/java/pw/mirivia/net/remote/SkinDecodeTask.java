/*
 * Reads a cached skin file and decodes it into a Pixmap. Instead of saving it here, it hands the
 * pixmap and id to a TestSkinUploadTask posted through Tasks.postToRender.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

import pw.mirivia.core.Tasks;

final class SkinDecodeTask implements Runnable {
	
	private FileHandle file;
	
	private int id;
	
	private SkinCache cache;
	
	SkinDecodeTask(SkinCache cache, FileHandle file, int id) {
		this.cache = cache;
		
		this.file = file;
		
		this.id = id;
	}

	@Override
	public final void run() {
		try {
			byte[] rawData = file.readBytes();
			Pixmap data = new Pixmap(rawData, 0, rawData.length);
			Tasks.postToRender(new TestSkinUploadTask(cache, data, id));
		} catch (Exception e) {
			file.delete();
			cache.loadingTestSkins.remove(id);
		}
	}

}

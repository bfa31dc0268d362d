/*
 * Handles the HTTP reply for an animated skin. A 200 body is decoded by
 * SkinCache.decodeAnimatedSkin, may be written to serverAnimationDir as a PNG, and is then passed
 * to SkinCache.saveAnimatedSkinPixmap. Any other status, an exception, a transport failure or a
 * cancellation each end in SkinCache.onAnimatedSkinFailed.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.PetriGame;

final class AnimatedSkinDownloadListener implements HttpResponseListener {
	
	private String name;
	private String key;
	
	private SkinCache cache;
	
	AnimatedSkinDownloadListener(SkinCache cache, String key, String name) {
		this.cache = cache;
		
		this.name = key;
		this.key = name;
	}

	@Override
	public final void handleHttpResponse(HttpResponse http) {
		try {
			Gdx.app.debug("downloadAnimatedSkin", name + " (" + http.getStatus().getStatusCode() + ")");
			// Every status other than 200 counts as failure, and the body is not read.
			if (http.getStatus().getStatusCode() != 200) {
				SkinCache.onAnimatedSkinFailed(cache, name);
				return;
			}
			Pixmap pixmap = SkinCache.decodeAnimatedSkin(http.getResult());
			// The PNG is written only when the cache mode is not NOT_CACHE and serverAnimationDir
			// is non-null; the file name is the name field plus .png.
			if (PetriGame.getSettings().getCacheMode() != CacheMode.NOT_CACHE && cache.serverAnimationDir != null)
				PixmapIO.writePNG(cache.serverAnimationDir.child(name + ".png"), pixmap);
			// The pixmap is saved whether or not it was written to disk.
			SkinCache.saveAnimatedSkinPixmap(cache, name, key, pixmap);
		} catch (Exception e) {
			Gdx.app.error("SkinService", "animatedSkin " + name + " handleHttpResponse", e);
			SkinCache.onAnimatedSkinFailed(cache, name);
		}
	}

	@Override
	public final void failed(Throwable thr) {
		SkinCache.onAnimatedSkinFailed(cache, name);
	}

	@Override
	public final void cancelled() {
		SkinCache.onAnimatedSkinFailed(cache, name);
	}

}

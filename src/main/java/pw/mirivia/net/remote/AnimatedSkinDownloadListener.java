package pw.mirivia.net.remote;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.r;
import com.badlogic.gdx.s;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.PetriGame;

/**
 * HTTP listener for one animated skin download.
 */
final class AnimatedSkinDownloadListener implements s {
	
	private String name;
	private String key;
	
	private SkinCache cache;
	
	/**
	 * The constructor stores key into name and name into key; the handlers below rely on that
	 * swapped use.
	 */
	AnimatedSkinDownloadListener(SkinCache cache, String key, String name) {
		this.cache = cache;
		
		this.name = key;
		this.key = name;
	}

	@Override
	public final void a(r http) {
		try {
			Gdx.a.c("downloadAnimatedSkin", name + " (" + http.b().a() + ")");
			if (http.b().a() != 200) {
				SkinCache.onAnimatedSkinFailed(cache, name);
				return;
			}
			Pixmap pixmap = SkinCache.decodeAnimatedSkin(http.a());
			// The animation file is written in every cache mode except NOT_CACHE, provided the
			// animation directory exists.
			if (PetriGame.getSettings().getCacheMode() != CacheMode.NOT_CACHE && cache.serverAnimationDir != null)
				PixmapIO.writePNG(cache.serverAnimationDir.a(name + ".png"), pixmap);
			SkinCache.saveAnimatedSkinPixmap(cache, name, key, pixmap);
		} catch (Exception e) {
			Gdx.a.b("SkinService", "animatedSkin " + name + " handleHttpResponse", e);
			SkinCache.onAnimatedSkinFailed(cache, name);
		}
	}

	@Override
	public final void a(Throwable thr) {
		SkinCache.onAnimatedSkinFailed(cache, name);
	}

}

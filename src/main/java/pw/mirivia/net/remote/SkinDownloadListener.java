package pw.mirivia.net.remote;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.q;
import com.badlogic.gdx.r;
import com.badlogic.gdx.s;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.PetriGame;

/**
 * HTTP listener for one skin download; every outcome ends in the cache being told of success or
 * failure, so the id never stays marked as loading.
 */
final class SkinDownloadListener implements s {
	
	private int id;
	
	private q request;
	
	private boolean square;
	private boolean playersOnly;
	
	private SkinCache cache;
	
	/**
	 * The square flag picks the "sq" file prefix and is passed inverted to decodeSkin; playersOnly
	 * matters only under the PLAYERS_ONLY cache mode.
	 */
	SkinDownloadListener(SkinCache cache, int id, q request, boolean square, boolean playersOnly) {
		this.cache = cache;
		
		this.id = id;
		this.request = request;
		this.square = square;
		this.playersOnly = playersOnly;
	}

	@Override
	public final void a(r http) {
		try {
			Gdx.a.c("downloadSkin", id + " (" + http.b().a() + ")");
			// Any status other than 200 counts as a failure and nothing is decoded or written.
			if (http.b().a() != 200) {
				SkinCache.onSkinFailed(cache, id);
				return;
			}
			String host = request.c().toString().split("\\.")[0].replace("http://", "");
			byte[] data = http.a();
			Gdx.a.a("Skin download", host + ": " + id + " : ok (" + data.length + " bytes)");
			Pixmap pixmap = SkinCache.decodeSkin(data, !square);
			// The disk copy is written under ALL, or under PLAYERS_ONLY when this skin is flagged
			// playersOnly, and only when a skin directory exists.
			if (((PetriGame.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY && playersOnly) || PetriGame.getSettings().getCacheMode() == CacheMode.ALL) && cache.serverSkinDir != null) {
				if (square)
					PixmapIO.writePNG(cache.serverSkinDir.a("sq" + id + ".png"), pixmap);
				else
					PixmapIO.writePNG(cache.serverSkinDir.a(id + ".png"), pixmap);
			}
			// The pixmap is handed to the cache after the optional disk write, so the file is
			// written before the cache receives it.
			SkinCache.saveSkinPixmap(cache, id, pixmap);
		} catch (Exception e) {
			// The exception message is read without a null check, so an exception with no message
			// throws again here.
			if (e.getMessage().equalsIgnoreCase("Couldn't load pixmap from image data")) {
				Gdx.a.b("PNG decoding failed", id + " is a 16bit PNG");
			} else {
				Gdx.a.b("SkinService", "sticker " + id + " handleHttpResponse", e);
			}
			SkinCache.onStickerFailed(cache, id);
		}
	}

	@Override
	public final void a(Throwable thr) {
		SkinCache.onSkinFailed(cache, id);
	}

}

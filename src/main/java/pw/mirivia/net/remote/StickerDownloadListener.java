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
 * HTTP listener for one sticker download; each path reports to the cache, so the id does not stay
 * marked as loading.
 */
final class StickerDownloadListener implements s {
	
	private int id;
	
	private q request;

	private boolean playersOnly;
	
	private SkinCache cache;
	
	StickerDownloadListener(SkinCache cache, int id, q request, boolean playersOnly) {
		this.cache = cache;
		
		this.id = id;
		this.request = request;
		this.playersOnly = playersOnly;
	}

	@Override
	public final void a(r http) {
		try {
			Gdx.a.c("downloadSticker", id + " (" + http.b().a() + ")");
			// Any status other than 200 is treated as a failure before the body is read.
			if (http.b().a() != 200) {
				SkinCache.onStickerFailed(cache, id);
				return;
			}
			String host = request.c().toString().split("\\.")[0].replace("http://", "");
			byte[] data = http.a();
			Gdx.a.a("Sticker download", host + ": " + id + " : ok (" + data.length + " bytes)");
			// Stickers are always decoded with the flag set to true.
			Pixmap pixmap = SkinCache.decodeSkin(data, true);
			// The sticker is written to disk under ALL, or under PLAYERS_ONLY for playersOnly
			// stickers, and only if the sticker directory exists.
			if (((PetriGame.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY && playersOnly) || PetriGame.getSettings().getCacheMode() == CacheMode.ALL) && cache.serverStickerDir != null)
				PixmapIO.writePNG(cache.serverStickerDir.a(id + ".png"), pixmap);
			SkinCache.saveStickerPixmap(cache, id, pixmap);
		} catch (Exception e) {
			// The exception message is not null-checked, so a message-less exception throws again
			// here.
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
		SkinCache.onStickerFailed(cache, id);
	}

}

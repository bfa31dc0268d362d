/*
 * Handles the HTTP reply for a sticker. A 200 body is decoded with SkinCache.decodeSkin(data,
 * true), may be written as <id>.png into serverStickerDir, and is saved with
 * SkinCache.saveStickerPixmap. A non-200 status, an exception, a transport failure or a
 * cancellation each report SkinCache.onStickerFailed.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import pw.mirivia.core.CacheMode;
import pw.mirivia.core.PetriGame;

final class StickerDownloadListener implements HttpResponseListener {
	
	private int id;
	
	/**
	 * Used only to read the host for the success log line.
	 */
	private HttpRequest request;

	/**
	 * Lets PLAYERS_ONLY cache mode write this sticker to disk.
	 */
	private boolean playersOnly;
	
	private SkinCache cache;
	
	StickerDownloadListener(SkinCache cache, int id, HttpRequest request, boolean playersOnly) {
		this.cache = cache;
		
		this.id = id;
		this.request = request;
		this.playersOnly = playersOnly;
	}

	@Override
	public final void handleHttpResponse(HttpResponse http) {
		try {
			Gdx.app.debug("downloadSticker", id + " (" + http.getStatus().getStatusCode() + ")");
			if (http.getStatus().getStatusCode() != 200) {
				SkinCache.onStickerFailed(cache, id);
				return;
			}
			String host = request.getUrl().toString().split("\\.")[0].replace("http://", "");
			byte[] data = http.getResult();
			Gdx.app.log("Sticker download", host + ": " + id + " : ok (" + data.length + " bytes)");
			Pixmap pixmap = SkinCache.decodeSkin(data, true);
			// The file is written in ALL mode, or in PLAYERS_ONLY mode when playersOnly is set,
			// and only when serverStickerDir exists.
			if (((PetriGame.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY && playersOnly) || PetriGame.getSettings().getCacheMode() == CacheMode.ALL) && cache.serverStickerDir != null)
				PixmapIO.writePNG(cache.serverStickerDir.child(id + ".png"), pixmap);
			// The pixmap is saved whether or not the disk write happened.
			SkinCache.saveStickerPixmap(cache, id, pixmap);
		} catch (Exception e) {
			// A case-insensitive match on the decode message is logged as a 16-bit PNG; other
			// exceptions are logged with their trace.
			if (e.getMessage().equalsIgnoreCase("Couldn't load pixmap from image data")) {
				Gdx.app.error("PNG decoding failed", id + " is a 16bit PNG");
			} else {
				Gdx.app.error("SkinService", "sticker " + id + " handleHttpResponse", e);
			}
			SkinCache.onStickerFailed(cache, id);
		}
	}

	@Override
	public final void failed(Throwable thr) {
		SkinCache.onStickerFailed(cache, id);
	}

	@Override
	public final void cancelled() {
		SkinCache.onStickerFailed(cache, id);
	}

}

/*
 * Handles the HTTP reply for a player skin. A 200 body is decoded by SkinCache.decodeSkin, may be
 * written as a PNG into serverSkinDir, and is passed to SkinCache.saveSkinPixmap. A non-200
 * status, a transport failure or a cancellation reports SkinCache.onSkinFailed.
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

final class SkinDownloadListener implements HttpResponseListener {
	
	private int id;
	
	/**
	 * Kept only so the host can be read from its URL for logging.
	 */
	private HttpRequest request;
	
	/**
	 * Chooses the sq file-name prefix, and its negation is decodeSkin's second argument.
	 */
	private boolean square;
	/**
	 * Lets PLAYERS_ONLY cache mode write this skin to disk.
	 */
	private boolean playersOnly;
	
	private SkinCache cache;
	
	SkinDownloadListener(SkinCache cache, int id, HttpRequest request, boolean square, boolean playersOnly) {
		this.cache = cache;
		
		this.id = id;
		this.request = request;
		this.square = square;
		this.playersOnly = playersOnly;
	}

	@Override
	public final void handleHttpResponse(HttpResponse http) {
		try {
			Gdx.app.debug("downloadSkin", id + " (" + http.getStatus().getStatusCode() + ")");
			if (http.getStatus().getStatusCode() != 200) {
				SkinCache.onSkinFailed(cache, id);
				return;
			}
			String host = request.getUrl().toString().split("\\.")[0].replace("http://", "");
			byte[] data = http.getResult();
			Gdx.app.log("Skin download", host + ": " + id + " : ok (" + data.length + " bytes)");
			Pixmap pixmap = SkinCache.decodeSkin(data, !square);
			// The file is written in ALL mode, or in PLAYERS_ONLY mode when playersOnly is set,
			// and in both cases only when serverSkinDir is non-null.
			if (((PetriGame.getSettings().getCacheMode() == CacheMode.PLAYERS_ONLY && playersOnly) || PetriGame.getSettings().getCacheMode() == CacheMode.ALL) && cache.serverSkinDir != null) {
				// A square skin with id 12 is written as sq12.png, otherwise as 12.png.
				if (square)
					PixmapIO.writePNG(cache.serverSkinDir.child("sq" + id + ".png"), pixmap);
				else
					PixmapIO.writePNG(cache.serverSkinDir.child(id + ".png"), pixmap);
			}
			// The pixmap is saved whether or not it was cached on disk.
			SkinCache.saveSkinPixmap(cache, id, pixmap);
		} catch (Exception e) {
			// The message is compared ignoring case; an image-decode failure is logged as a 16-bit
			// PNG, and any other exception is logged with its stack trace.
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
		SkinCache.onSkinFailed(cache, id);
	}

	@Override
	public final void cancelled() {
		SkinCache.onSkinFailed(cache, id);
	}

}

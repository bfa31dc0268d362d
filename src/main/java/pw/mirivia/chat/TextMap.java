/*
 * Holds websocket handshake header fields in a case-insensitive sorted map, plus an optional body,
 * for the HandshakeBuilder interface. It also offers static helpers that open site pages through
 * Gdx.net, using addresses from Endpoints.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

import org.java_websocket.handshake.HandshakeBuilder;

import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;

/**
 * Map of string values with case-insensitive keys.
 */
public class TextMap implements HandshakeBuilder {
	private TreeMap entries;
	private byte[] content;

	public TextMap() {
		// With CASE_INSENSITIVE_ORDER, "Origin" and "origin" map to one entry, and iteration
		// follows that order.
		this.entries = new TreeMap(String.CASE_INSENSITIVE_ORDER);
	}

    public static void openDiscord (){
        Gdx.net.openURI(Endpoints.get("web.site") + "discord");
    }


	public static void openRecoveryPage() {
        // A language of "ru" opens the Russian recovery page; any other language opens the default
        // one.
        if(PetriGame.getSettings().getLanguage().toString().equals("ru")) {
            Gdx.net.openURI(Endpoints.get("web.site") + "recovery-ru/");
        } else {
            Gdx.net.openURI(Endpoints.get("web.site") + "recovery/");
        }
	}

    public static void openPcSite(){
        Gdx.net.openURI(Endpoints.get("web.pc"));
    }

    public static void openPlayStore(){
        Gdx.net.openURI(Endpoints.get("web.store.android"));
    }

    public static void openAppStore(){
        Gdx.net.openURI(Endpoints.get("web.store.ios"));
    }

    public static void openPromo(){
        Gdx.net.openURI(Endpoints.get("web.site") + "promo/");
    }

    @Override
    public final Iterator iterateHttpFields() {
        // Callers can read the key view but cannot remove entries through it.
        return (Collections.unmodifiableSet(this.entries.keySet())).iterator();
    }

    @Override
    public final String getFieldValue(String key) {
        String value;
        // A missing field reads as an empty string, never null.
        return ((value = (String)this.entries.get(key)) == null) ? "" : value;
    }

    @Override
    public final void put(String key, String value) {
        // A key that differs only in case replaces the stored value.
        this.entries.put(key, value);
    }

	@Override
	public final boolean hasFieldValue(String key) {
		return this.entries.containsKey(key);
	}

	@Override
	public final byte[] getContent() {
		return this.content;
	}

	@Override
	public final void setContent(byte[] content) {
		this.content = content;
	}
}

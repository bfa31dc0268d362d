package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

import org.a.g.b_2;

import pw.mirivia.core.PetriGame;

/**
 * Map of string values with case-insensitive keys.
 */
public class TextMap implements b_2 {
	/**
	 * Keys are compared case-insensitively, so "Key" and "key" are the same entry, and a later put
	 * replaces the earlier one.
	 */
	private TreeMap entries;

	public TextMap() {
		this.entries = new TreeMap(String.CASE_INSENSITIVE_ORDER);
	}

    public static void openDiscord (){
        Gdx.f.a("http://game.example/discord");
    }


	public static void openRecoveryPage() {
        // A locale of exactly "ru" gets the Russian page; "ru_RU" does not match.
        if(PetriGame.getSettings().getLocale().toString().equals("ru")) {
            Gdx.f.a("http://game.example/recovery-ru/");
        } else {
            Gdx.f.a("http://game.example/recovery/");
        }
	}

    public static void openPcSite(){
        Gdx.f.a("https://pc.game.example/");
    }

    public static void openPlayStore(){
        Gdx.f.a("https://play.google.com/store/apps/details?id=APP_ID");
    }

    public static void openAppStore(){
        Gdx.f.a("https://itunes.apple.com/us/app/example-game/idAPP_ID");
    }

    @Override
    public final Iterator b() {
        // Read-only view over the keys; the iterator cannot remove entries.
        return (Collections.unmodifiableSet(this.entries.keySet())).iterator();
    }

    @Override
    public final String b(String key) {
        String value;
        // A missing key reads as "". This cannot be told apart from a stored "", so use the
        // containsKey method for that.
        return ((value = (String)this.entries.get(key)) == null) ? "" : value;
    }

    @Override
    public final void a(String key, String value) {
        this.entries.put(key, value);
    }

	@Override
	public final boolean c(String key) {
		return this.entries.containsKey(key);
	}
}

/*
 * Parses a response body as JSON into a HashMap and stores any token value as text in the
 * session's objectPass. It returns true with or without a token, so the success listener still
 * fires.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

final class TokenResponseHandler implements ResponseListener {
    private ServerSession session;

    TokenResponseHandler(ServerSession session) {
        this.session = session;
    }

    @Override
    public final boolean onResponse(String response) {
        HashMap map = (HashMap)new Json().fromJson(HashMap.class, response);
        map.get("code");
        if (map.containsKey("token")) {
            // A token key mapped to null is stored as the string "null".
            this.session.objectPass = String.valueOf(map.get("token"));
            Gdx.app.log("Tynda", "Update ok");
        }
        return true;
    }
}

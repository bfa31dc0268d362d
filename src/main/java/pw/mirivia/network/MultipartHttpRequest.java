/*
 * Builds and sends one HTTP request through libGDX, either as URL-encoded key=value pairs or, when
 * a skin texture is set, as a multipart body carrying the skin PNG in Base64. The outcome goes to
 * optional listeners. Callers set the listeners and the texture or skin id before calling send.
 * The object registers itself as the libGDX response listener, so handleHttpResponse, failed or
 * cancelled ends each request. A busy flag shared by send and those callbacks makes send return at
 * once while a request is in flight.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

public final class MultipartHttpRequest implements com.badlogic.gdx.Net.HttpResponseListener {
    private final boolean gzipEnabled;
    /**
     * Volatile so a reset made in a response callback is visible to the thread that calls send
     * next.
     */
    private volatile boolean busy;
    private ResponseListener responseListener;
    private SuccessListener successListener;
    private ErrorListener errorListener;
    private CompletionListener completionListener;
    private final String url;
    private final String path;
    private final int timeoutMillis;
    private final Map params;
    private Texture skinTexture;
    private String skinId;
    /**
     * Multipart separator: send writes it into the Content-Type header and before every part, and
     * adds trailing dashes after the last part.
     */
    private String boundary = "***sukasuka39***";
    private String lineBreak = "\r\n";
    private String dashes = "--";
    private String defaultSkinFileName = "skin.png";

    public MultipartHttpRequest(String url, String path) {
        this(url, path, null);
    }

    public MultipartHttpRequest(String url, String path, byte flag) {
        this(url, path, null, (byte)0);
    }

    public MultipartHttpRequest(String url, String path, Map params) {
        this(url, path, params, (byte)0);
    }

    /**
     * All public constructors end here with a 30000 ms timeout; the byte argument is not read.
     */
    private MultipartHttpRequest(String url, String path, Map params, byte flag) {
        this(url, path, params, 30000);
    }

    public MultipartHttpRequest(String url, String path, Map params, int timeoutMillis) {
        this.url = url;
        this.path = path;
        this.params = params;
        this.gzipEnabled = false;
        this.timeoutMillis = timeoutMillis;
    }

    public final void send() {
        if (this.busy) {
            return;
        }
        this.busy = true;
        // The value stored in url goes to method() and path goes to url(), so callers pass the
        // HTTP method first.
        com.badlogic.gdx.net.HttpRequestBuilder request = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method(this.url).url(this.path).timeout(this.timeoutMillis);
        // With params {a=1, b=2} the loop writes "a=1&b=2&" and the trailing ampersand is then
        // cut, giving "a=1&b=2"; pair order follows the map's iteration order.
        if (this.params != null) {
            StringBuilder params = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>)this.params.entrySet()) {
                params.append(MultipartHttpRequest.toUtf8((String)entry.getKey()));
                params.append("=");
                params.append(MultipartHttpRequest.toUtf8((String)entry.getValue()));
                params.append("&");
            }
            if (params.length() > 0) {
                params.deleteCharAt(params.length() - 1);
            }
            request.content(params.toString());
        }
        // A texture turns the request into multipart: the body built here replaces the content set
        // above. The params map must be non-null, because usebase64=1 is added to it before the
        // parts are written, so it is sent as an ordinary field.
        if (this.skinTexture != null) {
            a_multipartHeader(request);
            this.params.put("usebase64", "1");
            StringBuilder params = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>)this.params.entrySet()) {
                // Each field becomes "--boundary", a Content-Disposition line, an empty line, and
                // the value followed by CRLF; a null value leaves the part without a value line.
                params.append(this.dashes).append(this.boundary).append("\r\n");
                String paramName = (String)entry.getKey();
                String paramValue = (String)entry.getValue();
                StringBuilder form = new StringBuilder();
                paramName = MultipartHttpRequest.toUtf8(paramName);
                paramValue = MultipartHttpRequest.toUtf8(paramValue);
                form.append("Content-Disposition: form-data; name=\"" + paramName + "\"" + this.lineBreak);
                form.append(this.lineBreak);
                if (paramValue != null) {
                    form.append(paramValue);
                    form.append(this.lineBreak);
                }
                params.append(form.toString());
            }
            StringBuilder file = new StringBuilder();
            String paramName = MultipartHttpRequest.toUtf8("skin");
            String paramValue = MultipartHttpRequest.toUtf8(this.defaultSkinFileName);
            file.append(this.dashes + this.boundary + this.lineBreak);
            file.append("Content-Disposition: form-data; name=\"" + paramName + "\"");
            if (paramValue != null) {
                file.append(";filename=\"" + paramValue + "\"");
            }
            file.append(this.lineBreak);
            if (paramValue != null) {
                file.append("Content-Type: " + "image/png" + this.lineBreak);
            }
            file.append(this.lineBreak);
            if (paramValue != null) {
                // consumePixmap needs prepared texture data, so unprepared data is prepared first.
                if (!this.skinTexture.getTextureData().isPrepared()) {
                    this.skinTexture.getTextureData().prepare();
                }
                Pixmap pixmap = this.skinTexture.getTextureData().consumePixmap();
                // With a skin id the pixels come from the saved test skin instead; the id must
                // parse as an int, or Integer.parseInt throws NumberFormatException out of send.
                if (this.skinId != null) {
                    pixmap = PetriGame.getSaveStore().loadTestSkin(Integer.parseInt(this.skinId)).getTexture().getTextureData().consumePixmap();
                    PetriGame.getSettings().getInstance().child("engine/testskins/" + this.skinId + ".png");
                }
                // The file read below is skin.png in the settings directory for a drawn skin, or
                // engine/testskins/<id>.png for a test skin, which must already exist there.
                com.badlogic.gdx.files.FileHandle skinFile = PetriGame.getSettings().getInstance().child(this.defaultSkinFileName);
                if (this.skinId != null) {
                    skinFile = PetriGame.getSettings().getInstance().child("engine/testskins/" + this.skinId + ".png");
                }
                // Only a freshly drawn skin is written to a temporary file, which is removed after encoding
                if (this.skinId == null) {
                    PixmapIO.writePNG(skinFile, pixmap);
                }
                // The file bytes, not the pixmap, are encoded, so the PNG must be on disk at this
                // point.
                file.append(org.java_websocket.util.Base64.encodeBytes(skinFile.readBytes()));
                file.append(this.lineBreak);
                if (this.skinId == null) {
                    skinFile.delete();
                }
            }
            params.append(file.toString());
            // The closing delimiter "--boundary--" ends the body after the file part.
            params.append(this.dashes + this.boundary + this.dashes + this.lineBreak);
            request.content(params.toString());
            // Returning here keeps the plain send below from running a second time.
            this.sendRequest(request.build());
            return;
        }
        this.sendRequest(request.build());
    }

    private void a_multipartHeader(com.badlogic.gdx.net.HttpRequestBuilder request) {
        request.header("Content-Type", "multipart/form-data;boundary=" + this.boundary);
    }

    /**
     * An exception thrown while handing the request to Gdx.net is only logged: no listener is told
     * and busy stays true, so later send calls on this object return at once.
     */
    private void sendRequest(com.badlogic.gdx.Net.HttpRequest httpRequest) {
        try {
            Gdx.net.sendHttpRequest(httpRequest, this);
        }
        catch (Exception e) {
            Gdx.app.error("ConnectionListener", "sendHttpRequest", e);
        }
    }

    /**
     * Must be set before send; without a texture the request carries only the URL-encoded params.
     */
    public final void setTexture(Texture skinTexture) {
        this.skinTexture = skinTexture;
    }

    /**
     * Stored as the test skin id, which send parses as an int and uses in the engine/testskins
     * file name.
     */
    public final void setThumbnailName(String skinId) {
        this.skinId = skinId;
    }

    public final void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public final ResponseListener getResponseListener() {
        return this.responseListener;
    }

    public final void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    public final void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public final void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Returns null for null; otherwise the string is encoded to UTF-8 bytes and rebuilt with the
     * platform default charset, so it comes back unchanged when that charset is UTF-8.
     */
    private static String toUtf8(String str) {
        if (str == null) {
            return null;
        }
        try {
            return new String(str.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException ignored) {
            return new String(str.getBytes());
        }
    }

    @Override
    public final void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse response) {
        try {
            boolean blocked = false;
            boolean overloaded = false;
            response.getHeader("Content-Encoding");
            // The body is decoded as UTF-8 before any status check, so error messages can include
            // the server's text.
            String data = new String(response.getResult(), "UTF-8");
            // A 503 from a CloudFlare challenge page or an off-line site gets a readable message
            if (response.getStatus().getStatusCode() == 503) {
                if (data.contains("cloudflare")) {
                    if (data.contains("Ray ID") && data.contains("Just a moment...")) {
                        blocked = true;
                        data = new String("Your IP is blocked by CloudFlare.\nContact the game support with your IP address!\n\nadmin@game.example");
                    }
                } else if (data.contains("Site off-line")) {
                    overloaded = true;
                    data = new String("Login server is overloaded");
                }
            }
            // Any status outside 200–299 is an error: 404 / 100 is 4 and throws, while 204 / 100
            // is 2 and passes. The blocked and overloaded messages leave out the URL, so only the
            // readable text and the status show.
            if (response.getStatus().getStatusCode() / 100 != 2) {
                if (blocked || overloaded) {
                    throw new Exception("status: " + response.getStatus().getStatusCode() + ", response: " + data);
                }
                throw new Exception("url:" + this.path + ", status: " + response.getStatus().getStatusCode() + ", response: " + data);
            }
            // Success fires only when a response listener exists and returns true; with no
            // response listener the success listener is never called.
            if (this.responseListener != null && this.responseListener.onResponse(data) && this.successListener != null) {
                this.successListener.onSuccess();
            }
        }
        catch (Throwable e) {
            if (this.errorListener != null) {
                this.errorListener.onError(e);
            }
            Gdx.app.error("HttpResponseHelper", "handleHttpResponse", e);
        }
        finally {
            if (this.completionListener != null) {
                this.completionListener.onFinished();
            }
            this.busy = false;
        }
    }

    @Override
    public final void failed(Throwable t) {
        try {
            String message = t.getMessage();
            // An unreachable host is rewrapped with the localized no-internet text as the message
            // and the original as the cause. The address-family case only sets the IPv4 preference
            // property and still reports the original error.
            if (message != null && message.contains("No route to host")) {
                t = new Throwable(TextKey.NO_INTERNET.getText(), t);
            } else if (message != null && message.contains("Address family not supported by protocol family")) {
                System.setProperty("java.net.preferIPv4Stack", "true");
            }
            if (this.errorListener != null) {
                Gdx.app.debug("HttpResponse", t.getClass().toString());
                this.errorListener.onError(t);
            }
            Gdx.app.error("HttpResponseHelper", "failed", t);
        }
        finally {
            if (this.completionListener != null) {
                this.completionListener.onFinished();
            }
            this.busy = false;
        }
    }

    @Override
    public final void cancelled() {
        if (this.completionListener != null) {
            this.completionListener.onFinished();
        }
        this.busy = false;
    }
}

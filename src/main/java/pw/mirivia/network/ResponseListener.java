/*
 * Receives a response body; returning true lets MultipartHttpRequest call its success listener.
 */
package pw.mirivia.network;

public interface ResponseListener {
    boolean onResponse(String response);
}

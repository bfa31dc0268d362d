/*
 * Callback that receives the error when an HTTP request fails.
 */
package pw.mirivia.network;

public interface ErrorListener {
    void onError(Throwable error);
}

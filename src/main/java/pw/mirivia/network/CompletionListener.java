/*
 * Callback run after an HTTP request finishes, fails or is cancelled.
 */
package pw.mirivia.network;

public interface CompletionListener {
    void onFinished();
}

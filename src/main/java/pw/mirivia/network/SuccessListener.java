package pw.mirivia.network;

/**
 * Callback run after a response listener accepts an HTTP response.
 */
public interface SuccessListener {
    void onSuccess();
}

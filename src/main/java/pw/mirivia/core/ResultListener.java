/*
 * Callback interface that receives one untyped result object through onResult.
 */
package pw.mirivia.core;

public interface ResultListener {

    void onResult(Object object);

}

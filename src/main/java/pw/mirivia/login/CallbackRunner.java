/*
 * Deferred task that reopens the master-name prompt and hands it the stored result listener.
 */
package pw.mirivia.login;

import pw.mirivia.core.ResultListener;

final class CallbackRunner implements Runnable {
    private ResultListener callback;
    CallbackRunner(final ResultListener callback) {
        this.callback = callback;
    }
    @Override
    public void run ()
    {
        AccountDialog.openMasterNamePromptThen(this.callback);
    }
}

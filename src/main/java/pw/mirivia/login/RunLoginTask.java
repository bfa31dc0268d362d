/*
 * Deferred task whose only action is opening the master-name prompt.
 */
package pw.mirivia.login;

final class RunLoginTask implements Runnable {
    @Override
    public void run ()
    {
        AccountDialog.openMasterNamePrompt();
    }
}

/*
 * Passes the name field's text to the submitter's listener, reading the field when the task runs,
 * not when it was posted.
 */
package pw.mirivia.login;

final class SubmitNameTask implements Runnable {
    private MasterNameSubmit submit;
    SubmitNameTask(final MasterNameSubmit submit) {
        this.submit = submit;
    }
    @Override
    public void run ()
    {
        submit.callback.onResult(submit.nameField.getText());
    }
}

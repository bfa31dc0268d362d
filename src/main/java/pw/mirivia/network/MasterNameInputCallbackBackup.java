/*
 * Last step of the LoginResponseHandler master-name chain: it sends the typed name, along with
 * that handler's stored login and password, to submitMasterName.
 */
package pw.mirivia.network;

import pw.mirivia.core.ResultListener;

final class MasterNameInputCallbackBackup implements ResultListener {

    private MasterNameSubmitBackup submit;

    MasterNameInputCallbackBackup(MasterNameSubmitBackup submit) { this.submit = submit; }

    @Override
    public final void onResult(Object o) {
        // The result must be a String; any other type throws ClassCastException.
        String str = (String) o;
        // forward new name to server
        submit.prompt.setup.response.loginManager.submitMasterName(
                submit.prompt.setup.response.login,
                submit.prompt.setup.response.password,
                str
        );
    }
}

/*
 * Last step of the master-name chain: it sends the typed name to submitMasterName, together with
 * the login and password held by the originating MordaLoginResponse.
 */
package pw.mirivia.network;

import pw.mirivia.core.ResultListener;

final class MasterNameInputCallback implements ResultListener {

    private MasterNameSubmit submit;

    MasterNameInputCallback(MasterNameSubmit submit) { this.submit = submit; }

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

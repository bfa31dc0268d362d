/*
 * Result listener that casts the result to a String and reopens the password prompt with it.
 */
package pw.mirivia.login;

import pw.mirivia.core.ResultListener;

final class ShowErrorCallback implements ResultListener {
    @Override
    public void onResult (final Object result) {
        final String error = (String) result;
        
        AccountDialog.reopenPasswordPrompt(error);
    }
}

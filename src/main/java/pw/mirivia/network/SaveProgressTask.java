/*
 * Success listener for saving changes. It shows a dialog joining the changes-saved text and the
 * wait notice with ". ", and passes SaveDoneTask as the dialog's callback.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class SaveProgressTask implements SuccessListener {
    final ServerSession owner;

    SaveProgressTask(ServerSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {

        String message = TextKey.CHANGES_SAVED.get();
        message = message + ". " + TextKey.WE_NEED_SOME_TIME.get();
        PetriGame.getWorld().showDialog(message, new SaveDoneTask(this));

    }
}

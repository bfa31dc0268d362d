package pw.mirivia.core;

/**
 * Runs on its own thread: waits until no account request is running, then opens the login form if
 * the player is still not logged in.
 */
final class WaitForLoad implements Runnable {
	private ScreenManager owner;
	WaitForLoad(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Busy-waits on this thread, like the other waits for the profile.
		while (PetriGame.getProfile().isRequestBusy()) {
		}
		// Read only after the request ends, so a login that has just succeeded opens no form.
		if (!PetriGame.getProfile().isLoggedIn()) {
			Tasks.postToRender(new Runnable() {
				@Override
				public void run() {
					PetriGame.getWorld().showTextPanel();
					PetriGame.getWorld().hideProgress();
				}
			});
		}
	}
}

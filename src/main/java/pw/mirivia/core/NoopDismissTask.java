package pw.mirivia.core;

/**
 * Runnable that holds its owner and does nothing when run.
 */
final class NoopDismissTask implements Runnable {
	private OverlayManager owner;
	NoopDismissTask(OverlayManager owner) {
		this.owner = owner;
	}

	/**
	 * Running it has no effect, however often it is called.
	 */
	@Override
	public final void run() {
	}
}

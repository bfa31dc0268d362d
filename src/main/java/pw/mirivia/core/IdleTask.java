package pw.mirivia.core;

/**
 * Runnable that keeps its owner and does nothing when run.
 */
final class IdleTask implements Runnable {
	private OverlayManager owner;
	IdleTask(OverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
	}
}

package pw.mirivia.core;

/**
 * Runnable that keeps its owner and does nothing when run.
 */
final class NoopTask implements Runnable {
	private OverlayManager owner;
	NoopTask(OverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
	}
}

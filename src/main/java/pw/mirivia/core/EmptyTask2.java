package pw.mirivia.core;

/**
 * Runnable that holds its owner and does nothing when run.
 */
final class EmptyTask2 implements Runnable {
	private OverlayManager owner;
	EmptyTask2(OverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
	}
}

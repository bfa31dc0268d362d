/*
 * Holds a byte array and a ready flag, with every accessor synchronized on the instance.
 */
package pw.mirivia.core;

public final class CachedBytes {
	private boolean ready;
	private byte[] data;

	public final synchronized boolean isReady() {
		return this.ready;
	}
	public final synchronized void setReady(boolean isReady) {
		this.ready = isReady;
		// Marking it not ready drops the stored bytes, so getBytes then returns null until new
		// bytes are set.
		if (!this.ready) {
			this.data = null;
		}

	}
	public final synchronized byte[] getBytes() {
		return this.data;
	}
	public final synchronized void setBytes(byte[] data) {
		this.data = data;
	}
}

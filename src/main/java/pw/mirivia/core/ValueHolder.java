/*
 * Holds one value and runs the listener, if one is set, after every assignment, including null or
 * an unchanged value.
 */
package pw.mirivia.core;

public final class ValueHolder {
	private Object value;
	private Runnable listener;
	public final Object getValue() {
		return this.value;
	}
	public final boolean hasValue() {
		return this.value != null;
	}
	public final void setValue(Object value) {
		this.value = value;
		if (this.listener != null) {
			this.listener.run();
		}
	}
	public final void setListener(Runnable value) {
		this.listener = value;
	}
}

package pw.mirivia.core.ui;

import com.badlogic.gdx.d_2;

import java.io.PrintStream;

/**
 * Forwards every log call to the wrapped logger and also prints it as "tag: message" to the given
 * stream.
 */
public final class TeeLogger implements d_2 {
	private final d_2 delegate;
	private final PrintStream out;

	public TeeLogger(d_2 delegate, PrintStream out) {
		this.delegate = delegate;
		this.out = out;
	}

	@Override
	public final void a(String tag, String message) {
		this.delegate.a(tag, message);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
	}

	@Override
	public final void a(String tag, String message, Throwable throwable) {
		this.delegate.a(tag, message, throwable);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
		// The stack trace follows the message line on the same stream.
		throwable.printStackTrace(out);
	}

	/**
	 * The colour markup is written around the message so error lines render tinted when the stream
	 * is shown with markup; the "[]" closes the colour.
	 */
	@Override
	public final void b(String tag, String message) {
		this.out.print("[#FF9999]");
		this.delegate.b(tag, message);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
		this.out.print("[]");
	}

	@Override
	public final void b(String tag, String message, Throwable throwable) {
		this.out.print("[#FF9999]");
		this.delegate.b(tag, message, throwable);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
		throwable.printStackTrace(out);
		this.out.print("[]");
	}

	@Override
	public final void c(String tag, String message) {
		this.delegate.c(tag, message);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
	}

	@Override
	public final void c(String tag, String message, Throwable throwable) {
		this.delegate.c(tag, message, throwable);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
		throwable.printStackTrace(out);
	}

}

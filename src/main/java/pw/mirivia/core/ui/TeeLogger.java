/*
 * ApplicationLogger that forwards every call to a delegate and also prints "tag: message", plus
 * any stack trace, to a second PrintStream. Error calls bracket their output on that stream with
 * [#FF9999] and [], the same libGDX colour-markup tags MarkupPrintStream can add.
 */
package pw.mirivia.core.ui;

import com.badlogic.gdx.ApplicationLogger;

import java.io.PrintStream;

public final class TeeLogger implements ApplicationLogger {
	private final ApplicationLogger delegate;
	private final PrintStream out;

	public TeeLogger(ApplicationLogger delegate, PrintStream out) {
		this.delegate = delegate;
		this.out = out;
	}

	@Override
	public final void log(String tag, String message) {
		this.delegate.log(tag, message);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
	}

	@Override
	public final void log(String tag, String message, Throwable throwable) {
		this.delegate.log(tag, message, throwable);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
		throwable.printStackTrace(out);
	}

	@Override
	public final void error(String tag, String message) {
		// The opening tag is printed before the delegate call and the closing [] after the message
		// or trace, so the whole block, stack trace included, is coloured.
		this.out.print("[#FF9999]");
		this.delegate.error(tag, message);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
		this.out.print("[]");
	}

	@Override
	public final void error(String tag, String message, Throwable throwable) {
		this.out.print("[#FF9999]");
		this.delegate.error(tag, message, throwable);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
		throwable.printStackTrace(out);
		this.out.print("[]");
	}

	@Override
	public final void debug(String tag, String message) {
		this.delegate.debug(tag, message);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
	}

	@Override
	public final void debug(String tag, String message, Throwable throwable) {
		this.delegate.debug(tag, message, throwable);
		this.out.print(tag);
		this.out.print(": ");
		this.out.print(message);
		this.out.println();
		throwable.printStackTrace(out);
	}

}

/*
 * PrintStream that copies each ranged byte write to two streams, optionally wrapping the second
 * copy in [#FF9999] and [] colour markup; flush and close reach both streams.
 */
package pw.mirivia.core.ui;

import java.io.PrintStream;

public final class MarkupPrintStream extends PrintStream {
	private final PrintStream primary;
	private final PrintStream secondary;
	private final boolean markup;

	public MarkupPrintStream(PrintStream primary, PrintStream secondary) {
		this(primary, secondary, false);
	}

	public MarkupPrintStream(PrintStream primary, PrintStream secondary,
		boolean markup)
	{
		// super receives primary, but the overrides below decide where bytes go.
		super(primary);
		this.primary = primary;
		this.secondary = secondary;
		this.markup = markup;
	}

	@Override
	public final void write(int value) {

	}

	@Override
	public final void write(byte[] bytes) {

	}

	@Override
	public final void write(byte[] bytes, int offset, int length) {
		this.primary.write(bytes, offset, length);

		// Markup goes only to secondary, so primary keeps the raw bytes.
		if (this.markup)
			this.secondary.print("[#FF9999]");

		this.secondary.write(bytes, offset, length);

		if (this.markup)
			this.secondary.print("[]");
	}

	@Override public final void flush() {
		this.primary.flush();
		this.secondary.flush();
	}

	@Override public final void close() {
		this.primary.close();
		this.secondary.close();
	}

}

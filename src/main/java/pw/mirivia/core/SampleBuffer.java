/*
 * Interleaves 16-bit little-endian PCM for a fixed number of channels into one byte buffer of
 * intCount*2304 bytes, which is room for 1152 frames. writeSamples appends 32 samples to one
 * channel and steps that channel's offset by one frame per sample. resetOffsets reports how many
 * bytes were written and rewinds every channel. The static checks report the running platform
 * type.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

public final class SampleBuffer {
	private int intCount;
	private byte[] bytes;
	private int[] offsets;
	private boolean dirty;

	public static boolean isMobile() {
		return Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Android || Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.iOS;
	}
	public static boolean isAndroid() { return Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Android; }
	public static boolean isIos() { return Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.iOS; }
	public static boolean isDesktop() {
		return Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop;
	}
	public SampleBuffer(int intCount) {
		this.intCount = intCount;
		this.dirty = false;
		this.bytes = new byte[intCount * 2304];
		this.offsets = new int[intCount];
		// resetOffsets places channel c at byte 2c, its slot in the first frame.
		this.resetOffsets();
	}
	/** Clamps 32 samples of one channel and writes them as interleaved 16-bit little-endian PCM. */
	public final void writeSamples(int index, float[] samples) {
		for (int sampleIndex = 0; sampleIndex < 32; ++sampleIndex) {
			short value;
			float sample;
			// Values beyond the 16-bit range clamp, so 40000.0 writes 32767; other values truncate
			// toward zero, so -1.7 writes -1.
			if ((sample = samples[sampleIndex]) > 32767.0F) {
				value = 32767;
			} else if (sample < -32768.0F) {
				value = -32768;
			} else {
				value = (short)((int)sample);
			}

			// Low byte first, then high byte: 300 (0x012C) is stored as 0x2C then 0x01.
			this.bytes[this.offsets[index]] = (byte)value;
			this.bytes[this.offsets[index] + 1] = (byte)(value >>> 8);
			// Steps one frame of two bytes per channel, so with two channels each sample moves the
			// offset four bytes.
			this.offsets[index] += this.intCount << 1;
		}

	}
	public final byte[] getBytes() {
		return this.bytes;
	}
	/** Returns how far the last channel's offset has advanced, then rewinds every offset. */
	public final int resetOffsets() {
		try {
			// With two channels and 1152 samples written to each, the last offset is 2 + 1152·4 =
			// 4610, so the method returns 4608, the full buffer.
			return this.offsets[this.intCount - 1] - (this.intCount - 1 << 1);
		} finally {
			for (int channel = 0; channel < this.intCount; ++channel) {
				this.offsets[channel] = channel << 1;
			}
		}
	}
}

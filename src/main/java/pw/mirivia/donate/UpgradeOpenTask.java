/*
 * Creates a ValueHolder with SkinLoadTask as its listener and passes it to the screen's
 * loadImageBytes; SkinLoadTask then reads the held value as a Texture.
 */
package pw.mirivia.donate;

import pw.mirivia.core.ValueHolder;

final class UpgradeOpenTask implements Runnable {

	final UpgradeClickTask task;

	UpgradeOpenTask(UpgradeClickTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		final ValueHolder holder = new ValueHolder();
		holder.setListener(new SkinLoadTask(this, holder));

		task.screen.loadImageBytes(holder);
	}
}

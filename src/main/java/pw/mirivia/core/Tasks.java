/*
 * Starts a task on a new thread or posts it to the libGDX render thread, either at once or after a
 * delay. Each delayed form sleeps on a separate new thread, so the caller returns immediately.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

/**
 * Runs tasks on new threads or on the render thread.
 */
public final class Tasks
{
	public long time;
	public long stamp;
	public byte[] data;
	public int count;
	public int flags;
	public int pos;
	public int len;

	public static void startThread(Runnable task) {
		new Thread(task).start();
	}

	public static void startThreadAfter(long delay, Runnable task) {
		new Thread(new DelayedRunnable(delay, task)).start();
	}

	public static void postToRender(Runnable task) {
		Gdx.app.postRunnable(task);
	}

	public static void postToRenderAfter(long delay, Runnable task) {
		new Thread(new DelayedRenderRunnable(delay, task)).start();
	}
}

/*
 * Sleeps the calling thread for the delay, then runs the task on that same thread; an interrupt is
 * logged and the task still runs.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

final class DelayedRunnable implements Runnable
{
	private long delay;
	private Runnable task;

	DelayedRunnable(long delayMillis, Runnable taskToRun)
	{
	    this.delay = delayMillis;
		this.task = taskToRun;
	}

	@Override
	public final void run()
	{
		try
		{
			Thread.sleep(delay);
		} catch (InterruptedException e)
		{
		    Gdx.app.error("Thread", "sleep", e);
		}
		task.run();
	}
}

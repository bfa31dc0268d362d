/*
 * Sleeps the calling thread for the delay, then posts the task to the libGDX render thread; an
 * interrupt only cuts the wait short.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

final class DelayedRenderRunnable implements Runnable
{
	private long delay;
	private Runnable task;

	DelayedRenderRunnable(long delayMillis, Runnable taskToRun)
	{
	    this.delay = delayMillis;
		this.task = taskToRun;
	}

	@Override
	public final void run()
	{
	    // Thread.sleep rejects negative values, so a delay of zero or less posts at once.
	    if (delay > 0)
	    {
	        try
	        {
	            Thread.sleep(delay);
	        } catch (InterruptedException e)
	        {
	            Gdx.app.error("Thread", "sleep", e);
	        }
	    }
		Gdx.app.postRunnable(task);
	}
}

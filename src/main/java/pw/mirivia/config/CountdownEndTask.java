/*
 * Second-stage countdown started by CountdownTask. Each run lowers the list's secondNodeUptime,
 * reaching it through the parent task's owner. Once that value is zero or below, the task cancels
 * its own timer and clears firstNodeName.
 */
package pw.mirivia.config;

import java.util.Timer;
import java.util.TimerTask;

final class CountdownEndTask extends TimerTask {

    private Timer timer;
    private CountdownTask parent;

	CountdownEndTask(CountdownTask owner, Timer timer) {
		super();
		this.parent = owner;
		this.timer = timer;
	}

	@Override
	public final void run() {
		parent.owner.secondNodeUptime--;
		if (parent.owner.secondNodeUptime <= 0) {
			this.timer.cancel();
			parent.owner.firstNodeName = "";
		}
	}

}

/*
 * Counts down two node uptimes held on GameServerList. Each run lowers firstNodeUptime, and lowers
 * secondNodeUptime only while it is positive. When the first uptime reaches zero, the task cancels
 * its timer. If a second name is set, it moves that name to the first slot and starts a
 * CountdownEndTask on a new timer every second; otherwise it clears firstNodeName.
 */
package pw.mirivia.config;

import java.util.Timer;
import java.util.TimerTask;

final class CountdownTask extends TimerTask {

    private Timer timer;
    final GameServerList owner;

	CountdownTask(GameServerList owner, Timer timer) {
		super();
		this.owner = owner;
		this.timer = timer;
	}

	@Override
	public final void run() {
		owner.firstNodeUptime--;
		// Example: first 2 and second 5 become 1 and 4, then 0 and 3. That second run promotes the
		// name, and CountdownEndTask clears it three ticks later.
		if (owner.secondNodeUptime > 0) {
			owner.secondNodeUptime--;
		}
		if (owner.firstNodeUptime <= 0) {
			this.timer.cancel();
			if (owner.secondNodeName.length() > 0) {
				owner.firstNodeName = owner.secondNodeName;
				owner.secondNodeName = "";
				Timer t = new Timer();
				t.scheduleAtFixedRate(new CountdownEndTask(this, t), 1000L, 1000L);
			} else {
				owner.firstNodeName = "";
			}
		}
	}

}

package pw.mirivia.ui.menu;

import java.util.TimerTask;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.Tasks;

/**
 * Ticks once a second on the timer thread and hands each tick to the render thread, which
 * decrements secondsLeft and refreshes the label. At zero it stops the timer, and the play button
 * gets onPlay and a return caption.
 */
final class BanCountdownTask extends TimerTask {
    private BanDialog owner;

    BanCountdownTask(BanDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void run() {
        // The labels belong to the render thread, so each tick changes them there.
        Tasks.postToRender(new Runnable() {
            @Override
            public void run() {
                if (owner.secondsLeft > 0) {
                    owner.countdownRunning = true;
                    owner.secondsLeft--;
                    owner.timeLabel.setText(TextKey.BAN_TIME_LEFT.getText() + String.valueOf(owner.secondsLeft) + " " + TextKey.SECONDS.getText());
                }
                // Ban is over: stop counting and let the player go back
                if (owner.secondsLeft == 0) {
                    owner.timer.cancel();
                    owner.countdownRunning = false;

                    owner.timeLabel.setText(TextKey.BAN_OVER.getText());
                    owner.aboutLabel.setText(TextKey.CAN_GO_BACK.getText());

                    owner.playButton.addPressAction(owner.onPlay);
                    owner.playButton.updateText(TextKey.RETURN_TO.getText());
                }
            }
        });
    }
}

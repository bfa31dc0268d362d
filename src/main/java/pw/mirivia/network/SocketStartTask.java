/*
 * Connects the owner's websocket with a blocking call and runs the callback only if the socket is
 * open afterwards. An interrupt during the wait is logged and ends the task without running the
 * callback.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

final class SocketStartTask implements Runnable {
    private GameSocket owner;
    private Runnable callback;

    SocketStartTask(GameSocket owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            this.owner.socket.connectBlocking();
        }
        catch (InterruptedException e) {
            Gdx.app.error("Socket", "start", e);
            return;
        }
        if (this.owner.socket.isOpen()) {
            this.callback.run();
        }
    }
}

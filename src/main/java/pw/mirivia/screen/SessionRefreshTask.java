/*
 * Runnable wrapper that calls the game-select screen's updateGame each time it runs.
 */
package pw.mirivia.screen;

final class SessionRefreshTask implements Runnable {
    
    private GameSelectScreen owner;
    
    SessionRefreshTask(GameSelectScreen screen) {
        super();
        owner = screen;
    }

    @Override
    public final void run() {
        owner.updateGame();
    }
}

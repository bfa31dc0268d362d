/*
 * Listener given to the catalog refresh: it logs the update and reloads the upgrade price into the
 * screen's price label.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class PricesUpdateTask implements Runnable {

	private SkinUpgradeScreen screen;

	PricesUpdateTask(SkinUpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		Gdx.app.log("Prices", "updated!");

        screen.refreshPrice();
	}
}

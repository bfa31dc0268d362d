/*
 * Error listener for the topdonators request from StatsService.getRecentTop; it logs a single line
 * and nothing more.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class TopDonatorsError implements ErrorListener {
	
	private StatsService service;
	
	TopDonatorsError(StatsService service) {
		this.service = service;
	}

	@Override
	public final void onError(Throwable thr) {
		Gdx.app.log("topdonators", "Update error 1");
	}

}

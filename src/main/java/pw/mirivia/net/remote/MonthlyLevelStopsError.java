/*
 * Error listener for the monthlylevelstop request from StatsService.getMonthTop; it logs one line
 * and leaves the result holder alone.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class MonthlyLevelStopsError implements ErrorListener {
	
	private StatsService service;
	
	MonthlyLevelStopsError(StatsService service) {
		this.service = service;
	}

	@Override
	public final void onError(Throwable thr) {
		Gdx.app.log("monthlylevelstop", "Update error 1");
	}

}

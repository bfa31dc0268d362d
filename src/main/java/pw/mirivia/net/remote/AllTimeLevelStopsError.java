/*
 * Error listener for the alltimelevelstop request from StatsService.getAllTimeTop; it writes one
 * log line and never touches the result holder.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class AllTimeLevelStopsError implements ErrorListener {
	
	private StatsService service;
	
	AllTimeLevelStopsError(StatsService service) {
		this.service = service;
	}

	@Override
	public final void onError(Throwable thr) {
		Gdx.app.log("monthlylevelstop", "Update error 1");
	}

}

/*
 * Starts the ranking and statistics requests and returns a ValueHolder from each one, filled later
 * by the listener attached to that request. POST calls go to ServerSession.getServerUrl with an
 * action plus stored credentials, and get JSON back. GET calls fetch per-server HTML pages from an
 * Endpoints base, and their listeners parse the pages with parseRankRow. The holder is returned as
 * soon as send is called.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.Gdx;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pw.mirivia.core.DateUtils;
import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;
import pw.mirivia.core.ValueHolder;
import pw.mirivia.config.GameServer;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.MultipartHttpRequest;
import pw.mirivia.network.ServerSession;

/**
 * Has no fields; each call builds its own request, listener and holder.
 */
public final class StatsService implements ErrorListener {
		
	/**
	 * Posts action alltimelevelstop; LevelStopsResponse fills the holder, while
	 * AllTimeLevelStopsError only logs.
	 */
	public final ValueHolder getAllTimeTop() {
		// Null stored credentials become empty strings, so the params map never holds null.
		String adid = "";
		if (PetriGame.getSettings().getUserId() != null)
			adid = PetriGame.getSettings().getUserId();
		String adpass = "";
		if (PetriGame.getSettings().getPassword() != null)
			adpass = PetriGame.getSettings().getPassword();
		// A player who is not logged in sends an empty id and password even when credentials are
		// stored.
		if (!PetriGame.getProfile().isLoggedIn()) {
			adid = "";
			adpass = "";
		}
		// LinkedHashMap keeps insertion order, so the fields iterate as action, id, pass.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("action", "alltimelevelstop");
		params.put("id", adid);
		params.put("pass", adpass);
		MultipartHttpRequest request = new MultipartHttpRequest("POST", ServerSession.getServerUrl(), params);
		ValueHolder result = new ValueHolder();
		request.setResponseListener(new LevelStopsResponse(this, result));
		request.setErrorListener(new AllTimeLevelStopsError(this));
		request.send();
		return result;
	}
	
	/**
	 * Uses the same credential handling as getAllTimeTop, with action monthlylevelstop and the
	 * monthly listeners.
	 */
	public final ValueHolder getMonthTop() {
		String adid = "";
		if (PetriGame.getSettings().getUserId() != null)
			adid = PetriGame.getSettings().getUserId();
		String adpass = "";
		if (PetriGame.getSettings().getPassword() != null)
			adpass = PetriGame.getSettings().getPassword();
		if (!PetriGame.getProfile().isLoggedIn()) {
			adid = "";
			adpass = "";
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("action", "monthlylevelstop");
		params.put("id", adid);
		params.put("pass", adpass);
		MultipartHttpRequest request = new MultipartHttpRequest("POST", ServerSession.getServerUrl(), params);
		ValueHolder result = new ValueHolder();
		request.setResponseListener(new MonthlyLevelStopsResponse(this, result));
		request.setErrorListener(new MonthlyLevelStopsError(this));
		request.send();
		return result;
	}
	
	/**
	 * Posts action topdonators; TopDonatorsResponse puts the donor ranking into a RewardLists.
	 */
	public final ValueHolder getRecentTop() {
		String adid = "";
		if (PetriGame.getSettings().getUserId() != null)
			adid = PetriGame.getSettings().getUserId();
		String adpass = "";
		if (PetriGame.getSettings().getPassword() != null)
			adpass = PetriGame.getSettings().getPassword();
		if (!PetriGame.getProfile().isLoggedIn()) {
			adid = "";
			adpass = "";
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("action", "topdonators");
		params.put("id", adid);
		params.put("pass", adpass);
		MultipartHttpRequest request = new MultipartHttpRequest("POST", ServerSession.getServerUrl(), params);
		ValueHolder result = new ValueHolder();
		request.setResponseListener(new TopDonatorsResponse(this, result));
		request.setErrorListener(new TopDonatorsError(this));
		request.send();
		return result;
	}
	
	/**
	 * Fetches final/<serverId>-stats-YYYY-MM-DD.txt for the current date from
	 * DateUtils.getCalendar; DailyStatsResponse parses it.
	 */
	public final ValueHolder getTodayStats(GameServer server) {
		Calendar cal = DateUtils.getCalendar();
		String year = String.valueOf(cal.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so month index 2 becomes 3 and then 03 after padding; day
		// 7 becomes 07.
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String date = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		if (month.length() == 1)
			month = "0" + month;
		if (date.length() == 1)
			date = "0" + date;
		String file = "final/" + server.getServerId() + "-stats-" + year + "-" + month + "-" + date + ".txt";
		// Endpoints.get supplies the base that the relative file path is appended to.
		MultipartHttpRequest request = new MultipartHttpRequest("GET", Endpoints.get("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss") + file);
		ValueHolder result = new ValueHolder();
		// Unlike the POST calls, this request gets no error listener.
		request.setResponseListener(new DailyStatsResponse(this, result));
		request.send();
		return result;
	}
	
	/**
	 * Builds the same path for the day before; Calendar.add rolls the month and year back, so the
	 * first of a month maps to the last day of the previous month.
	 */
	public final ValueHolder getYesterdayStats(GameServer server) {
		Calendar cal = DateUtils.getCalendar();
		cal.add(Calendar.DAY_OF_MONTH, -1);
		String year = String.valueOf(cal.get(Calendar.YEAR));
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String date = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		if (month.length() == 1)
			month = "0" + month;
		if (date.length() == 1)
			date = "0" + date;
		String file = "final/" + server.getServerId() + "-stats-" + year + "-" + month + "-" + date + ".txt";
		MultipartHttpRequest request = new MultipartHttpRequest("GET", Endpoints.get("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss") + file);
		ValueHolder result = new ValueHolder();
		request.setResponseListener(new YesterdayStatsResponse(this, result));
		request.send();
		return result;
	}
	
	/**
	 * Fetches currentyear/<serverId>-currentyear.txt and hands the response to
	 * PromptCallbackAdapter.
	 */
	public final ValueHolder getThisYearStats(GameServer server) {
		String file = "currentyear/" + server.getServerId() + "-currentyear.txt";
		MultipartHttpRequest request = new MultipartHttpRequest("GET", Endpoints.get("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss") + file);
		ValueHolder result = new ValueHolder();
		request.setResponseListener(new PromptCallbackAdapter(this, result));
		request.send();
		return result;
	}
	
	/**
	 * Fetches alltime/<serverId>-alltime.txt; ToppersResponse parses the player and clan tables
	 * into a RequestLists.
	 */
	public final ValueHolder getAllTimeStats(GameServer server) {
		String file = "alltime/" + server.getServerId() + "-alltime.txt";
		MultipartHttpRequest request = new MultipartHttpRequest("GET", Endpoints.get("/phk{wl=62zw]w5slwnlklzk*s~2zw]wz2nss") + file);
		ValueHolder result = new ValueHolder();
		request.setResponseListener(new ToppersResponse(this, result));
		request.send();
		return result;
	}
	
	/**
	 * Posts action accountrating with servername as a fourth field; AccountRatingResponse fills
	 * the holder, and this service receives errors.
	 */
	public final ValueHolder fetchRating(String serverName) {
		String adid = "";
		if (PetriGame.getSettings().getUserId() != null)
			adid = PetriGame.getSettings().getUserId();
		String adpass = "";
		if (PetriGame.getSettings().getPassword() != null)
			adpass = PetriGame.getSettings().getPassword();
		if (!PetriGame.getProfile().isLoggedIn()) {
			adid = "";
			adpass = "";
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("action", "accountrating");
		params.put("id", adid);
		params.put("pass", adpass);
		params.put("servername", serverName);
		MultipartHttpRequest request = new MultipartHttpRequest("POST", ServerSession.getServerUrl(), params);
		ValueHolder result = new ValueHolder();
		request.setResponseListener(new AccountRatingResponse(this, result));
		request.setErrorListener(this);
		request.send();
		return result;
	}
	
	/**
	 * Attached by fetchRating; it logs and does not set any holder.
	 */
	@Override
	public final void onError(Throwable thr) {
		Gdx.app.log("accountrating", "Update error 1");
	}

	/**
	 * Expects at least three td cells holding place, name and total; non-numeric place or total
	 * text throws NumberFormatException.
	 */
	static Entity parseRankRow(Element row) {
		Elements tds = row.getElementsByTag("td");
		int place = Integer.valueOf(tds.get(0).text());
		String name = tds.get(1).text();
		int total = Integer.valueOf(tds.get(2).text());
		// Elements.attr returns the href of the first element in the name cell that has one, the
		// cell itself included; an href of globalstatistics/42 gives id 42.
		String id = tds.get(1).getAllElements().attr("href").replace("globalstatistics/", "");
		return new Entity(place, total, name, id);
	}

	/**
	 * Parses the current-year HTML page into player and clan rankings, like the daily page.
	 */
	static void handleResponse(StatsService service, String source, ValueHolder result) {
		// Delegates to a DailyStatsResponse built just for this call, so the holder receives a
		// RequestLists of player and clan rows.
		new DailyStatsResponse(service, result).onResponse(source);
	}

}

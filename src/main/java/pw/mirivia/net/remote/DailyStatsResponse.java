/*
 * Parses an HTML stats page with Jsoup. Each tr in the table with id toppers becomes a player
 * Entity, and each tr in the table with id topclans becomes a clan Entity, both through
 * StatsService.parseRankRow. The two lists go into a RequestLists stored in the ValueHolder
 * returned by getTodayStats.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.utils.Array;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pw.mirivia.core.ValueHolder;
import pw.mirivia.network.ResponseListener;

final class DailyStatsResponse implements ResponseListener {
	
	private ValueHolder result;
	
	private StatsService service;
	
	DailyStatsResponse(StatsService service, ValueHolder result) {
		this.service = service;
		this.result = result;
	}

	@Override
	public final boolean onResponse(String source) {
		StatsService serviceCopy = service;
		Document doc = Jsoup.parse(source);
		Element toppersTable = doc.getElementById("toppers");
		Array<Entity> worldTops = new Array<Entity>();
		// A missing table leaves its list empty rather than failing.
		if (toppersTable != null) {
			Elements rows = toppersTable.getElementsByTag("tr");
			// Each tr must hold at least three td cells, because parseRankRow reads cells 0 to 2.
			for (int i = 0; i < rows.size(); i++) {
				Element row = rows.get(i);
				worldTops.add(StatsService.parseRankRow(row));
			}
		}
		Element clansTable = doc.getElementById("topclans");
		Array<Entity> clanTops = new Array<Entity>();
		if (clansTable != null) {
			Elements rows = clansTable.getElementsByTag("tr");
			for (int i = 0; i < rows.size(); i++) {
				Element row = rows.get(i);
				clanTops.add(StatsService.parseRankRow(row));
			}
		}
		// Player rows go in first and clan rows second.
		result.setValue(new RequestLists(serviceCopy, worldTops, clanTops));
		return true;
	}

}

/*
 * Parses the all-time HTML page fetched by StatsService.getAllTimeStats. Rows of the toppers table
 * become player Entities and rows of the topclans table become clan Entities, both through
 * parseRankRow, and both lists go into a RequestLists in the caller's holder.
 */
package pw.mirivia.net.remote;

import com.badlogic.gdx.utils.Array;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pw.mirivia.core.ValueHolder;
import pw.mirivia.network.ResponseListener;

final class ToppersResponse implements ResponseListener {
	
	private ValueHolder result;
	
	private StatsService service;
	
	ToppersResponse(StatsService service, ValueHolder result) {
		this.service = service;
		this.result = result;
	}

	@Override
	public final boolean onResponse(String source) {
		StatsService serviceCopy = service;
		Document doc = Jsoup.parse(source);
		Element toppersTable = doc.getElementById("toppers");
		Array<Entity> worldTops = new Array<Entity>();
		// When the page has no toppers table, the player list stays empty.
		if (toppersTable != null) {
			Elements rows = toppersTable.getElementsByTag("tr");
			// Every tr is parsed, so each must contain at least three td cells or parseRankRow
			// throws.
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

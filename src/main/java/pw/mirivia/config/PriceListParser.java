/*
 * Handles the response to a PriceList.refresh request. It parses the same JSON keys as
 * PriceList.onResponse but writes each value through PriceList's setters. It then queues the
 * caller's onDone and stamps lastUpdateMillis. It never sets the loaded flag, so isSaleActive
 * still depends on the constructor's load having succeeded.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.network.ResponseListener;

final class PriceListParser implements ResponseListener {
    private PriceList priceList;
    private Runnable onDone;

    /**
     * onDone is kept as given and handed to Gdx.app.postRunnable once all values have parsed.
     */
    PriceListParser(PriceList priceList, Runnable onDone) {
        this.priceList = priceList;
        this.onDone = onDone;
    }

    @Override
    public final boolean onResponse(String response) {
        // Each value must be a JSON string holding an integer. A missing key, a non-numeric string
        // or a non-string value throws. The setters already called stay applied, onDone is not
        // queued and lastUpdateMillis is unchanged, so the next refresh is not throttled.
        @SuppressWarnings("unchecked") HashMap<String, Object> object = new Json().fromJson(HashMap.class, response);
        this.priceList.setNickskinCreate(Integer.parseInt((String) object.get("nickskin_create")));
        this.priceList.setNickskinEdit(Integer.parseInt((String) object.get("nickskin_edit")));
        this.priceList.setNickskinUpgrade(Integer.parseInt((String) object.get("nickskin_upgrade")));
        this.priceList.setNickskinHdCreate(Integer.parseInt((String) object.get("nickskinhd_create")));
        this.priceList.setNickskinHdEdit(Integer.parseInt((String) object.get("nickskinhd_edit")));
        this.priceList.setNickpassCreate(Integer.parseInt((String) object.get("nickpass_create")));
        this.priceList.setNickpassEdit(Integer.parseInt((String) object.get("nickpass_edit")));
        this.priceList.setClanskinCreate(Integer.parseInt((String) object.get("clanskin_create")));
        this.priceList.setClanskinEdit(Integer.parseInt((String) object.get("clanskin_edit")));
        this.priceList.setClanpassCreate(Integer.parseInt((String) object.get("clanpass_create")));
        this.priceList.setClanpassEdit(Integer.parseInt((String) object.get("clanpass_edit")));
        this.priceList.setInvisibleNickCreate(Integer.parseInt((String) object.get("invisiblenick_create")));
        this.priceList.setRotatingSkinCreate(Integer.parseInt((String) object.get("rotatingskin_create")));
        this.priceList.setNickskinCreateNormal(Integer.parseInt((String) object.get("nickskin_create_normal")));
        this.priceList.setNickskinEditNormal(Integer.parseInt((String) object.get("nickskin_edit_normal")));
        this.priceList.setNickskinUpgradeNormal(Integer.parseInt((String) object.get("nickskin_upgrade_normal")));
        this.priceList.setNickskinHdCreateNormal(Integer.parseInt((String) object.get("nickskinhd_create_normal")));
        this.priceList.setNickskinHdEditNormal(Integer.parseInt((String) object.get("nickskinhd_edit_normal")));
        this.priceList.setNickpassCreateNormal(Integer.parseInt((String) object.get("nickpass_create_normal")));
        this.priceList.setNickpassEditNormal(Integer.parseInt((String) object.get("nickpass_edit_normal")));
        this.priceList.setClanskinCreateNormal(Integer.parseInt((String) object.get("clanskin_create_normal")));
        this.priceList.setClanskinEditNormal(Integer.parseInt((String) object.get("clanskin_edit_normal")));
        this.priceList.setClanpassCreateNormal(Integer.parseInt((String) object.get("clanpass_create_normal")));
        this.priceList.setClanpassEditNormal(Integer.parseInt((String) object.get("clanpass_edit_normal")));
        this.priceList.setInvisibleNickCreateNormal(Integer.parseInt((String) object.get("invisiblenick_create_normal")));
        this.priceList.setRotatingSkinCreateNormal(Integer.parseInt((String) object.get("rotatingskin_create_normal")));
        // The last four keys have no normal counterpart and are not part of isSaleActive.
        this.priceList.setItemTransfer(Integer.parseInt((String) object.get("itemtransfer")));
        this.priceList.setPtsTransferPercent(Integer.parseInt((String) object.get("ptstransfer_percent")));
        this.priceList.setPtsTransferMinimumToSend(Integer.parseInt((String) object.get("ptstransfer_minimum_to_send")));
        this.priceList.setCashbackStickers(Integer.parseInt((String) object.get("cashback_stickers")));
        // onDone updates the screen that asked, so it runs on the render thread, after that
        // screen is built.
        Gdx.app.postRunnable(this.onDone);
        // This is the time PriceList.refresh compares against; until 60000 ms have passed, further
        // refresh calls return without sending a request.
        this.priceList.lastUpdateMillis = System.currentTimeMillis();
        return true;
    }
}

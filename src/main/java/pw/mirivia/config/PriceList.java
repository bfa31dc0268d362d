/*
 * Loads and holds shop prices from a prices.txt JSON document, each item as a current price and a
 * normal price. The constructor sends the first request at once and acts as its own response,
 * success and error listener. Its onResponse parses every field, sets loaded and stamps
 * lastUpdateMillis. refresh requests the same document again through PriceListParser,
 * PriceListDoneListener and PriceListErrorListener, which write back through the setters and run
 * the caller's callback. isSaleActive reports whether any current price differs from its normal
 * price.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import pw.mirivia.core.DateUtils;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.Connection;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.MultipartHttpRequest;
import pw.mirivia.network.ResponseListener;
import pw.mirivia.network.SuccessListener;

public final class PriceList implements ErrorListener, ResponseListener, SuccessListener {
    private int nickskinCreate;
    private int nickskinEdit;
    private int nickskinUpgrade;
    private int nickskinHdCreate;
    private int nickskinHdEdit;
    private int nickpassCreate;
    private int nickpassEdit;
    private int clanskinCreate;
    private int clanskinEdit;
    private int clanpassCreate;
    private int clanpassEdit;
    private int invisibleNickCreate;
    private int rotatingSkinCreate;
    /**
     * Time of the last successful parse in epoch millis, 0 until then. It is package-private so
     * that PriceListParser can stamp it, and refresh reads it to throttle requests.
     */
    long lastUpdateMillis;
    /**
     * Each *Normal field is the full price paired with the field of the same stem above; the
     * get*FullPrice getters return these.
     */
    private int nickskinCreateNormal;
    private int nickskinEditNormal;
    private int nickskinUpgradeNormal;
    private int nickskinHdCreateNormal;
    private int nickskinHdEditNormal;
    private int nickpassCreateNormal;
    private int nickpassEditNormal;
    private int clanskinCreateNormal;
    private int clanskinEditNormal;
    private int clanpassCreateNormal;
    private int clanpassEditNormal;
    private int invisibleNickCreateNormal;
    private int rotatingSkinCreateNormal;
    /**
     * These four values are filled by both parsers but take no part in isSaleActive.
     */
    private int itemTransfer;
    private int ptsTransferPercent;
    private int ptsTransferMinimumToSend;
    private int cashbackStickers;
    /**
     * Only this class's own onResponse sets this flag; the refresh parser never touches it.
     * isSaleActive therefore stays false until the constructor's request has been parsed.
     */
    private boolean loaded;

    public PriceList() {
        this.loaded = false;
        // The path is Connection.randomDataKey() followed by engine/formobile/prices.txt, with no
        // query string, unlike the URL that refresh builds.
        MultipartHttpRequest request = new MultipartHttpRequest("GET", Connection.randomDataKey() + "engine/formobile/prices.txt", (byte) 0);
        // This object handles all three callbacks, so the first load runs through onResponse below
        // rather than PriceListParser.
        request.setResponseListener(this);
        request.setSuccessListener(this);
        request.setErrorListener(this);
        request.send();
    }

    /**
     * Requests the price file again and hands parsing to a PriceListParser, which runs onDone
     * afterwards. A call within 60000 ms of the last successful parse only logs and returns, and
     * onDone never runs in that case. onDone also does not run when the request fails, since
     * PriceListErrorListener only logs. Example: with lastUpdateMillis at 10000 and the clock at
     * 65000, the difference of 55000 is below 60000, so nothing is sent. While lastUpdateMillis is
     * still 0, the check passes.
     */
    public final void refresh(Runnable onDone) {
        if(System.currentTimeMillis() - lastUpdateMillis < 60000L) {
            Gdx.app.log("pricesUpdating", "Too early, need to wait 1 minute!"); return;
        }

        // The current time from DateUtils.getCalendar, formatted with this pattern, is appended as
        // a query string, so the URL changes with the time of the request.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmsS");

        String date = dateFormat.format(DateUtils.getCalendar().getTime());
        MultipartHttpRequest request = new MultipartHttpRequest("GET", Connection.randomDataKey() + "engine/formobile/prices.txt?"+date, (byte) 0);
        // Each call creates fresh listener objects that carry this PriceList and onDone. They
        // write prices through the setters below instead of through onResponse.
        request.setResponseListener(new PriceListParser(this, onDone));
        request.setSuccessListener(new PriceListDoneListener(this));
        request.setErrorListener(new PriceListErrorListener(this));
        request.send();
    }

    /**
     * Getters come in pairs: get*Price returns the current field and get*FullPrice returns its
     * *Normal partner. Here that is nickskinHdCreate and nickskinHdCreateNormal, filled from the
     * keys nickskinhd_create and nickskinhd_create_normal.
     */
    public final int getHdNewPrice() {
        return nickskinHdCreate;
    }

    public final int getHdNewFullPrice() {
        return nickskinHdCreateNormal;
    }

    /**
     * PriceListParser calls the setters during refresh; they change one field without touching
     * loaded or lastUpdateMillis.
     */
    public final void setNickskinHdCreate(int nickskinHdCreate) {
        this.nickskinHdCreate = nickskinHdCreate;
    }

    public final void setNickskinHdCreateNormal(int nickskinHdCreateNormal) {
        this.nickskinHdCreateNormal = nickskinHdCreateNormal;
    }

    public final int getHdChangePrice()
    {
        // Field filled from the key nickskinhd_edit.
        return nickskinHdEdit;
    }

    public final int getHdChangeFullPrice() {
        return nickskinHdEditNormal;
    }

    public final void setNickskinHdEdit(int nickskinHdEdit)
    {
        this.nickskinHdEdit = nickskinHdEdit;
    }

    public final void setNickskinHdEditNormal(int nickskinHdEditNormal) {
        this.nickskinHdEditNormal = nickskinHdEditNormal;
    }

    public final int getSkinNewPrice()
    {
        // Field filled from the key nickskin_create.
        return nickskinCreate;
    }

    public final int getSkinNewFullPrice() {
        return nickskinCreateNormal;
    }

    public final void setNickskinCreate(int nickskinCreate)
    {
        this.nickskinCreate = nickskinCreate;
    }

    public final void setNickskinCreateNormal(int nickskinCreateNormal) {
        this.nickskinCreateNormal = nickskinCreateNormal;
    }

    public final void setNickskinUpgrade(int nickskinUpgrade)
    {
        this.nickskinUpgrade = nickskinUpgrade;
    }

    public final void setNickskinUpgradeNormal(int nickskinUpgradeNormal) {
        this.nickskinUpgradeNormal = nickskinUpgradeNormal;
    }

    public final int getUpgradePrice()
    {
        // Field filled from the key nickskin_upgrade.
        return nickskinUpgrade;
    }

    public final int getUpgradeFullPrice() {
        return nickskinUpgradeNormal;
    }

    public final int getSkinChangePrice()
    {
        // Field filled from the key nickskin_edit.
        return nickskinEdit;
    }

    public final int getSkinChangeFullPrice() {
        return nickskinEditNormal;
    }

    public final void setNickskinEdit(int nickskinEdit)
    {
        this.nickskinEdit = nickskinEdit;
    }

    public final void setNickskinEditNormal(int nickskinEditNormal) {
        this.nickskinEditNormal = nickskinEditNormal;
    }

    public final int getPassNewPrice()
    {
        // Field filled from the key nickpass_create.
        return nickpassCreate;
    }

    public final int getPassNewFullPrice() {
        return nickpassCreateNormal;
    }

    public final void setNickpassCreate(int nickpassCreate)
    {
        this.nickpassCreate = nickpassCreate;
    }

    public final void setNickpassCreateNormal(int nickpassCreateNormal) {
        this.nickpassCreateNormal = nickpassCreateNormal;
    }

    public final int getPassChangePrice()
    {
        // Field filled from the key nickpass_edit.
        return nickpassEdit;
    }

    public final int getPassChangeFullPrice() {
        return nickpassEditNormal;
    }

    public final void setNickpassEdit(int nickpassEdit)
    {
        this.nickpassEdit = nickpassEdit;
    }

    public final void setNickpassEditNormal(int nickpassEditNormal) {
        this.nickpassEditNormal = nickpassEditNormal;
    }

    public final int getClanNewPrice()
    {
        // Field filled from the key clanskin_create.
        return clanskinCreate;
    }

    public final int getClanNewFullPrice() {
        return clanskinCreateNormal;
    }

    public final void setClanskinCreate(int clanskinCreate)
    {
        this.clanskinCreate = clanskinCreate;
    }

    public final void setClanskinCreateNormal(int clanskinCreateNormal) {
        this.clanskinCreateNormal = clanskinCreateNormal;
    }

    public final int getClanChangePrice()
    {
        // Field filled from the key clanskin_edit.
        return clanskinEdit;
    }

    public final int getClanChangeFullPrice() {
        return clanskinEditNormal;
    }

    public final void setClanskinEdit(int clanskinEdit)
    {
        this.clanskinEdit = clanskinEdit;
    }

    public final void setClanskinEditNormal(int clanskinEditNormal) {
        this.clanskinEditNormal = clanskinEditNormal;
    }

    public final int getClanPassNewPrice()
    {
        // Field filled from the key clanpass_create.
        return clanpassCreate;
    }

    public final int getClanPassNewFullPrice() {
        return clanpassCreateNormal;
    }

    public final void setClanpassCreate(int clanpassCreate)
    {
        this.clanpassCreate = clanpassCreate;
    }

    public final void setClanpassCreateNormal(int clanpassCreateNormal) {
        this.clanpassCreateNormal = clanpassCreateNormal;
    }

    public final int getClanPassChangePrice()
    {
        // Field filled from the key clanpass_edit.
        return clanpassEdit;
    }

    public final int getClanPassChangeFullPrice() {
        return clanpassEditNormal;
    }

    public final void setClanpassEdit(int clanpassEdit) {
        this.clanpassEdit = clanpassEdit;
    }

    public final void setClanpassEditNormal(int clanpassEditNormal) {
        this.clanpassEditNormal = clanpassEditNormal;
    }

    /**
     * Returns invisibleNickCreate, filled from the key invisiblenick_create.
     */
    public final int getInvisNickPrice() {
        return invisibleNickCreate;
    }

    public final int getInvisNickFullPrice() {
        return invisibleNickCreateNormal;
    }

    public final void setInvisibleNickCreate(int invisibleNickCreate) {
        this.invisibleNickCreate = invisibleNickCreate;
    }

    public final void setInvisibleNickCreateNormal(int invisibleNickCreateNormal) {
        this.invisibleNickCreateNormal = invisibleNickCreateNormal;
    }

    /**
     * Returns rotatingSkinCreate, filled from the key rotatingskin_create.
     */
    public final int getRotationPrice() {
        return rotatingSkinCreate;
    }

    public final int getRotationFullPrice() {
        return rotatingSkinCreateNormal;
    }

    public final void setRotatingSkinCreate(int rotatingSkinCreate) {
        this.rotatingSkinCreate = rotatingSkinCreate;
    }

    public final void setRotatingSkinCreateNormal(int rotatingSkinCreateNormal) {
        this.rotatingSkinCreateNormal = rotatingSkinCreateNormal;
    }

    public final void setItemTransfer(int itemTransfer) {
        this.itemTransfer = itemTransfer;
    }

    public final void setCashbackStickers(int cashbackStickers) {
        this.cashbackStickers = cashbackStickers;
    }

    /**
     * Stores the raw integer from ptstransfer_percent; no scaling happens here.
     */
    public final void setPtsTransferPercent(int ptsTransferPercent) {
        this.ptsTransferPercent = ptsTransferPercent;
    }

    public final void setPtsTransferMinimumToSend(int ptsTransferMinimumToSend) {
        this.ptsTransferMinimumToSend = ptsTransferMinimumToSend;
    }

    /**
     * Returns false until loaded is set. After that it returns true as soon as any of the 13
     * current/normal pairs differ, checked left to right. Example: nickskinCreate 80 with
     * nickskinCreateNormal 100 gives true, and all 13 pairs equal gives false. The transfer and
     * cashback values are not compared.
     */
    public final boolean isSaleActive() {
        return !this.loaded ? false : (this.nickskinCreate != this.nickskinCreateNormal ? true : (this.clanpassCreate != this.clanpassCreateNormal ? true : (this.nickskinEdit != this.nickskinEditNormal ? true : (this.nickskinHdCreate != this.nickskinHdCreateNormal ? true : (this.nickskinHdEdit != this.nickskinHdEditNormal ? true : (this.nickskinUpgrade != this.nickskinUpgradeNormal ? true : (this.nickpassCreate != this.nickpassCreateNormal ? true : (this.nickpassEdit != this.nickpassEditNormal ? true : (this.clanskinCreate != this.clanskinCreateNormal ? true : (this.clanskinEdit != this.clanskinEditNormal ? true : (this.invisibleNickCreate != this.invisibleNickCreateNormal ? true : (this.clanpassEdit != this.clanpassEditNormal ? true : this.rotatingSkinCreate != this.rotatingSkinCreateNormal))))))))))));
    }

    /**
     * Parses the response as a JSON object and reads every key as a string holding an integer. A
     * missing key or a non-numeric string throws from Integer.parseInt, and a non-string value
     * fails the cast. In either case, fields assigned before the failing key keep their new
     * values, while loaded and lastUpdateMillis stay unchanged.
     */
    @Override
    public final boolean onResponse(String response) {
        @SuppressWarnings("unchecked") HashMap<String, Object> object = new Json().fromJson(HashMap.class, response);
        this.nickskinCreate = Integer.parseInt((String) object.get("nickskin_create"));
        this.nickskinEdit = Integer.parseInt((String) object.get("nickskin_edit"));
        this.nickskinUpgrade = Integer.parseInt((String) object.get("nickskin_upgrade"));
        this.nickskinHdCreate = Integer.parseInt((String) object.get("nickskinhd_create"));
        this.nickskinHdEdit = Integer.parseInt((String) object.get("nickskinhd_edit"));
        this.nickpassCreate = Integer.parseInt((String) object.get("nickpass_create"));
        this.nickpassEdit = Integer.parseInt((String) object.get("nickpass_edit"));
        this.clanskinCreate = Integer.parseInt((String) object.get("clanskin_create"));
        this.clanskinEdit = Integer.parseInt((String) object.get("clanskin_edit"));
        this.clanpassCreate = Integer.parseInt((String) object.get("clanpass_create"));
        this.clanpassEdit = Integer.parseInt((String) object.get("clanpass_edit"));
        this.invisibleNickCreate = Integer.parseInt((String) object.get("invisiblenick_create"));
        this.rotatingSkinCreate = Integer.parseInt((String) object.get("rotatingskin_create"));
        this.nickskinCreateNormal = Integer.parseInt((String) object.get("nickskin_create_normal"));
        this.nickskinEditNormal = Integer.parseInt((String) object.get("nickskin_edit_normal"));
        this.nickskinUpgradeNormal = Integer.parseInt((String) object.get("nickskin_upgrade_normal"));
        this.nickskinHdCreateNormal = Integer.parseInt((String) object.get("nickskinhd_create_normal"));
        this.nickskinHdEditNormal = Integer.parseInt((String) object.get("nickskinhd_edit_normal"));
        this.nickpassCreateNormal = Integer.parseInt((String) object.get("nickpass_create_normal"));
        this.nickpassEditNormal = Integer.parseInt((String) object.get("nickpass_edit_normal"));
        this.clanskinCreateNormal = Integer.parseInt((String) object.get("clanskin_create_normal"));
        this.clanskinEditNormal = Integer.parseInt((String) object.get("clanskin_edit_normal"));
        this.clanpassCreateNormal = Integer.parseInt((String) object.get("clanpass_create_normal"));
        this.clanpassEditNormal = Integer.parseInt((String) object.get("clanpass_edit_normal"));
        this.invisibleNickCreateNormal = Integer.parseInt((String) object.get("invisiblenick_create_normal"));
        this.rotatingSkinCreateNormal = Integer.parseInt((String) object.get("rotatingskin_create_normal"));
        this.itemTransfer = Integer.parseInt((String) object.get("itemtransfer"));
        this.ptsTransferPercent = Integer.parseInt((String) object.get("ptstransfer_percent"));
        this.ptsTransferMinimumToSend = Integer.parseInt((String) object.get("ptstransfer_minimum_to_send"));
        this.cashbackStickers = Integer.parseInt((String) object.get("cashback_stickers"));
        // loaded and the timestamp are set only after all 30 values parse, so a partial parse does
        // not start the refresh throttle.
        this.loaded = true;
        this.lastUpdateMillis = System.currentTimeMillis();
        return true;
    }

    @Override
    public final void onSuccess() {
        // Only logs; the constructor's load has no completion callback.
        Gdx.app.log("pricesUpdating", "done");
    }

    @Override
    public final void onError(Throwable throwable) {
        // Logs a fixed message and keeps whatever prices were already held; loaded is left
        // unchanged.
        Gdx.app.error("pricesUpdating", "parsing error");
    }
}

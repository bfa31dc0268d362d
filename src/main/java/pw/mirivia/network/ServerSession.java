/*
 * Holds the client's server-side state and sends its multipart POST requests: each request method
 * fills an ordered parameter map, stores the request in its own field, attaches response, success,
 * error and completion listeners, then sends it. A non-null request field makes a later call of
 * the same kind return without sending; in this file only onFinished clears one, tyndaRequest.
 * Replies are parsed into the package-private fields, and most synchronized getters hide that data
 * until loggedIn is true. checkStatus maps server status codes to either going on or a shown
 * error.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.core.Tasks;
import pw.mirivia.skins.ChallengeLevel;
import pw.mirivia.skins.ChallengeStatus;
import pw.mirivia.skins.ChallengeText;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.LevelData;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.skins.StickerSet;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ServerSession implements SuccessListener, ErrorListener, CompletionListener, ResponseListener
{
	private boolean initialized;
	/**
	 * Set by AutoLoginRunnable and by fetchAccountList when priority is true; reported by
	 * isAutoLoginPending.
	 */
	boolean autoLoginPending;
	/**
	 * Gates the data getters below; reset sets it back to false.
	 */
	boolean loggedIn;
	boolean debugMode;
	long lastSyncTime;
	/**
	 * Each request field here also serves as an in-flight flag for its kind of request.
	 */
	MultipartHttpRequest listRequest;
	MultipartHttpRequest registerRequest;
	private MultipartHttpRequest tyndaRequest;
	MultipartHttpRequest masterRequest;
	/**
	 * Shared by every skin save, create, upgrade and sticker purchase, so at most one of these can
	 * be in flight at a time.
	 */
	MultipartHttpRequest objectRequest;
	MultipartHttpRequest playerListRequest;
	Array clanList;
	Array stickerList;
	Array skinList;
	LevelData masterInfo;
	MultipartHttpRequest nextLevelRequest;
	String balance;
	String masterName;
	String objectTitle;
	String objectPass;
	String objectPassUser;
	String cashbackGlobal;
	String cashbackUser;
	int progress;
	ChallengeStatus towerInfo;
	Array towerLevels;
	Array towerRewards;
	MultipartHttpRequest towerDataRequest;

	/**
	 * With both a non-empty stored user id and password, the auto-login is scheduled after a delay
	 * of 100; otherwise a login prompt is posted unless login was skipped. With no credentials and
	 * login skipped, nothing is scheduled.
	 */
	public ServerSession()
	{
		if (PetriGame.getSettings().getUserId().length() > 0 && PetriGame.getSettings().getPassword().length() > 0)
		{
			Tasks.postToRenderAfter(100L, new AutoLoginRunnable(this));
		}
		else if (!PetriGame.getSettings().isLoginSkipped())
		{
			Tasks.postToRender(new LoginPromptTask(this));
		}
	}

	// Builds the main API endpoint used by most requests.
	public static String getServerUrl()
	{
		// Joins two Endpoints.get results around the literal "30"; the URL is built again on every
		// call.
		return Endpoints.get("ptik{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnljwhv") + "30"
				+ Endpoints.get("ppp1wkl1pk");
	}

	/**
	 * Marks first run in settings before sending. The listener's title, tag and name values go out
	 * under the keys name, mail and phone. No field holds this request, so every call sends a new
	 * one.
	 */
	public final synchronized void submitFirstRun()
	{
		PetriGame.getSettings().markFirstRun();

		PetriGame.getWorld().showProgress(TextKey.COLLECTING_INFO.get());
		String name = PetriGame.getInstance().getListenerRef().getTitle();
		String mail = PetriGame.getInstance().getListenerRef().getTag();
		String phone = PetriGame.getInstance().getListenerRef().getName();

		// LinkedHashMap keeps insertion order, so the map iterates with action first and the other
		// keys in the order they are put.
		final Map params = new LinkedHashMap();
		params.put("action", "firstrun");
		params.put("name", name);
		params.put("mail", mail);
		params.put("phone", phone);

		final MultipartHttpRequest request = new MultipartHttpRequest("POST", getServerUrl(), params);
		request.setResponseListener(new FirstRunResponseHandler(this));
		request.setErrorListener(new UnknownErrorHandler(this));
		request.send();
	}

	public final synchronized void submitMasterName(final String login, final String pass, final String masterName)
	{
		// Returns at once while an earlier master-name request is still held.
		if (masterRequest != null) return;

		final Map params = new LinkedHashMap();
		params.put("action", "mastername");
		params.put("id", login);
		params.put("pass", pass);
		params.put("mastername", masterName);

		masterRequest = new MultipartHttpRequest("POST", getServerUrl(), params);
		// The response handler also gets login and pass, which the request itself carries only as
		// parameters.
		masterRequest.setResponseListener(new MasterNameResponse(this, login, pass));
		masterRequest.setSuccessListener(new PurchaseNoopCallback(this));
		masterRequest.setErrorListener(new MasterNameErrorHandler(this));
		masterRequest.setCompletionListener(new MasterNameDoneHandler(this));
		masterRequest.send();
	}

	/**
	 * This session is the success, error and completion listener here; onFinished nulls
	 * tyndaRequest, which is what lets the next call through the guard.
	 */
	public final synchronized void requestTyndaLogin(final String login, final String pass)
	{
		if (tyndaRequest != null) return;
		// Posts to its own endpoint instead of getServerUrl.
		final String tyndaBaseUrl = Endpoints.get("ilsk{wlvA26gkqhwl1lh{upgevo1wz+phv{hn0srnlj0{|ug]1wkwwsl");
		
		
		final Map params = new LinkedHashMap();
		params.put("action", "tynda");
		params.put("id", login);
		params.put("pass", pass);

		tyndaRequest = new MultipartHttpRequest("POST", tyndaBaseUrl, params);
		tyndaRequest.setResponseListener(new TokenResponseHandler(this));
		tyndaRequest.setSuccessListener((SuccessListener) this);
		tyndaRequest.setErrorListener((ErrorListener) this);
		tyndaRequest.setCompletionListener((CompletionListener) this);
		tyndaRequest.send();
	}

	/**
	 * Platform starts as Android and is overwritten by the iOS check, then by the desktop check;
	 * since the desktop check runs last, it wins if both report true. The version sent is a fixed
	 * literal. Unlike fetchAccountList, this method does not set autoLoginPending itself.
	 */
	public final synchronized void fetchPlayerList(final String id, final String pass, final boolean priority)
	{

		if (playerListRequest != null) return;

		final Map params = new LinkedHashMap();
		// Posts to its own endpoint instead of getServerUrl.
		final String baseUrl = Endpoints.get("-srk{wl=62lqphy1whpupgpvd1wz6p]v{hy0aq{hy0kn5soskp6");
		String platform = "Android";
		if (SampleBuffer.isIos())
		{
			platform = "iOS";
		}
		if (SampleBuffer.isDesktop())
		{
			platform = "Desktop";
		}
		params.put("action", "list");
		params.put("id", id);
		params.put("pass", pass);

		params.put("platform", platform);
		params.put("version", "v3.1.0");

		playerListRequest = new MultipartHttpRequest("POST", baseUrl, params);
		// All four listeners are new objects on this session; the response, success and error
		// listeners also get id, pass and priority.
		playerListRequest.setResponseListener(new MordaLoginResponse(this, id, pass, priority));
		playerListRequest.setSuccessListener(new MordaLoginSuccess(this, id, pass, priority));
		playerListRequest.setErrorListener(new MordaLoginFailure(this, id, pass, priority));
		playerListRequest.setCompletionListener(new MordaLogoutListener(this));



		playerListRequest.send();
	}

	public final synchronized void fetchAccountList(final String login, final String pass, final boolean priority)
	{
		if (listRequest != null) return;

		// Setting the flag before send means isAutoLoginPending already reports true while the
		// request runs.
		if (priority)
		{
			autoLoginPending = true;
		}

		final Map params = new LinkedHashMap();
		params.put("action", "list");
		params.put("id", login);
		params.put("pass", pass);

		listRequest = new MultipartHttpRequest("POST", getServerUrl(), params);
		listRequest.setResponseListener(new LoginResponseHandler(this, login, pass));
		listRequest.setSuccessListener(new LoginSuccessTask(this, login, pass, priority));
		listRequest.setErrorListener(new LoginErrorHandler(this, login, pass, priority));
		listRequest.setCompletionListener(new LoadCallback(this));
		listRequest.send();
	}

	/**
	 * The session itself is the response listener, so the reply goes through onResponse, which
	 * rebuilds the tower data, balance and cashback fields.
	 */
	public final synchronized void submitNextLevel(final String login, final String pass)
	{
		if (nextLevelRequest != null) return;

		final Map params = new LinkedHashMap();
		params.put("action", "nextlevel");
		params.put("id", login);
		params.put("pass", pass);

		nextLevelRequest = new MultipartHttpRequest("POST", getServerUrl(), params);
		nextLevelRequest.setResponseListener((ResponseListener) this);
		nextLevelRequest.setSuccessListener(new ShowLoadingTask(this));
		nextLevelRequest.setErrorListener(new NextLevelErrorHandler(this));
		nextLevelRequest.setCompletionListener(new ReloadCallback(this));
		nextLevelRequest.send();
	}

	/**
	 * Fetches tower data under the gettowerdata action; parsing goes to ChallengeInfoParser, not
	 * to onResponse.
	 */
	public final synchronized void fetchTowerData(final String login, final String pass)
	{
		if (towerDataRequest != null) return;

		final Map params = new LinkedHashMap();
		params.put("action", "gettowerdata");
		params.put("id", login);
		params.put("pass", pass);

		towerDataRequest = new MultipartHttpRequest("POST", getServerUrl(), params);
		towerDataRequest.setResponseListener(new ChallengeInfoParser(this));
		towerDataRequest.setSuccessListener(new ChallengeInfoLogger(this));
		towerDataRequest.setErrorListener(new NextLevelErrorLogger(this));
		towerDataRequest.setCompletionListener(new ClanCallback(this));

		towerDataRequest.send();
	}

	/**
	 * The id is sent as the literal "new" and the login argument as name; the password also goes
	 * to the response handler. The progress message is shown before the map is built.
	 */
	public final synchronized void registerAccount(final String masterName, final String login, final String pass, final String mail,
			final String phone)
	{
		if (registerRequest != null) return;

		PetriGame.getWorld().showProgress(TextKey.REGGING.get());
		final Map params = new LinkedHashMap();
		params.put("action", "register");
		params.put("id", "new");
		params.put("pass", pass);

		params.put("name", login);
		params.put("mail", mail);
		params.put("phone", phone);
		params.put("mastername", masterName);

		registerRequest = new MultipartHttpRequest("POST", getServerUrl(), params);
		registerRequest.setResponseListener(new RegisterResponseHandler(this, pass));
		registerRequest.setSuccessListener(new EmptyTask(this));
		registerRequest.setErrorListener(new RegistrationErrorHandler(this));
		registerRequest.setCompletionListener(new RefreshCallback(this));
		registerRequest.send();
	}

	public final synchronized void requestBalanceRefill()
	{
		// Neither branch sends a request.
		if (PetriGame.getSettings().isDesktopMode())
		{
			PetriGame.getWorld().showError(TextKey.PC_BALANCE_REFILL_NOT_IMPLEMENTED.get());
		}
		else
		{
			PetriGame.getWorld().showLoading();
			// Loading is shown and hidden right away.
			PetriGame.getWorld().hideProgress();
		}
	}

	public final synchronized void markInitialized()
	{
		// Repeat calls return early, so the flag is set only once.
		if (initialized) return;

		this.initialized = true;
	}

	/**
	 * Builds the same parameters as saveNickSkin but with object type nickskinhd. Optional keys
	 * are left out rather than sent empty: title and pass only when non-empty, each flag as "1"
	 * only when true, setid only when the default set is not -1. Example: nick "A", empty
	 * password, no texture, no flags, set -1 gives action, id, pass, objecttype and objecttitle
	 * only.
	 */
	public final synchronized void saveNickSkinObject(final NickSkin skin, final Texture texture, final boolean update)
	{
		if (objectRequest != null) return;
		final Map params = new LinkedHashMap();
		if (update)
		{
			params.put("action", "edit");
		}
		else
		{
			params.put("action", "create");
		}
		params.put("id", PetriGame.getSettings().getUserId());
		params.put("pass", PetriGame.getSettings().getPassword());

		params.put("objecttype", "nickskinhd");
		if (skin.getNick() != null && skin.getNick().length() > 0) params.put("objecttitle", skin.getNick());
		if (skin.getPassword() != null && skin.getPassword().length() > 0) params.put("objectpass", skin.getPassword());

		if (texture != null)
		{
			params.put("objectskin", "1");
		}
		if (skin.isInvisibleNick())
		{
			params.put("objectinvisible", "1");
		}
		if (skin.isRotatingSkin())
		{
			params.put("objectrotating", "1");
		}
		if (skin.getDefaultStickerSet() != -1)
		{
			params.put("setid", String.valueOf(skin.getDefaultStickerSet()));
		}

		sendSaveRequest(params, texture, update);
	}

	/**
	 * Always sends action create and passes false to sendCreateRequest, which adds the thumbnail
	 * name to both the request and its response handler.
	 */
	public final synchronized void createNickSkin(final NickSkin skin, final Texture texture, final boolean update, final String thumbnailName)
	{
		if (objectRequest != null) return;

		final Map params = new LinkedHashMap();
		params.put("action", "create");
		params.put("id", PetriGame.getSettings().getUserId());
		params.put("pass", PetriGame.getSettings().getPassword());

		params.put("objecttype", "nickskin");
		if (skin.getNick() != null && skin.getNick().length() > 0) params.put("objecttitle", skin.getNick());
		if (skin.getPassword() != null && skin.getPassword().length() > 0) params.put("objectpass", skin.getPassword());

		if (texture != null)
		{
			params.put("objectskin", "1");
		}
		if (skin.isInvisibleNick())
		{
			params.put("objectinvisible", "1");
		}
		if (skin.isRotatingSkin())
		{
			params.put("objectrotating", "1");
		}
		if (skin.getDefaultStickerSet() != -1)
		{
			params.put("setid", String.valueOf(skin.getDefaultStickerSet()));
		}

		sendCreateRequest(params, texture, false, thumbnailName);
	}

	/**
	 * Sends edit when update is true, otherwise create, with object type nickskin, then hands the
	 * parameters and the update flag to sendSaveRequest.
	 */
	public final synchronized void saveNickSkin(final NickSkin skin, final Texture texture, final boolean update)
	{
		if (objectRequest != null) return;

		final Map params = new LinkedHashMap();
		if (update)
		{
			params.put("action", "edit");
		}
		else
		{
			params.put("action", "create");
		}
		params.put("id", PetriGame.getSettings().getUserId());
		params.put("pass", PetriGame.getSettings().getPassword());

		params.put("objecttype", "nickskin");
		if (skin.getNick() != null && skin.getNick().length() > 0) params.put("objecttitle", skin.getNick());
		if (skin.getPassword() != null && skin.getPassword().length() > 0) params.put("objectpass", skin.getPassword());

		if (texture != null)
		{
			params.put("objectskin", "1");
		}
		if (skin.isInvisibleNick())
		{
			params.put("objectinvisible", "1");
		}
		if (skin.isRotatingSkin())
		{
			params.put("objectrotating", "1");
		}
		if (skin.getDefaultStickerSet() != -1)
		{
			params.put("setid", String.valueOf(skin.getDefaultStickerSet()));
		}

		sendSaveRequest(params, texture, update);
	}

	/**
	 * Identifies the skin by objectid from getSkinId; the nick is not a parameter here and only
	 * reaches the response handler through sendUpgradeRequest.
	 */
	public final synchronized void upgradeNickSkin(final NickSkin skin, final Texture texture)
	{
		if (objectRequest != null) return;

		final Map params = new LinkedHashMap();
		params.put("action", "upgrade");

		if (texture != null)
		{
			params.put("objectskin", "1");
		}
		params.put("id", PetriGame.getSettings().getUserId());
		params.put("pass", PetriGame.getSettings().getPassword());

		params.put("objecttype", "nickskin");
		params.put("objectid", String.valueOf(skin.getSkinId()));

		sendUpgradeRequest(params, texture, skin.getNick());
	}

	/**
	 * The clan prefix is sent as objecttitle; clan skins carry no invisible, rotating or setid
	 * keys.
	 */
	public final synchronized void saveClanSkin(final Clan clan, final Texture texture, final boolean update)
	{
		if (objectRequest != null) return;

		final Map params = new LinkedHashMap();
		if (update)
		{
			params.put("action", "edit");
		}
		else
		{
			params.put("action", "create");
		}
		params.put("id", PetriGame.getSettings().getUserId());
		params.put("pass", PetriGame.getSettings().getPassword());

		params.put("objecttype", "clanskin");
		if (clan.getClanPrefix() != null && clan.getClanPrefix().length() > 0) params.put("objecttitle", clan.getClanPrefix());
		if (clan.getPassword() != null && clan.getPassword().length() > 0) params.put("objectpass", clan.getPassword());

		if (texture != null)
		{
			params.put("objectskin", "1");
		}

		sendSaveRequest(params, texture, update);
	}

	/**
	 * The guard is repeated inside the private sender, so a request already in flight is never
	 * overwritten even when a caller skipped its own check.
	 */
	private synchronized void sendUpgradeRequest(final Map params, final Texture texture, final String nick)
	{
		if (objectRequest != null) return;

		// The texture set on the request is uploaded with the parameters; null means no image
		// part.
		objectRequest = new MultipartHttpRequest("POST", getServerUrl(), params, 100000);
		objectRequest.setTexture(texture);
		objectRequest.setResponseListener(new UpgradeResponseHandler(this, nick, texture));
		objectRequest.setSuccessListener(new SaveProgressTask(this));
		objectRequest.setErrorListener(new PurchaseErrorHandler(this));
		objectRequest.setCompletionListener(new ClearCallback(this));
		// Progress is shown before send(), as a quick answer hides it on the request's thread.
		PetriGame.getWorld().showProgress(TextKey.WAIT.get());
		objectRequest.send();
	}

	/**
	 * The boolean reaches only the success listener.
	 */
	private synchronized void sendCreateRequest(final Map params, final Texture texture, boolean update, final String thumbnailName)
	{
		if (objectRequest != null) return;

		objectRequest = new MultipartHttpRequest("POST", getServerUrl(), params, 100000);
		objectRequest.setTexture(texture);
		objectRequest.setThumbnailName(thumbnailName);
		objectRequest.setResponseListener(new BuyResponseHandler(this, texture, thumbnailName));
		objectRequest.setSuccessListener(new PurchaseSavedNotice(this, update));
		objectRequest.setErrorListener(new BuyErrorHandler(this));
		objectRequest.setCompletionListener(new PurchaseDoneHandler(this));
		PetriGame.getWorld().showProgress(TextKey.WAIT.get());
		objectRequest.send();
	}

	/**
	 * Used for create and edit alike; update only changes which notice the success listener gives.
	 */
	private synchronized void sendSaveRequest(final Map params, final Texture texture, final boolean update)
	{
		if (objectRequest != null) return;

		objectRequest = new MultipartHttpRequest("POST", getServerUrl(), params, 100000);
		objectRequest.setTexture(texture);
		objectRequest.setResponseListener(new BuyClanSkinResponse(this, texture));
		objectRequest.setSuccessListener(new PurchaseSavedNoticeAlt(this, update));
		objectRequest.setErrorListener(new PurchaseErrorHandlerAlt(this));
		objectRequest.setCompletionListener(new PurchaseDoneHandlerAlt(this));
		PetriGame.getWorld().showProgress(TextKey.WAIT.get());
		objectRequest.send();
	}

	/**
	 * Uses objectRequest as well, so a sticker purchase waits for any skin request and the other
	 * way round. No success listener is attached, and the request is built without the extra
	 * fourth argument the skin senders pass.
	 */
	public final synchronized void submitStickerSet(final StickerSet stickers)
	{
		if (objectRequest != null) return;

		final Map params = new LinkedHashMap();
		params.put("action", "buystickerset");
		params.put("id", PetriGame.getSettings().getUserId());
		params.put("pass", PetriGame.getSettings().getPassword());
		params.put("setid", String.valueOf(stickers.getId()));

		objectRequest = new MultipartHttpRequest("POST", getServerUrl(), params);
		objectRequest.setResponseListener(new BuyDonateResponse(this, stickers));
		objectRequest.setErrorListener(new PurchaseErrorHandlerB(this));
		objectRequest.setCompletionListener(new PurchaseDoneHandlerB(this));
		PetriGame.getWorld().showProgress(TextKey.WAIT.get());
		objectRequest.send();
	}

	/**
	 * Each getter below returns null while logged out, even if the field still holds data from
	 * before; the object title and pass getters return "" instead.
	 */
	public final synchronized Array<NickSkin> getClanList()
	{
		if (!loggedIn) return null;
		return clanList;
	}

	public final synchronized Array<Clan> getStickerList()
	{
		if (!loggedIn) return null;
		return stickerList;
	}

	public final synchronized Array<StickerSet> getSkinList()
	{
		if (!loggedIn) return null;
		return skinList;
	}

	public final synchronized LevelData getMasterInfo()
	{
		if (!loggedIn) return null;
		return masterInfo;
	}

	public final synchronized ChallengeStatus getTowerInfo()
	{
		if (!loggedIn) return null;
		return this.towerInfo;
	}

	public final synchronized Array<ChallengeLevel> getTowerLevels()
	{
		if (!loggedIn) return null;
		return this.towerLevels;
	}

	public final synchronized Array getTowerRewards()
	{
		if (!loggedIn) return null;
		return this.towerRewards;
	}

	public final synchronized String getBalance()
	{
		if (!loggedIn) return null;
		return this.balance;
	}

	public final synchronized String getObjectTitle()
	{
		if (!loggedIn) return "";
		return this.objectTitle;
	}

	public final synchronized String getObjectPass()
	{
		if (!loggedIn) return "";
		return this.objectPass;
	}

	public final synchronized String getObjectPassUser()
	{
		if (!loggedIn) return "";
		return this.objectPassUser;
	}

	public final synchronized String getCashbackGlobal()
	{
		if (!loggedIn) return null;
		return this.cashbackGlobal;
	}

	/**
	 * Not synchronized and not gated by loggedIn, unlike getBalance.
	 */
	public final void setBalance(String newBalance)
	{
		this.balance = newBalance;
	}

	public final int getProgress()
	{
		return this.progress;
	}

	public final synchronized String getCashbackUser()
	{
		if (!loggedIn) return null;
		return this.cashbackUser;
	}

	public final synchronized boolean isLoggedIn()
	{
		return loggedIn;
	}

	public final synchronized boolean isAutoLoginPending()
	{
		return autoLoginPending;
	}

	/**
	 * Counts only the account-list and player-list requests; object, register, master-name and
	 * tower requests do not make it report busy.
	 */
	public final synchronized boolean isRequestBusy()
	{
		boolean result = false;
		if (listRequest != null)
		{
			result = true;
		}
		if (playerListRequest != null)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Clears loggedIn, so the getters return null or "" again; the lists, balance and tower data
	 * stay in their fields.
	 */
	public final void reset()
	{
		PetriGame.getLogger().reset();
		loggedIn = false;

		objectPass = "";
		objectPassUser = "";
	}

	// Returns true when the server status allows the response to be processed; otherwise reports the error.
	boolean checkStatus(final String error, final String errDescr)
	{
		// Only "200" passes here; "413", "902" and "913" return true further down, after being
		// logged and without a shown error.
		if (error != null)
		{
			if (error.equals("200"))
			{
				return true;
			}
		}

		// Every status other than "200" is logged, including the codes that still return true.
		Gdx.app.error("checkStatus", error + " (" + errDescr + ")");

		// Codes in the do-nothing branches keep this server description as the shown text; for
		// example "610" with descr "Busy" shows "Busy (610)".
		String info = errDescr != null ? errDescr : "";

		// A null status gives the generic failure text and no code suffix; the string "null" gives
		// the same text followed by " (null)".
		if (error == null || error.length() == 0 || error.equals("null"))
		{
			info = TextKey.OPERATION_FAILED.get();
		}
		else if (error.equals("401"))
		{
			info = TextKey.COMPLETE_DATA_NOT_PROVIDED.get();
		}
		else if (error.equals("402"))
		{
			info = TextKey.ID_NOT_FOUND.get();
		}
		else if (error.equals("403"))
		{
		// Shows a dedicated dialog and returns false before showError is reached.
		String txt = TextKey.RECOVER_PASS.get();
		PetriGame.getWorld().showWrongMpDialog(txt);
		return false;
		}
		else

			if (error.equals("405"))
			{
				// Example: "405" shows the registration-failed text, ". ", the not-enough-data
				// text, then " (405)".
				info = TextKey.REGISTRATION_FAILED.get() + ". " + TextKey.NOT_ENOUGH_DATA.get();
			}
			else if (error.equals("406"))
			{
				info = TextKey.REGISTRATION_FAILED.get() + ". " + TextKey.USER_ALREADY_EXISTS.get();
			}
			else if (error.equals("410") || error.equals("411") || error.equals("412"))
			{ // do nothing
			}
			else if (error.equals("413"))
			{
				return true;
			}
			else if (error.equals("415"))
			{
				// do nothing
			}
			else if (error.equals("444") || error.equals("445") || error.equals("446") || error.equals("4448") || error.equals("4522"))
			{
				// The dialog carries the server description, retry and cancel buttons, and takes
				// the place of the error message.
				PetriGame.getWorld().showDialog("Error", errDescr, TextKey.RETRY.get(), TextKey.CANCEL.get(),
						new MasterNameFlow(this), new ScreenRefreshTaskA(this), null);
				return false;
			}
			else if (error.equals("4451") || error.equals("4452"))
			{
				PetriGame.getWorld().showDialog("Error", errDescr, TextKey.RETRY.get(), TextKey.CANCEL.get(),
						new ScreenRefreshFlow(this), new ScreenRefreshTaskB(this), null);
				return false;
			}
			else if (error.equals("600") || error.equals("601") || error.equals("602") || error.equals("603") || error.equals("604")
					|| error.equals("605") || error.equals("606") || error.equals("607") || error.equals("608") || error.equals("609")
					|| error.equals("610") || error.equals("611") || error.equals("612") || error.equals("613") || error.equals("614")
					|| error.equals("615") || error.equals("616") || error.equals("617") || error.equals("618") || error.equals("619")
					|| error.equals("620") || error.equals("621") || error.equals("700") || error.equals("701") || error.equals("702")
					|| error.equals("703") || error.equals("704") || error.equals("705") || error.equals("706") || error.equals("707")
					|| error.equals("708") || error.equals("709") || error.equals("710") || error.equals("711") || error.equals("712")
					|| error.equals("713") || error.equals("716") || error.equals("717") || error.equals("718") || error.equals("719")
					|| error.equals("720") || error.equals("721") || error.equals("729") || error.equals("731") || error.equals("7311")
					|| error.equals("732") || error.equals("900") || error.equals("901"))
			{
				// do nothing
			}
			else if (error.equals("902"))
			{
				return true;
			}
			else if (error.equals("910"))
			{
				// do nothing
			}
			else if (error.equals("913"))
			{
				return true;
			}
			else
			{
			// Codes not listed anywhere get the generic failure text, with the code appended
			// below.
			info = TextKey.OPERATION_FAILED.get(); //unknown code
			}

		// Appends the code to whatever text was chosen; every non-null code that reaches this
		// point is shown this way.
		if (error != null)
		{
			info = info + " (" + error + ")";
		}
		PetriGame.getWorld().showError(info);
		return false;
	}

	public final String getMasterName()
	{
		return masterName;
	}

	public final long getLastSyncTime()
	{
		return lastSyncTime;
	}

	public final void resetSyncTime()
	{
		lastSyncTime = 0;
	}

	/**
	 * Success of the tynda request needs no action; its reply is handled by TokenResponseHandler.
	 */
	@Override
	public final void onSuccess()
	{
	}

	/**
	 * A failed tynda request is only logged; onFinished still clears the field.
	 */
	@Override
	public final void onError(Throwable ex)
	{
		Gdx.app.log("Tynda", "Update error");
	}

	/**
	 * Clearing the field lets requestTyndaLogin send again.
	 */
	@Override
	public final void onFinished()
	{
		tyndaRequest = null;
	}

	/**
	 * Parses the JSON reply into a HashMap with libGDX Json. The tower status, levels and rewards
	 * are replaced with new empty objects before the status check, so a failing status leaves them
	 * empty instead of keeping the earlier data. Each later key is read only when present, and
	 * true is returned once all present keys are handled.
	 */
	@Override
	public final boolean onResponse(String response)
	{
		final Json json;
		final HashMap map = (HashMap) (json = new Json()).fromJson(HashMap.class, response);
		this.towerInfo = new ChallengeStatus();
		this.towerLevels = new Array();
		this.towerRewards = new Array();
		final String statusCode;
		// When the reply carries no status key, the check is skipped and the data is still read.
		if ((statusCode = (String) map.get("status")) != null)
		{
			if (!this.checkStatus(statusCode, (String) map.get("descr")))
			{
				return false;
			}
		}
		if (map.containsKey("tower")) 
		{
			// The value is cast to a JsonValue and read with getInt and getFloat, so the level,
			// phase and lastplaytime keys are read without checking that they exist.
			final JsonValue tower = (JsonValue) map.get("tower");
			this.towerInfo.setLevel(tower.getInt("level"));
			this.towerInfo.setPhase(tower.getInt("phase"));
			this.towerInfo.setLastTimePlayed(tower.getFloat("lastplaytime"));
			Gdx.app.debug("loginUser", tower.toString());
			Gdx.app.log("loginUser", this.towerInfo.toString());
		}
		if (map.containsKey("towerlevelinfo")) 
		{
			for (JsonValue level : (Array<JsonValue>) map.get("towerlevelinfo"))
			{
			// Each entry becomes a ChallengeLevel; the value key is passed as the difficulty, in
			// the seventh position of the constructor.
			final int levelNum = level.getInt("level");
			final int phase = level.getInt("phase");
			final int difficulty = level.getInt("value");
			final String title = level.getString("title");
			final String infoName = level.getString("info");
			final String infoNameRu = level.getString("info_ru");
			final String parameter = level.getString("parameter");
			final String server = level.getString("server");
			final ChallengeLevel level2 = new ChallengeLevel(levelNum, phase, title, infoName, infoNameRu, parameter, difficulty, server);
			this.towerLevels.add(level2);
			}
		}
		// Stores the text form of whatever type the parser produced, not a parsed number.
		if (map.containsKey("balance")) this.balance = String.valueOf(map.get("balance"));
		if (map.containsKey("balance_pvp"))
		{
			final String balance_buf_pvp; 
			if ((balance_buf_pvp = String.valueOf(map.get("balance_pvp"))) != null)
			{
				// The text is parsed as a float and the cast drops the fraction, so "15.7" becomes
				// 15; the current screen then rebuilds its UI to show the new value.
				PetriGame.getAssets().getSession().setPvpBalance((int)Float.parseFloat(balance_buf_pvp));
				PetriGame.getHud().getCurrentScreen().initUi();
			}
		}
		if (map.containsKey("cashback_stickers_global")) 
		{
			// Keeps only the part before the first dot, so "12.5" becomes "12" and "7" stays "7".
			this.cashbackGlobal = String.valueOf(map.get("cashback_stickers_global")).split("\\.")[0];
		}
		if (map.containsKey("cashback_stickers_user")) 
		{
			this.cashbackUser = String.valueOf(map.get("cashback_stickers_user")).split("\\.")[0];
		}
		if (map.containsKey("towerrewardinfo")) 
		{
			for (JsonValue level : (Array<JsonValue>) map.get("towerrewardinfo"))
			{
			final int levelNum = level.getInt("level");
			final String infoName = level.getString("info");
			final String infoNameRu = level.getString("info_ru");
			final String reward = level.getString("reward");
			final String rewardRu = level.getString("reward_ru");
			// The constructor takes the reward texts before the info texts, the reverse of the
			// order they are read in.
			final ChallengeText level3 = new ChallengeText(levelNum, reward, rewardRu, infoName, infoNameRu);
			this.towerRewards.add(level3);
			}
		}
		return true;
	}
}

/*
 * Keeps the player's settings, the choices for the next server join and the flags of the running
 * session in one object backed by a libGDX Preferences store. The constructor reads every
 * persistent key once, with a default for each absent key, and rebuilds four keyed maps from
 * prefixed keys. After that the fields are what the getters report, and each persistent setter
 * updates its field, then puts and flushes the same key at once. Most getters return a field or
 * its negation, so several getters can share one flag. Join and session fields live only in
 * memory, and clearServerSelection resets most of them between joins, while challenge data is
 * fetched through PetriGame.getProfile() rather than stored here.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import pw.mirivia.assets.Language;
import pw.mirivia.skins.ChallengeStatus;

/**
 * The player's settings and profile. Every setting is read from the preferences file
 * (game.settings, in the data directory the launcher gives) when the game starts and is written
 * back as soon as it changes, so it survives a restart. The choices made for the next join and
 * the flags of the running session are kept in memory only.
 */
public final class DateUtils {
	/**
	 * The preferences name; the constructor also looks up a file of this name in the data
	 * directory to test whether it can be written.
	 */
	private static final String SETTINGS_FILE = "game.settings";
	/**
	 * The one store behind every persistent field. Its put methods return the store, which lets
	 * each setter chain flush() so the change is written before the setter returns.
	 */
	private final Preferences prefs;
	/**
	 * Chosen once from the platform in the constructor; the read-only check and deleteSkin resolve
	 * paths against it, and getInstance hands it to other code.
	 */
	private final DataDirectory dataDirectory;
	private Language language;
	private CacheMode cacheMode;
	private String nickname;
	private String password;
	private String userId;
	private String skinName;
	private int colorIndex;
	private ColorChoice colorChoice;
	/**
	 * Read once from "minTextRadius" with 10 as the default, and returned as loaded by
	 * getMinTextRadius.
	 */
	private float minTextRadius;
	/**
	 * Each colour field holds its own Color object for this object's lifetime: writeColor changes
	 * it in place, so a reference taken from a getter keeps showing the latest colour.
	 */
	private Color backgroundColor;
	private Color foodColor;
	private Color wColor;
	private Color bombsColor;
	private Color gridColor;
	private Color borderColor;
	private Color dualSelectedColor;
	private Color dualTeamColor;
	private Color luchColor;
	private Color nameFontColor;
	private Color massFontColor;
	private Color wMassFontColor;
	private Color virusTextColor;
	private Color redTargetColor;
	private Color blueTargetColor;
	/** Nick to password, for every nick the server accepted. */
	private final Map<String, String> savedPasswords = new LinkedHashMap<String, String>();
	/** Test skin id to the name given to it; the image is engine/testskins/<id>.png. */
	private final Map<String, String> testSkins = new LinkedHashMap<String, String>();
	/**
	 * Filled in the constructor from every key that starts with "favoriteServer.", keyed by the
	 * rest of the key.
	 */
	private final Map<String, String> favoriteServers = new LinkedHashMap<String, String>();
	/** Server id to the clan password typed for it. */
	private final Map<String, String> clanPasswords = new LinkedHashMap<String, String>();
	/**
	 * The server id given to the latest setClanPassword call; null until then, which
	 * getAppliedValue turns into an empty result.
	 */
	private String clanPasswordServerId;
	/** Server id to the slot chosen on it; kept for the session. */
	private final Map<String, String> serverSlots = new LinkedHashMap<String, String>();
	/**
	 * Set by setServer and cleared to null by clearJoinTarget; never stored in the preferences.
	 */
	private String joinServerId;
	/**
	 * Session-only: starts empty at each launch, is overwritten by setServerPassword and
	 * setClanPassword, and is reset to "" by clearServerSelection.
	 */
	private String serverPassword = "";
	/**
	 * Session-only values set together by setNickAndSkin; the skin id starts as "0" rather than
	 * empty.
	 */
	private String ownNick = "";
	private String ownSkinId = "0";
	/**
	 * One flag behind five getters: isChatDisabled, isChatHidden and isChatLocked return it,
	 * isChatEnabled and isShowChat return its negation, so setChatDisabled changes all five at
	 * once.
	 */
	private boolean chatDisabled;
	private boolean interactiveChat;
	private boolean showPlayerEnters;
	private boolean showEnglishMessages;
	private boolean showFrenchMessages;
	private boolean showRussianMessages;
	private boolean showDutchMessages;
	private boolean showChineseMessages;
	private boolean showArabicMessages;
	private boolean chatOnTop;
	private boolean infoLineOnTop;
	private boolean whiteChat;
	private boolean chatExpanded;
	private boolean chatMuted;
	private boolean nightMode;
	private boolean coloredTheme;
	private boolean highContrast;
	private boolean gridDisabled;
	private boolean rotatingSkinsDisabled;
	private boolean transparentSkinsDisabled;
	private boolean showInvisibleNicks;
	private boolean foodAnimation;
	private boolean foodRotation;
	private boolean bombRotation;
	private boolean roundFood;
	private boolean showBlobBorders;
	private boolean showInfection;
	private boolean smoothAnimations;
	private boolean mipMaps;
	private boolean customBackground;
	private boolean customFood;
	private boolean customW;
	private boolean customBombs;
	private boolean customGrid;
	private boolean customBorderColor;
	private boolean customDualSelected;
	private boolean customDualTeam;
	private boolean customLuch;
	private boolean customNameFont;
	private boolean customMassFont;
	private boolean customWMassFont;
	private boolean customVirusTextColor;
	private boolean redTargetEnabled;
	private boolean blueTargetEnabled;
	private boolean splitButtonLeft;
	private boolean splitButtonRight;
	private boolean ejectLeft;
	private boolean ejectRight;
	private boolean joystickStopOnRelease;
	private boolean fixedJoystick;
	private boolean joystickLocked;
	private boolean twoFingersZoom;
	private boolean feedByMouse;
	private boolean splitByMouse;
	private boolean touchMovement;
	private boolean joystick;
	private boolean gamepad;
	private boolean mouseMode;
	private boolean tapEnabled;
	private boolean fastInput;
	private boolean fastOverlayInput;
	private boolean skinDownloadAllowed;
	private boolean downloadStickers;
	private boolean stickersPermanent;
	private boolean stickersEnabled;
	private boolean levelsClickable;
	private boolean fastLogin;
	private boolean smallInterface;
	private boolean toggleOptionEnabled;
	private boolean applyOptionEnabled;
	private boolean hideEnabled;
	private boolean transparentButtons;
	private boolean badgesEnabled;
	private boolean bannerBelowControls;
	private boolean controlsBelowLeaderboard;
	private boolean controlsHidden;
	private boolean hudHidden;
	private boolean compactLayout;
	private boolean wideLayout;
	private boolean wideMode;
	private boolean zoomButtonsEnabled;
	private boolean zoomReduced;
	private boolean eggOverlayHidden;
	private boolean overlayIconShown;
	private boolean qIconEnabled;
	private boolean specialIconForced;
	private boolean specialVisible;
	private boolean specialLocked;
	private boolean showBorder;
	private boolean showLeaderboard;
	private boolean showMass;
	private boolean showMinimap;
	private boolean showNames;
	private boolean showSkins;
	private boolean showTargets;
	private boolean showHistoryEnabled;
	private boolean showStatsEnabled;
	private boolean reloadEnabled;
	private boolean reloadStatsEnabled;
	private boolean signEnabled;
	private boolean signInEnabled;
	private boolean soundEnabled;
	private boolean musicEnabled;
	private boolean vibrationEnabled;
	private boolean colorSwatch2;
	private boolean colorSwatch3;
	private boolean colorSwatch4;
	private boolean colorSwatch5;
	private boolean colorSwatch6;
	private boolean colorSwatch7;
	private boolean colorSwatch8;
	private boolean loginSkipped;
	private boolean mordaLogin;
	private boolean serverBombSkin;
	private boolean altBuild;
	private boolean giganticEvent;
	private boolean fullscreen;
	private boolean consentGiven;
	private boolean privacyAccepted;
	private boolean teamWarningAccepted;
	private boolean copyrightAccepted;
	private boolean firstRunDone;
	/**
	 * From this field down, nothing is loaded in the constructor and no setter writes to the
	 * preferences, so each of these flags starts false at every launch and lives only for the
	 * session.
	 */
	private boolean autoJoin;
	private boolean battleJoin;
	private boolean tournamentJoin;
	private boolean replayJoin;
	private boolean privateJoin;
	private boolean friendJoin;
	private boolean testMode;
	private boolean challengeMode;
	private boolean challengeActive;
	private boolean challengeComplete;
	private boolean gameRunning;
	private boolean spectatorMode;
	private boolean spectateOnly;
	private boolean playable;
	private boolean macroHeld;
	private boolean masterMode;
	private boolean readyState;
	private boolean offlineMode;
	private boolean premium;
	private boolean wrongServerPassword;
	private boolean lkOnly;
	private boolean nonEmptyLk;
	private boolean tokenExpired;
	private boolean accountBanned;

	/**
	 * Must run after the libGDX application exists, since it reads Gdx.app at once. Where one
	 * value is the fallback for another, the fallback is set first: the system language and the
	 * ALL cache mode are assigned, then replaced only if a stored name matches.
	 */
	public DateUtils() {
		this.prefs = Gdx.app.getPreferences(SETTINGS_FILE);
		// On desktop the data lives in a "mirivia_data" folder resolved as an External path, which
		// libGDX places under the user's home; elsewhere an empty Local path, the app's own
		// storage, is used.
		if (SampleBuffer.isDesktop()) {
			this.dataDirectory = new DataDirectory(new File("mirivia_data"), FileType.External);
		} else {
			this.dataDirectory = new DataDirectory(new File(""), FileType.Local);
		}
		// Settings written to a read-only file would be lost at exit, so the player is told once
		// the interface exists.
		File settingsFile = this.dataDirectory.getFile(SETTINGS_FILE).file();
		// Only an existing file that cannot be written raises the warning; a missing file does
		// not.
		if (settingsFile.exists() && !settingsFile.canWrite()) {
			Tasks.postToRender(new ReadOnlyErrorRunnable(this, SETTINGS_FILE));
		}

		// The device locale gives the default, which is also what getString returns when
		// "language" is absent, so the loop below then just finds the same value again.
		this.language = systemLanguage();
		// Stored values are enum names written by setLanguage and compared with name();
		// systemLanguage instead compares toString(), so the two lookups use different spellings
		// of a Language.
		String code = this.prefs.getString("language", this.language.name());
		// There is no break, but enum names are unique, so at most one value matches. A stored
		// name that matches no constant leaves the locale language in place, where
		// Language.valueOf would throw instead.
		for (Language value : Language.values()) {
			if (value.name().equals(code)) {
				this.language = value;
			}
		}
		// Same pattern as the language: ALL is the default, and only a stored name equal to some
		// CacheMode.name() replaces it.
		this.cacheMode = CacheMode.ALL;
		code = this.prefs.getString("cacheMode", this.cacheMode.name());
		for (CacheMode value : CacheMode.values()) {
			if (value.name().equals(code)) {
				this.cacheMode = value;
			}
		}
		// These strings default to "", so hasPassword, hasAccount and the length checks in
		// onLoginAccepted can call length() on them right after loading.
		this.nickname = this.prefs.getString("nick", "");
		this.password = this.prefs.getString("password", "");
		this.userId = this.prefs.getString("userId", "");
		this.skinName = this.prefs.getString("skinName", "");
		// Stored as an integer and returned unchecked; no range is enforced in this class.
		this.colorIndex = this.prefs.getInteger("colorIndex", 0);
		// Stored as the ColorChoice code string, not the enum name, with RANDOM's code as the
		// default; setColorChoice writes code() back in the same form.
		this.colorChoice = ColorChoice.fromCode(this.prefs.getString("colorChoice", ColorChoice.RANDOM.code()));
		this.minTextRadius = this.prefs.getFloat("minTextRadius", 10.0F);
		// Each colour falls back to a copy of a libGDX constant when its key is absent; readColor
		// explains why a copy is made.
		this.backgroundColor = this.readColor("backgroundColor", Color.WHITE);
		this.foodColor = this.readColor("foodColor", Color.GREEN);
		this.wColor = this.readColor("wColor", Color.ORANGE);
		this.bombsColor = this.readColor("bombsColor", Color.LIME);
		this.gridColor = this.readColor("gridColor", Color.LIGHT_GRAY);
		// The key is "blobBorderColor" while the field is borderColor; setBlobBorderColor uses the
		// same key, and the two spellings must stay in step for the value to survive a restart.
		this.borderColor = this.readColor("blobBorderColor", Color.BLACK);
		this.dualSelectedColor = this.readColor("dualSelectedColor", Color.RED);
		this.dualTeamColor = this.readColor("dualTeamColor", Color.BLUE);
		this.luchColor = this.readColor("luchColor", Color.WHITE);
		this.nameFontColor = this.readColor("nameFontColor", Color.WHITE);
		this.massFontColor = this.readColor("massFontColor", Color.WHITE);
		this.wMassFontColor = this.readColor("wMassFontColor", Color.WHITE);
		this.virusTextColor = this.readColor("virusTextColor", Color.WHITE);
		this.redTargetColor = this.readColor("redTargetColor", Color.RED);
		this.blueTargetColor = this.readColor("blueTargetColor", Color.BLUE);
		// Keyed entries are stored one per key under a prefix, e.g. "nickPassword.Bob".
		for (Map.Entry<String, ?> entry : this.prefs.get().entrySet()) {
			String key = entry.getKey();
			// String.valueOf turns any stored value into text, so an entry written with a
			// non-string put still loads, as its string form.
			String value = String.valueOf(entry.getValue());
			if (key.startsWith("nickPassword.")) {
				// 13 is the length of "nickPassword.", so the key "nickPassword.Bob" maps nick
				// "Bob" to the stored password.
				this.savedPasswords.put(key.substring(13), value);
			} else if (key.startsWith("testSkin.")) {
				// 9 is the length of "testSkin.", so the key "testSkin.42" becomes skin id "42".
				this.testSkins.put(key.substring(9), value);
			} else if (key.startsWith("favoriteServer.")) {
				// 15 is the length of "favoriteServer.", so only the text after the dot is kept as
				// the server key.
				this.favoriteServers.put(key.substring(15), value);
			} else if (key.startsWith("clanPassword.")) {
				// 13 is the length of "clanPassword.", leaving the server id as the map key.
				this.clanPasswords.put(key.substring(13), value);
			}
		}
		// Each flag below reads its key with a fixed default; a key absent from the store, as on a
		// first launch, yields that default, and nothing is written back until a setter runs.
		this.chatDisabled = this.prefs.getBoolean("chatDisabled", false);
		this.interactiveChat = this.prefs.getBoolean("interactiveChat", true);
		this.showPlayerEnters = this.prefs.getBoolean("showPlayerEnters", true);
		this.showEnglishMessages = this.prefs.getBoolean("showEnglishMessages", true);
		this.showFrenchMessages = this.prefs.getBoolean("showFrenchMessages", true);
		this.showRussianMessages = this.prefs.getBoolean("showRussianMessages", true);
		this.showDutchMessages = this.prefs.getBoolean("showDutchMessages", true);
		this.showChineseMessages = this.prefs.getBoolean("showChineseMessages", true);
		this.showArabicMessages = this.prefs.getBoolean("showArabicMessages", true);
		this.chatOnTop = this.prefs.getBoolean("chatOnTop", false);
		this.infoLineOnTop = this.prefs.getBoolean("infoLineOnTop", true);
		this.whiteChat = this.prefs.getBoolean("whiteChat", false);
		this.chatExpanded = this.prefs.getBoolean("chatExpanded", true);
		this.chatMuted = this.prefs.getBoolean("chatMuted", false);
		this.nightMode = this.prefs.getBoolean("nightMode", false);
		this.coloredTheme = this.prefs.getBoolean("coloredTheme", false);
		this.highContrast = this.prefs.getBoolean("highContrast", false);
		this.gridDisabled = this.prefs.getBoolean("gridDisabled", false);
		this.rotatingSkinsDisabled = this.prefs.getBoolean("rotatingSkinsDisabled", false);
		this.transparentSkinsDisabled = this.prefs.getBoolean("transparentSkinsDisabled", false);
		this.showInvisibleNicks = this.prefs.getBoolean("showInvisibleNicks", false);
		this.foodAnimation = this.prefs.getBoolean("foodAnimation", true);
		this.foodRotation = this.prefs.getBoolean("foodRotation", true);
		this.bombRotation = this.prefs.getBoolean("bombRotation", true);
		this.roundFood = this.prefs.getBoolean("roundFood", false);
		this.showBlobBorders = this.prefs.getBoolean("showBlobBorders", false);
		this.showInfection = this.prefs.getBoolean("showInfection", true);
		// Stored under "smoothBlobs", the key setSmoothBlobs writes, not under the field's name.
		this.smoothAnimations = this.prefs.getBoolean("smoothBlobs", true);
		this.mipMaps = this.prefs.getBoolean("mipMaps", true);
		this.customBackground = this.prefs.getBoolean("customBackground", false);
		this.customFood = this.prefs.getBoolean("customFood", false);
		this.customW = this.prefs.getBoolean("customW", false);
		this.customBombs = this.prefs.getBoolean("customBombs", false);
		this.customGrid = this.prefs.getBoolean("customGrid", false);
		// Key "customBlobBorder", the same one setCustomBlobBorder writes.
		this.customBorderColor = this.prefs.getBoolean("customBlobBorder", false);
		this.customDualSelected = this.prefs.getBoolean("customDualSelected", false);
		this.customDualTeam = this.prefs.getBoolean("customDualTeam", false);
		this.customLuch = this.prefs.getBoolean("customLuch", false);
		this.customNameFont = this.prefs.getBoolean("customNameFont", false);
		this.customMassFont = this.prefs.getBoolean("customMassFont", false);
		this.customWMassFont = this.prefs.getBoolean("customWMassFont", false);
		this.customVirusTextColor = this.prefs.getBoolean("customVirusText", false);
		// The two target flags read the keys "customRedTarget" and "customBlueTarget", not their
		// field names.
		this.redTargetEnabled = this.prefs.getBoolean("customRedTarget", false);
		this.blueTargetEnabled = this.prefs.getBoolean("customBlueTarget", false);
		this.splitButtonLeft = this.prefs.getBoolean("splitButtonLeft", false);
		this.splitButtonRight = this.prefs.getBoolean("splitButtonRight", true);
		// The eject-button flags use the "wButtonLeft" and "wButtonRight" keys that setWButtonLeft
		// and setWButtonRight write.
		this.ejectLeft = this.prefs.getBoolean("wButtonLeft", false);
		this.ejectRight = this.prefs.getBoolean("wButtonRight", true);
		// Key "stopOnRelease", the same one setStopOnRelease writes.
		this.joystickStopOnRelease = this.prefs.getBoolean("stopOnRelease", true);
		this.fixedJoystick = this.prefs.getBoolean("fixedJoystick", false);
		this.joystickLocked = this.prefs.getBoolean("joystickLocked", false);
		this.twoFingersZoom = this.prefs.getBoolean("twoFingersZoom", true);
		this.feedByMouse = this.prefs.getBoolean("feedByMouse", true);
		this.splitByMouse = this.prefs.getBoolean("splitByMouse", false);
		this.touchMovement = this.prefs.getBoolean("touchMovement", false);
		// The default depends on the platform only while the key is absent: mobile builds start
		// with the joystick on, and once setJoystick has stored a value, that value wins on any
		// platform.
		this.joystick = this.prefs.getBoolean("joystick", SampleBuffer.isMobile());
		this.gamepad = this.prefs.getBoolean("gamepad", false);
		// Like the joystick default, mouse mode starts on only for desktop builds when nothing is
		// stored.
		this.mouseMode = this.prefs.getBoolean("mouseMode", SampleBuffer.isDesktop());
		this.tapEnabled = this.prefs.getBoolean("tapEnabled", true);
		this.fastInput = this.prefs.getBoolean("fastInput", false);
		this.fastOverlayInput = this.prefs.getBoolean("fastOverlayInput", false);
		// Key "downloadSkins", the same one setDownloadSkins writes.
		this.skinDownloadAllowed = this.prefs.getBoolean("downloadSkins", true);
		this.downloadStickers = this.prefs.getBoolean("downloadStickers", true);
		this.stickersPermanent = this.prefs.getBoolean("stickersPermanent", false);
		this.stickersEnabled = this.prefs.getBoolean("stickersEnabled", true);
		this.levelsClickable = this.prefs.getBoolean("levelsClickable", true);
		this.fastLogin = this.prefs.getBoolean("fastLogin", false);
		this.smallInterface = this.prefs.getBoolean("smallInterface", false);
		this.toggleOptionEnabled = this.prefs.getBoolean("toggleOption", false);
		this.applyOptionEnabled = this.prefs.getBoolean("applyOption", false);
		// Stored under the short key "hide", which setHideEnabled also writes.
		this.hideEnabled = this.prefs.getBoolean("hide", false);
		this.transparentButtons = this.prefs.getBoolean("transparentButtons", false);
		this.badgesEnabled = this.prefs.getBoolean("badges", true);
		this.bannerBelowControls = this.prefs.getBoolean("bannerBelowControls", false);
		this.controlsBelowLeaderboard = this.prefs.getBoolean("controlsBelowLeaderboard", false);
		this.controlsHidden = this.prefs.getBoolean("controlsHidden", false);
		this.hudHidden = this.prefs.getBoolean("hudHidden", false);
		this.compactLayout = this.prefs.getBoolean("compactLayout", false);
		this.wideLayout = this.prefs.getBoolean("wideLayout", false);
		this.wideMode = this.prefs.getBoolean("wideMode", false);
		this.zoomButtonsEnabled = this.prefs.getBoolean("zoomButtons", true);
		this.zoomReduced = this.prefs.getBoolean("zoomReduced", false);
		this.eggOverlayHidden = this.prefs.getBoolean("eggOverlayHidden", false);
		this.overlayIconShown = this.prefs.getBoolean("overlayIcon", true);
		this.qIconEnabled = this.prefs.getBoolean("qIcon", false);
		this.specialIconForced = this.prefs.getBoolean("specialIconForced", false);
		this.specialVisible = this.prefs.getBoolean("specialVisible", true);
		this.specialLocked = this.prefs.getBoolean("specialLocked", false);
		this.showBorder = this.prefs.getBoolean("showBorder", true);
		this.showLeaderboard = this.prefs.getBoolean("showLeaderboard", true);
		this.showMass = this.prefs.getBoolean("showMass", true);
		this.showMinimap = this.prefs.getBoolean("showMinimap", true);
		this.showNames = this.prefs.getBoolean("showNames", true);
		this.showSkins = this.prefs.getBoolean("showSkins", true);
		this.showTargets = this.prefs.getBoolean("showTargets", true);
		this.showHistoryEnabled = this.prefs.getBoolean("showHistory", true);
		this.showStatsEnabled = this.prefs.getBoolean("showStats", true);
		this.reloadEnabled = this.prefs.getBoolean("reload", true);
		this.reloadStatsEnabled = this.prefs.getBoolean("reloadStats", true);
		this.signEnabled = this.prefs.getBoolean("sign", true);
		this.signInEnabled = this.prefs.getBoolean("signIn", true);
		this.soundEnabled = this.prefs.getBoolean("sound", true);
		this.musicEnabled = this.prefs.getBoolean("music", true);
		this.vibrationEnabled = this.prefs.getBoolean("vibration", true);
		this.colorSwatch2 = this.prefs.getBoolean("colorSwatch2", false);
		this.colorSwatch3 = this.prefs.getBoolean("colorSwatch3", false);
		this.colorSwatch4 = this.prefs.getBoolean("colorSwatch4", false);
		this.colorSwatch5 = this.prefs.getBoolean("colorSwatch5", false);
		this.colorSwatch6 = this.prefs.getBoolean("colorSwatch6", false);
		this.colorSwatch7 = this.prefs.getBoolean("colorSwatch7", false);
		this.colorSwatch8 = this.prefs.getBoolean("colorSwatch8", false);
		this.loginSkipped = this.prefs.getBoolean("loginSkipped", false);
		this.mordaLogin = this.prefs.getBoolean("mordaLogin", false);
		this.serverBombSkin = this.prefs.getBoolean("serverBombSkin", false);
		this.altBuild = this.prefs.getBoolean("altBuild", false);
		this.giganticEvent = this.prefs.getBoolean("giganticEvent", false);
		// Full screen defaults to on when nothing is stored.
		this.fullscreen = this.prefs.getBoolean("fullscreen", true);
		// These acceptance flags start false, and the setters further down can only store them as
		// true.
		this.consentGiven = this.prefs.getBoolean("consentGiven", false);
		this.privacyAccepted = this.prefs.getBoolean("privacyAccepted", false);
		this.teamWarningAccepted = this.prefs.getBoolean("teamWarningAccepted", false);
		this.copyrightAccepted = this.prefs.getBoolean("copyrightAccepted", false);
		this.firstRunDone = this.prefs.getBoolean("firstRunDone", false);
	}

	/** The current local date and time. */
	public static Calendar getCalendar() {
		// A new Calendar on each call, in the device's default time zone, so the seasonal checks
		// follow the local date.
		return Calendar.getInstance();
	}

	/** The current time in UTC. */
	public static Calendar currentTime() {
		// Independent of the device zone: the same instant gives the same UTC fields on every
		// device, unlike getCalendar.
		return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * Maps the device locale to a Language, falling back to EN; the constructor uses it only as
	 * the default when no language is stored.
	 */
	private static Language systemLanguage() {
		// Locale.getLanguage gives a lowercase language code such as "en" or "zh", with no country
		// part.
		String code = Locale.getDefault().getLanguage();
		// Any Chinese locale, whatever its region, gives CN before the general match runs.
		if (code.equals("zh")) {
			return Language.CN;
		}
		for (Language value : Language.values()) {
			// Matches on toString(), so the Language whose string form equals the locale code is
			// picked; the first match in declaration order returns.
			if (value.toString().equals(code)) {
				return value;
			}
		}
		// A locale code that no Language prints as, e.g. one for an unsupported language, yields
		// EN.
		return Language.EN;
	}

	/**
	 * An absent key yields a new Color copied from the fallback, so a later writeColor changes
	 * that copy and never a shared constant such as Color.WHITE. A stored value is parsed by
	 * Color.valueOf as a hex string.
	 */
	private Color readColor(String key, Color fallback) {
		String hex = this.prefs.getString(key, null);
		return hex == null ? new Color(fallback) : Color.valueOf(hex);
	}

	/**
	 * Changes target in place, keeping the object a getter already handed out, then stores
	 * Color.toString(), the eight-digit RRGGBBAA hex that readColor parses on the next launch;
	 * e.g. opaque pure red is stored as "ff0000ff".
	 */
	private void writeColor(String key, Color target, Color value) {
		target.set(value);
		this.prefs.putString(key, target.toString()).flush();
	}

	/** The data directory, under which the cached server files and test skins are kept. */
	public final DataDirectory getInstance() {
		return this.dataDirectory;
	}

	public final void saveSettings() {
		this.prefs.flush();
	}

	public final Language getLanguage() {
		return this.language;
	}

	public final void setLanguage(Language language) {
		this.language = language;
		// Stores name(), the form the constructor's loop compares against.
		this.prefs.putString("language", language.name()).flush();
	}

	public final CacheMode getCacheMode() {
		return this.cacheMode;
	}

	public final void setCacheMode(CacheMode cacheMode) {
		this.cacheMode = cacheMode;
		// Stores name(), which the constructor matches against CacheMode.values() on the next
		// launch.
		this.prefs.putString("cacheMode", cacheMode.name()).flush();
	}

	/** Platform-dependent: the desktop layout and controls are used on desktop only. */
	public final boolean isDesktopMode() {
		// Asked of SampleBuffer on each call rather than stored, so no preference can change it.
		return SampleBuffer.isDesktop();
	}

	public final boolean isMobileLayout() {
		// Always the negation of isDesktopMode.
		return !SampleBuffer.isDesktop();
	}

	/** Screen MSAA samples: the desktop launcher reads the same key at start (4 unless set). */
	public final boolean isMsaa() {
		// Read from the store on each call rather than cached in a field. An absent key counts as
		// 4, so MSAA reads as on until setMsaa(false) stores 0, and any stored positive count
		// reads as on.
		return this.prefs.getInteger("msaa", 4) > 0;
	}

	public final void setMsaa(boolean value) {
		// Only 4 or 0 are stored through this method.
		this.prefs.putInteger("msaa", value ? 4 : 0).flush();
	}

	/** The New Year decorations and event run from December 20 to January 14. */
	public final boolean isNewYear() {
		// Uses the local date from getCalendar, not UTC.
		Calendar calendar = getCalendar();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so the named constants are compared, and && binds tighter
		// than ||, giving two ranges with inclusive ends: December 20 and January 14 are in,
		// December 19 and January 15 are out.
		return month == Calendar.DECEMBER && day >= 20 || month == Calendar.JANUARY && day <= 14;
	}

	/** Halloween decorations run from October 24 to November 7. */
	public final boolean isHalloween() {
		Calendar calendar = getCalendar();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		// Same shape as isNewYear: October 24 through November 7 inclusive, so October 23 and
		// November 8 are out.
		return month == Calendar.OCTOBER && day >= 24 || month == Calendar.NOVEMBER && day <= 7;
	}

	public final String getNickname() {
		return this.nickname;
	}

	public final void setNick(String nickname) {
		this.nickname = nickname;
		// Only the nick is stored here; its entry in savedPasswords is written only when
		// onLoginAccepted runs.
		this.prefs.putString("nick", nickname).flush();
	}

	public final String getPassword() {
		return this.password;
	}

	public final void setPassword(String password) {
		this.password = password;
		// Kept under the plain key "password", separate from the per-nick copies under
		// "nickPassword." keys.
		this.prefs.putString("password", password).flush();
	}

	public final boolean hasPassword() {
		// An empty string means no password; the constructor's default of "" lets this run on a
		// fresh store.
		return this.password.length() > 0;
	}

	/** The account (donate) id the player is signed in with, or "" without an account. */
	public final String getUserId() {
		return this.userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
		// Storing "" makes hasAccount false again.
		this.prefs.putString("userId", userId).flush();
	}

	public final boolean hasAccount() {
		// An empty id means no account.
		return this.userId.length() > 0;
	}

	public final String getSkinName() {
		return this.skinName;
	}

	public final void setSkinName(String skinName) {
		this.skinName = skinName;
		this.prefs.putString("skinName", skinName).flush();
	}

	/** The name shown to the PvP lobby when logging in. */
	public final String getServerInfo() {
		// Returns the same field as getNickname.
		return this.nickname;
	}

	/** The server accepted the nick with the current password, so the pair is remembered. */
	public final void onLoginAccepted() {
		// Both values must be non-empty, so an empty nick or an empty password leaves the map and
		// the store untouched.
		if (this.nickname.length() > 0 && this.password.length() > 0) {
			// For a nick already present, put replaces the password, and LinkedHashMap keeps the
			// nick in its original position.
			this.savedPasswords.put(this.nickname, this.password);
			// Stored under "nickPassword." plus the nick, the form the constructor's prefix loop
			// reads back.
			this.prefs.putString("nickPassword." + this.nickname, this.password).flush();
		}
	}

	public final Map<String, String> getSavedPasswords() {
		// Returns the live map, not a copy; changes made through it reach neither the store nor
		// the next launch, whereas onLoginAccepted and removeLocalSkin also write the store.
		return this.savedPasswords;
	}

	public final void removeLocalSkin(String nick) {
		// Removes the nick's saved password from the map and its "nickPassword." key; for a nick
		// with no entry both stay unchanged.
		this.savedPasswords.remove(nick);
		// Preferences.remove returns nothing to chain, so flush follows as its own call.
		this.prefs.remove("nickPassword." + nick);
		this.prefs.flush();
	}

	public final Map<String, String> getFavoriteServers() {
		return this.favoriteServers;
	}

	public final Map<String, String> getTestSkins() {
		return this.testSkins;
	}

	public final void addTestSkin(String skinId) {
		// Adds only unknown ids, with an empty name, so an id that already has a name keeps it.
		if (!this.testSkins.containsKey(skinId)) {
			this.saveLocalSkin(skinId, "");
		}
	}

	public final void saveLocalSkin(String skinId, String name) {
		// Unlike addTestSkin this overwrites, so calling it for a known id renames that skin.
		this.testSkins.put(skinId, name);
		this.prefs.putString("testSkin." + skinId, name).flush();
	}

	/** Forgets the test skin and deletes its image. */
	public final void deleteSkin(String skinId) {
		// The map entry and the "testSkin." key are removed and flushed first, then the image is
		// deleted, so the stored list no longer names the skin once the flush is done.
		this.testSkins.remove(skinId);
		this.prefs.remove("testSkin." + skinId);
		this.prefs.flush();
		this.dataDirectory.getFile("engine/testskins/" + skinId + ".png").delete();
	}

	public final String getClanPassword(String serverId) {
		// A server with no typed clan password yields "", never null.
		String clanPassword = this.clanPasswords.get(serverId);
		return clanPassword == null ? "" : clanPassword;
	}

	public final void setClanPassword(String serverId, String clanPassword) {
		// Besides storing the password per server, this makes it the current session's server
		// password and marks the server for getAppliedValue.
		this.clanPasswordServerId = serverId;
		this.serverPassword = clanPassword;
		this.clanPasswords.put(serverId, clanPassword);
		// Stored as "clanPassword." plus the server id, read back by the constructor's prefix
		// loop.
		this.prefs.putString("clanPassword." + serverId, clanPassword).flush();
	}

	/** The clan password stored last, as it was stored. */
	public final String getAppliedValue() {
		// Before any setClanPassword the id is null; LinkedHashMap.get(null) finds no entry then,
		// so getClanPassword returns "".
		return this.getClanPassword(this.clanPasswordServerId);
	}

	public final int getColorIndex() {
		return this.colorIndex;
	}

	public final void setColorIndex(int colorIndex) {
		// Any int is stored as given.
		this.colorIndex = colorIndex;
		this.prefs.putInteger("colorIndex", colorIndex).flush();
	}

	/** The team colour the player asks for. */
	public final ColorChoice getTeamColor() {
		return this.colorChoice;
	}

	public final void setColorChoice(ColorChoice colorChoice) {
		this.colorChoice = colorChoice;
		// Stores code(), the form ColorChoice.fromCode reads in the constructor.
		this.prefs.putString("colorChoice", colorChoice.code()).flush();
	}

	/** Blob texts are drawn only when the blob's radius on screen is larger than this. */
	public final float getMinTextRadius() {
		// Returns the value loaded at start: 10 unless "minTextRadius" is stored.
		return this.minTextRadius;
	}

	public final Color getBackgroundColor() {
		return this.backgroundColor;
	}

	public final void setBackgroundColor(Color color) {
		// Copies the components of color into the existing backgroundColor object and stores its
		// hex; the passed object itself is not kept, so changing it later has no effect here.
		this.writeColor("backgroundColor", this.backgroundColor, color);
	}

	public final Color getFoodColor() {
		return this.foodColor;
	}

	public final void setFoodColor(Color color) {
		this.writeColor("foodColor", this.foodColor, color);
	}

	public final Color getWColor() {
		return this.wColor;
	}

	public final void setWColor(Color color) {
		this.writeColor("wColor", this.wColor, color);
	}

	public final Color getBombsColor() {
		return this.bombsColor;
	}

	public final void setBombsColor(Color color) {
		this.writeColor("bombsColor", this.bombsColor, color);
	}

	public final Color getGridColor() {
		return this.gridColor;
	}

	public final void setGridColor(Color color) {
		this.writeColor("gridColor", this.gridColor, color);
	}

	public final Color getBorderColor() {
		return this.borderColor;
	}

	public final void setBlobBorderColor(Color color) {
		// Writes the "blobBorderColor" key, the one the constructor reads into borderColor.
		this.writeColor("blobBorderColor", this.borderColor, color);
	}

	public final Color getDualSelectedColor() {
		return this.dualSelectedColor;
	}

	public final void setDualSelectedColor(Color color) {
		// The Color overload; the boolean overload of the same name writes the
		// "customDualSelected" flag instead.
		this.writeColor("dualSelectedColor", this.dualSelectedColor, color);
	}

	public final Color getDualTeamColor() {
		return this.dualTeamColor;
	}

	public final void setDualTeamColor(Color color) {
		this.writeColor("dualTeamColor", this.dualTeamColor, color);
	}

	public final Color getLuchColor() {
		return this.luchColor;
	}

	public final void setLuchColor(Color color) {
		// The Color overload; setLuchColor(boolean) writes the "customLuch" flag instead.
		this.writeColor("luchColor", this.luchColor, color);
	}

	public final Color getNameFontColor() {
		return this.nameFontColor;
	}

	public final void setNameFontColor(Color color) {
		this.writeColor("nameFontColor", this.nameFontColor, color);
	}

	public final Color getMassFontColor() {
		return this.massFontColor;
	}

	public final void setMassFontColor(Color color) {
		this.writeColor("massFontColor", this.massFontColor, color);
	}

	public final Color getWMassFontColor() {
		return this.wMassFontColor;
	}

	public final void setWMassFontColor(Color color) {
		this.writeColor("wMassFontColor", this.wMassFontColor, color);
	}

	public final Color getVirusTextColor() {
		// Loaded from "virusTextColor" in the constructor, with white as the default.
		return this.virusTextColor;
	}

	public final Color getRedTargetColor() {
		return this.redTargetColor;
	}

	public final Color getBlueTargetColor() {
		return this.blueTargetColor;
	}

	/** Remembers the server chosen for the next join, with the slot chosen on it. */
	public final void setServer(String serverId, String slot) {
		// The slot is kept per server, so choosing another server does not forget the first
		// server's slot.
		this.joinServerId = serverId;
		this.serverSlots.put(serverId, slot);
	}

	public final String getSlot(String serverId) {
		// null for a server not passed to setServer in this session.
		return this.serverSlots.get(serverId);
	}

	public final void clearJoinTarget() {
		// Only the target is dropped; slots chosen per server stay in serverSlots.
		this.joinServerId = null;
	}

	/** Forgets every choice made for the last join: server, join kind, server password, test mode, challenge. */
	public final void clearServerSelection() {
		// Resets the join target, the five join kinds, test mode, the session server password and
		// both challenge flags; autoJoin, the slots, the own nick and skin, and the refusal flags
		// keep their values.
		this.clearJoinTarget();
		this.battleJoin = false;
		this.tournamentJoin = false;
		this.replayJoin = false;
		this.privateJoin = false;
		this.friendJoin = false;
		this.testMode = false;
		this.serverPassword = "";
		// Goes through setChallengeMode, so challengeMode and challengeActive are cleared
		// together.
		this.setChallengeMode(false);
	}

	/** Whether the next room is joined to play the current challenge phase: its task is shown and played. */
	public final void setChallengeMode(boolean value) {
		this.challengeMode = value;
		// Both flags take the same value here; challengeComplete is not touched.
		this.challengeActive = value;
	}

	/** The password of the server about to be joined, sent when connecting. */
	public final String getServerPassword() {
		return this.serverPassword;
	}

	public final void setServerPassword(String serverId, String serverPassword) {
		// Held in memory only; the same field is written by setClanPassword and emptied by
		// clearServerSelection.
		this.serverPassword = serverPassword;
	}

	/** The nick and test skin shown on the player's own blobs in test mode. */
	public final void setNickAndSkin(String nick, String skinId) {
		this.ownNick = nick;
		// Neither value is stored in the preferences; ownSkinId stays "0" until this is called.
		this.ownSkinId = skinId;
	}

	public final String getOwnNick() {
		return this.ownNick;
	}

	public final String getOwnSkinId() {
		return this.ownSkinId;
	}

	/** Asks the account server for the current challenge. */
	public final void requestChallenge() {
		// Passes the stored account id and password as they are, so without an account the id is
		// "".
		PetriGame.getProfile().fetchTowerData(this.userId, this.password);
	}

	/** The phase of the current challenge, 0 before the account server has sent it. */
	public final int getChallengeId() {
		ChallengeStatus status = PetriGame.getProfile().getTowerInfo();
		// getTowerInfo returns null until the account server has answered, and 0 is returned for
		// that case.
		return status == null ? 0 : status.getPhase();
	}

	public final int getChallengeLevel() {
		ChallengeStatus status = PetriGame.getProfile().getTowerInfo();
		// Same null check: the level reads 0 until a ChallengeStatus is available.
		return status == null ? 0 : status.getLevel();
	}

	public final boolean isChatDisabled() {
		return this.chatDisabled;
	}

	public final boolean isChatEnabled() {
		// Negated view of chatDisabled; see that field for the five getters it backs.
		return !this.chatDisabled;
	}

	public final boolean isShowChat() {
		return !this.chatDisabled;
	}

	public final boolean isChatHidden() {
		return this.chatDisabled;
	}

	public final boolean isChatLocked() {
		return this.chatDisabled;
	}

	public final void setChatDisabled(boolean value) {
		this.chatDisabled = value;
		// One stored key feeds all five chat getters.
		this.prefs.putBoolean("chatDisabled", value).flush();
	}

	public final boolean isInteractiveChat() {
		return this.interactiveChat;
	}

	public final void setInteractiveChat(boolean value) {
		this.interactiveChat = value;
		this.prefs.putBoolean("interactiveChat", value).flush();
	}

	public final boolean isShowPlayerEnters() {
		return this.showPlayerEnters;
	}

	public final void setShowPlayerEnters(boolean value) {
		this.showPlayerEnters = value;
		this.prefs.putBoolean("showPlayerEnters", value).flush();
	}

	public final boolean isShowEnglishMessages() {
		return this.showEnglishMessages;
	}

	public final void setShowEnglishMessages(boolean value) {
		this.showEnglishMessages = value;
		this.prefs.putBoolean("showEnglishMessages", value).flush();
	}

	public final boolean isShowFrenchMessages() {
		return this.showFrenchMessages;
	}

	public final void setShowFrenchMessages(boolean value) {
		this.showFrenchMessages = value;
		this.prefs.putBoolean("showFrenchMessages", value).flush();
	}

	public final boolean isShowRussianMessages() {
		return this.showRussianMessages;
	}

	public final void setShowRussianMessages(boolean value) {
		this.showRussianMessages = value;
		this.prefs.putBoolean("showRussianMessages", value).flush();
	}

	public final boolean isShowDutchMessages() {
		return this.showDutchMessages;
	}

	public final void setShowDutchMessages(boolean value) {
		this.showDutchMessages = value;
		this.prefs.putBoolean("showDutchMessages", value).flush();
	}

	public final boolean isShowChineseMessages() {
		return this.showChineseMessages;
	}

	public final void setShowChineseMessages(boolean value) {
		this.showChineseMessages = value;
		this.prefs.putBoolean("showChineseMessages", value).flush();
	}

	public final boolean isShowArabicMessages() {
		return this.showArabicMessages;
	}

	public final void setShowArabicMessages(boolean value) {
		this.showArabicMessages = value;
		this.prefs.putBoolean("showArabicMessages", value).flush();
	}

	public final boolean isChatAtBottom() {
		// Negates chatOnTop, so a missing key, read as false, places the chat at the bottom.
		return !this.chatOnTop;
	}

	public final void setChatOnTop(boolean value) {
		this.chatOnTop = value;
		this.prefs.putBoolean("chatOnTop", value).flush();
	}

	public final boolean isInfoLineOnTop() {
		return this.infoLineOnTop;
	}

	public final boolean isStatsAtBottom() {
		// Negates infoLineOnTop, which defaults to true, so this starts false.
		return !this.infoLineOnTop;
	}

	public final void setInfoLineOnTop(boolean value) {
		this.infoLineOnTop = value;
		this.prefs.putBoolean("infoLineOnTop", value).flush();
	}

	public final boolean isWhiteChat() {
		return this.whiteChat;
	}

	public final boolean isChatExpanded() {
		return this.chatExpanded;
	}

	public final boolean isChatMuted() {
		return this.chatMuted;
	}

	public final boolean isDarkTheme() {
		// Both theme getters read nightMode: isDarkTheme returns it and isLightTheme its negation.
		return this.nightMode;
	}

	public final boolean isLightTheme() {
		return !this.nightMode;
	}

	public final void setNightMode(boolean value) {
		this.nightMode = value;
		// Flips both theme getters at once.
		this.prefs.putBoolean("nightMode", value).flush();
	}

	public final boolean isColoredTheme() {
		return this.coloredTheme;
	}

	public final boolean isHighContrast() {
		return this.highContrast;
	}

	public final boolean isGridDisabled() {
		return this.gridDisabled;
	}

	public final boolean isShowGrid() {
		return !this.gridDisabled;
	}

	public final void setGridDisabled(boolean value) {
		this.gridDisabled = value;
		this.prefs.putBoolean("gridDisabled", value).flush();
	}

	public final boolean isRotatingSkinsDisabled() {
		return this.rotatingSkinsDisabled;
	}

	public final void setRotatingSkinsDisabled(boolean value) {
		this.rotatingSkinsDisabled = value;
		this.prefs.putBoolean("rotatingSkinsDisabled", value).flush();
	}

	public final boolean isTransparentSkinsDisabled() {
		return this.transparentSkinsDisabled;
	}

	public final void setTransparentSkinsDisabled(boolean value) {
		this.transparentSkinsDisabled = value;
		this.prefs.putBoolean("transparentSkinsDisabled", value).flush();
	}

	public final boolean isShowInvisibleNicks() {
		return this.showInvisibleNicks;
	}

	public final void setShowInvisibleNicks(boolean value) {
		this.showInvisibleNicks = value;
		this.prefs.putBoolean("showInvisibleNicks", value).flush();
	}

	public final boolean isFoodAnimation() {
		return this.foodAnimation;
	}

	public final void setFoodAnimation(boolean value) {
		this.foodAnimation = value;
		this.prefs.putBoolean("foodAnimation", value).flush();
	}

	public final boolean isFoodRotation() {
		return this.foodRotation;
	}

	public final void setFoodRotation(boolean value) {
		this.foodRotation = value;
		this.prefs.putBoolean("foodRotation", value).flush();
	}

	public final boolean isBombRotation() {
		return this.bombRotation;
	}

	public final void setBombRotation(boolean value) {
		this.bombRotation = value;
		this.prefs.putBoolean("bombRotation", value).flush();
	}

	public final boolean isRoundFood() {
		return this.roundFood;
	}

	public final void setRoundFood(boolean value) {
		this.roundFood = value;
		this.prefs.putBoolean("roundFood", value).flush();
	}

	public final boolean isShowBlobBorders() {
		return this.showBlobBorders;
	}

	public final void setShowBlobBorders(boolean value) {
		this.showBlobBorders = value;
		this.prefs.putBoolean("showBlobBorders", value).flush();
	}

	public final boolean isShowInfection() {
		return this.showInfection;
	}

	public final void setShowInfection(boolean value) {
		this.showInfection = value;
		this.prefs.putBoolean("showInfection", value).flush();
	}

	public final boolean isSmoothAnimations() {
		return this.smoothAnimations;
	}

	public final void setSmoothBlobs(boolean value) {
		// Writes "smoothBlobs", the key the constructor reads into smoothAnimations.
		this.smoothAnimations = value;
		this.prefs.putBoolean("smoothBlobs", value).flush();
	}

	public final boolean useMipMaps() {
		// True unless "mipMaps" is stored as false.
		return this.mipMaps;
	}

	public final void setMipMapsEnabled(boolean value) {
		this.mipMaps = value;
		this.prefs.putBoolean("mipMaps", value).flush();
	}

	public final boolean isCustomBackground() {
		return this.customBackground;
	}

	public final void setCustomBackground(boolean value) {
		this.customBackground = value;
		this.prefs.putBoolean("customBackground", value).flush();
	}

	public final boolean isCustomFood() {
		return this.customFood;
	}

	public final void setCustomFood(boolean value) {
		this.customFood = value;
		this.prefs.putBoolean("customFood", value).flush();
	}

	public final boolean isCustomW() {
		return this.customW;
	}

	public final void setCustomW(boolean value) {
		this.customW = value;
		this.prefs.putBoolean("customW", value).flush();
	}

	public final boolean isCustomBombs() {
		return this.customBombs;
	}

	public final void setCustomBombs(boolean value) {
		this.customBombs = value;
		this.prefs.putBoolean("customBombs", value).flush();
	}

	public final boolean isCustomGrid() {
		return this.customGrid;
	}

	public final void setCustomGrid(boolean value) {
		this.customGrid = value;
		this.prefs.putBoolean("customGrid", value).flush();
	}

	public final boolean isCustomBorderColor() {
		return this.customBorderColor;
	}

	public final void setCustomBlobBorder(boolean value) {
		this.customBorderColor = value;
		// Key "customBlobBorder", the one the constructor reads into customBorderColor.
		this.prefs.putBoolean("customBlobBorder", value).flush();
	}

	public final boolean isDualSelectedColor() {
		// Returns the boolean flag customDualSelected, not the colour from getDualSelectedColor.
		return this.customDualSelected;
	}

	public final void setDualSelectedColor(boolean value) {
		this.customDualSelected = value;
		this.prefs.putBoolean("customDualSelected", value).flush();
	}

	public final boolean isDualTeamColor() {
		return this.customDualTeam;
	}

	public final void setDualTeamColor(boolean value) {
		this.customDualTeam = value;
		this.prefs.putBoolean("customDualTeam", value).flush();
	}

	public final boolean isLuchColor() {
		// Returns the customLuch flag; getLuchColor returns the colour.
		return this.customLuch;
	}

	public final void setLuchColor(boolean value) {
		this.customLuch = value;
		this.prefs.putBoolean("customLuch", value).flush();
	}

	public final boolean isNameFontColor() {
		// The is...FontColor getters from here return the custom flags, while the get...FontColor
		// getters above return the colours.
		return this.customNameFont;
	}

	public final void setNameFontColor(boolean value) {
		this.customNameFont = value;
		this.prefs.putBoolean("customNameFont", value).flush();
	}

	public final boolean isMassFontColor() {
		return this.customMassFont;
	}

	public final void setMassFontColor(boolean value) {
		this.customMassFont = value;
		this.prefs.putBoolean("customMassFont", value).flush();
	}

	public final boolean isWMassFontColor() {
		return this.customWMassFont;
	}

	public final void setWMassFontColor(boolean value) {
		this.customWMassFont = value;
		this.prefs.putBoolean("customWMassFont", value).flush();
	}

	public final boolean isCustomVirusTextColor() {
		return this.customVirusTextColor;
	}

	public final boolean isRedTargetEnabled() {
		return this.redTargetEnabled;
	}

	public final boolean isBlueTargetEnabled() {
		return this.blueTargetEnabled;
	}

	public final boolean isSplitButtonLeft() {
		return this.splitButtonLeft;
	}

	public final void setSplitButtonLeft(boolean value) {
		this.splitButtonLeft = value;
		this.prefs.putBoolean("splitButtonLeft", value).flush();
	}

	public final boolean isSplitButtonRight() {
		return this.splitButtonRight;
	}

	public final void setSplitButtonRight(boolean value) {
		this.splitButtonRight = value;
		this.prefs.putBoolean("splitButtonRight", value).flush();
	}

	public final boolean isEjectLeft() {
		return this.ejectLeft;
	}

	public final void setWButtonLeft(boolean value) {
		this.ejectLeft = value;
		// Key "wButtonLeft", read into ejectLeft by the constructor.
		this.prefs.putBoolean("wButtonLeft", value).flush();
	}

	public final boolean isEjectRight() {
		return this.ejectRight;
	}

	public final void setWButtonRight(boolean value) {
		this.ejectRight = value;
		this.prefs.putBoolean("wButtonRight", value).flush();
	}

	public final boolean isJoystickStopOnRelease() {
		return this.joystickStopOnRelease;
	}

	public final void setStopOnRelease(boolean value) {
		this.joystickStopOnRelease = value;
		// Key "stopOnRelease", read into joystickStopOnRelease by the constructor.
		this.prefs.putBoolean("stopOnRelease", value).flush();
	}

	public final boolean isFixedJoystick() {
		return this.fixedJoystick;
	}

	public final void setFixedJoystick(boolean value) {
		this.fixedJoystick = value;
		this.prefs.putBoolean("fixedJoystick", value).flush();
	}

	public final boolean isJoystickLocked() {
		return this.joystickLocked;
	}

	public final boolean isTwoFingersZoom() {
		return this.twoFingersZoom;
	}

	public final void setTwoFingersZoom(boolean value) {
		this.twoFingersZoom = value;
		this.prefs.putBoolean("twoFingersZoom", value).flush();
	}

	public final boolean isFeedByMouse() {
		return this.feedByMouse;
	}

	public final void setFeedByMouse(boolean value) {
		this.feedByMouse = value;
		this.prefs.putBoolean("feedByMouse", value).flush();
	}

	public final boolean isSplitByMouse() {
		return this.splitByMouse;
	}

	public final void setSplitByMouse(boolean value) {
		this.splitByMouse = value;
		this.prefs.putBoolean("splitByMouse", value).flush();
	}

	public final boolean isTouchMovement() {
		return this.touchMovement;
	}

	public final void setTouchMovement(boolean value) {
		this.touchMovement = value;
		this.prefs.putBoolean("touchMovement", value).flush();
	}

	public final boolean isJoystickEnabled() {
		return this.joystick;
	}

	public final void setJoystick(boolean value) {
		this.joystick = value;
		// Once a value is stored, the platform default from the constructor no longer applies.
		this.prefs.putBoolean("joystick", value).flush();
	}

	public final boolean isGamepadEnabled() {
		return this.gamepad;
	}

	public final void setGamepad(boolean value) {
		this.gamepad = value;
		this.prefs.putBoolean("gamepad", value).flush();
	}

	public final boolean isMouseMode() {
		return this.mouseMode;
	}

	public final boolean isTapEnabled() {
		return this.tapEnabled;
	}

	public final boolean isFastInput() {
		return this.fastInput;
	}

	public final void setFastInput(boolean value) {
		this.fastInput = value;
		this.prefs.putBoolean("fastInput", value).flush();
	}

	public final boolean isFastOverlayInput() {
		return this.fastOverlayInput;
	}

	public final void setFastOverlayInput(boolean value) {
		this.fastOverlayInput = value;
		this.prefs.putBoolean("fastOverlayInput", value).flush();
	}

	public final boolean isSkinDownloadAllowed() {
		return this.skinDownloadAllowed;
	}

	public final void setDownloadSkins(boolean value) {
		this.skinDownloadAllowed = value;
		// Key "downloadSkins", read into skinDownloadAllowed by the constructor.
		this.prefs.putBoolean("downloadSkins", value).flush();
	}

	public final boolean isDownloadStickers() {
		return this.downloadStickers;
	}

	public final void setDownloadStickers(boolean value) {
		this.downloadStickers = value;
		this.prefs.putBoolean("downloadStickers", value).flush();
	}

	public final boolean isStickersPermanent() {
		return this.stickersPermanent;
	}

	public final void setStickersPermanent(boolean value) {
		this.stickersPermanent = value;
		this.prefs.putBoolean("stickersPermanent", value).flush();
	}

	public final boolean isStickersEnabled() {
		return this.stickersEnabled;
	}

	public final boolean isLevelsClickable() {
		return this.levelsClickable;
	}

	public final void setLevelsClickable(boolean value) {
		this.levelsClickable = value;
		this.prefs.putBoolean("levelsClickable", value).flush();
	}

	public final boolean isFastLogin() {
		return this.fastLogin;
	}

	public final void setFastLogin(boolean value) {
		this.fastLogin = value;
		this.prefs.putBoolean("fastLogin", value).flush();
	}

	public final boolean isSmallInterface() {
		return this.smallInterface;
	}

	public final void setSmallInterface(boolean value) {
		this.smallInterface = value;
		this.prefs.putBoolean("smallInterface", value).flush();
	}

	public final boolean isToggleOptionEnabled() {
		return this.toggleOptionEnabled;
	}

	public final void setToggleOptionEnabled(boolean value) {
		this.toggleOptionEnabled = value;
		this.prefs.putBoolean("toggleOption", value).flush();
	}

	public final boolean isApplyOptionEnabled() {
		return this.applyOptionEnabled;
	}

	public final void setApplyOptionEnabled(boolean value) {
		this.applyOptionEnabled = value;
		this.prefs.putBoolean("applyOption", value).flush();
	}

	public final boolean isHideEnabled() {
		return this.hideEnabled;
	}

	public final void setHideEnabled(boolean value) {
		this.hideEnabled = value;
		this.prefs.putBoolean("hide", value).flush();
	}

	public final boolean isTransparentButtons() {
		return this.transparentButtons;
	}

	public final boolean isBadgesEnabled() {
		return this.badgesEnabled;
	}

	public final boolean isBannerBelowControls() {
		return this.bannerBelowControls;
	}

	public final boolean isControlsBelowLeaderboard() {
		return this.controlsBelowLeaderboard;
	}

	public final boolean isControlsHidden() {
		return this.controlsHidden;
	}

	public final boolean isHudHidden() {
		return this.hudHidden;
	}

	public final boolean isCompactLayout() {
		return this.compactLayout;
	}

	public final boolean isWideLayout() {
		return this.wideLayout;
	}

	public final boolean isWideMode() {
		return this.wideMode;
	}

	public final boolean isZoomButtonsEnabled() {
		return this.zoomButtonsEnabled;
	}

	public final boolean isZoomReduced() {
		return this.zoomReduced;
	}

	public final boolean isEggOverlayHidden() {
		return this.eggOverlayHidden;
	}

	public final boolean isOverlayIconShown() {
		return this.overlayIconShown;
	}

	public final boolean isQIconEnabled() {
		return this.qIconEnabled;
	}

	public final boolean isSpecialIconForced() {
		return this.specialIconForced;
	}

	public final boolean isSpecialVisible() {
		return this.specialVisible;
	}

	public final boolean isSpecialLocked() {
		return this.specialLocked;
	}

	public final boolean isShowBorder() {
		return this.showBorder;
	}

	public final void setShowBorder(boolean value) {
		this.showBorder = value;
		this.prefs.putBoolean("showBorder", value).flush();
	}

	public final boolean isShowLeaderboard() {
		return this.showLeaderboard;
	}

	public final void setShowLeaderboard(boolean value) {
		this.showLeaderboard = value;
		this.prefs.putBoolean("showLeaderboard", value).flush();
	}

	public final boolean isShowMass() {
		return this.showMass;
	}

	public final void setShowMass(boolean value) {
		this.showMass = value;
		this.prefs.putBoolean("showMass", value).flush();
	}

	public final boolean isShowMinimap() {
		return this.showMinimap;
	}

	public final void setShowMinimap(boolean value) {
		this.showMinimap = value;
		this.prefs.putBoolean("showMinimap", value).flush();
	}

	public final boolean isShowNames() {
		return this.showNames;
	}

	public final void setShowNames(boolean value) {
		this.showNames = value;
		this.prefs.putBoolean("showNames", value).flush();
	}

	public final boolean isShowSkins() {
		return this.showSkins;
	}

	public final void setShowSkins(boolean value) {
		this.showSkins = value;
		this.prefs.putBoolean("showSkins", value).flush();
	}

	public final boolean isShowTargets() {
		return this.showTargets;
	}

	public final boolean isShowHistoryEnabled() {
		return this.showHistoryEnabled;
	}

	public final void setShowHistoryEnabled(boolean value) {
		this.showHistoryEnabled = value;
		// Key "showHistory", read into showHistoryEnabled; the stats and reload setters below
		// likewise use short keys.
		this.prefs.putBoolean("showHistory", value).flush();
	}

	public final boolean isShowStatsEnabled() {
		return this.showStatsEnabled;
	}

	public final void setShowStatsEnabled(boolean value) {
		this.showStatsEnabled = value;
		this.prefs.putBoolean("showStats", value).flush();
	}

	public final boolean isReloadEnabled() {
		return this.reloadEnabled;
	}

	public final void setReloadEnabled(boolean value) {
		this.reloadEnabled = value;
		this.prefs.putBoolean("reload", value).flush();
	}

	public final boolean isReloadStatsEnabled() {
		return this.reloadStatsEnabled;
	}

	public final void setReloadStatsEnabled(boolean value) {
		this.reloadStatsEnabled = value;
		this.prefs.putBoolean("reloadStats", value).flush();
	}

	public final boolean isSignEnabled() {
		return this.signEnabled;
	}

	public final boolean isSignInEnabled() {
		return this.signInEnabled;
	}

	public final boolean isSoundEnabled() {
		return this.soundEnabled;
	}

	public final void setSoundEnabled(boolean value) {
		this.soundEnabled = value;
		// Key "sound"; music and vibration also use the short keys "music" and "vibration".
		this.prefs.putBoolean("sound", value).flush();
	}

	public final boolean isMusicEnabled() {
		return this.musicEnabled;
	}

	public final void setMusicEnabled(boolean value) {
		this.musicEnabled = value;
		this.prefs.putBoolean("music", value).flush();
	}

	public final boolean isVibrationEnabled() {
		return this.vibrationEnabled;
	}

	public final void setVibrationEnabled(boolean value) {
		this.vibrationEnabled = value;
		this.prefs.putBoolean("vibration", value).flush();
	}

	public final boolean isColorSwatch2() {
		return this.colorSwatch2;
	}

	public final boolean isColorSwatch3() {
		return this.colorSwatch3;
	}

	public final boolean isColorSwatch4() {
		return this.colorSwatch4;
	}

	public final boolean isColorSwatch5() {
		return this.colorSwatch5;
	}

	public final boolean isColorSwatch6() {
		return this.colorSwatch6;
	}

	public final boolean isColorSwatch7() {
		return this.colorSwatch7;
	}

	public final boolean isColorSwatch8() {
		return this.colorSwatch8;
	}

	public final boolean isLoginSkipped() {
		return this.loginSkipped;
	}

	public final boolean useMordaLogin() {
		return this.mordaLogin;
	}

	public final boolean useServerBombSkin() {
		return this.serverBombSkin;
	}

	public final boolean isAltBuild() {
		return this.altBuild;
	}

	public final boolean isGiganticEvent() {
		return this.giganticEvent;
	}

	public final boolean isFullscreen() {
		return this.fullscreen;
	}

	public final void setFullscreen(boolean value) {
		this.fullscreen = value;
		// The value is only stored here; nothing in this method changes the window.
		this.prefs.putBoolean("fullscreen", value).flush();
	}

	public final boolean isConsentGiven() {
		return this.consentGiven;
	}

	public final void setConsentGiven() {
		// Can only set true; no method in this class clears it, so once stored it holds on every
		// later launch.
		this.consentGiven = true;
		this.prefs.putBoolean("consentGiven", true).flush();
	}

	public final boolean isPrivacyAccepted() {
		return this.privacyAccepted;
	}

	public final void setPrivacyAccepted() {
		this.privacyAccepted = true;
		this.prefs.putBoolean("privacyAccepted", true).flush();
	}

	public final boolean isTeamWarningAccepted() {
		return this.teamWarningAccepted;
	}

	public final void acceptTeamWarning() {
		this.teamWarningAccepted = true;
		this.prefs.putBoolean("teamWarningAccepted", true).flush();
	}

	public final boolean isCopyrightAccepted() {
		return this.copyrightAccepted;
	}

	public final void acceptCopyright() {
		this.copyrightAccepted = true;
		this.prefs.putBoolean("copyrightAccepted", true).flush();
	}

	public final void markFirstRun() {
		// Sets the flag isGuest returns, and it stays true across restarts.
		this.firstRunDone = true;
		this.prefs.putBoolean("firstRunDone", true).flush();
	}

	public final boolean isAutoJoin() {
		return this.autoJoin;
	}

	public final void setAutoJoin(boolean value) {
		// autoJoin is not reset by clearServerSelection.
		this.autoJoin = value;
	}

	public final void setBattleJoin(boolean value) {
		// The join-kind flags set from here on are all reset to false by clearServerSelection.
		this.battleJoin = value;
	}

	public final void setTournamentJoin(boolean value) {
		this.tournamentJoin = value;
	}

	public final void setReplayJoin(boolean value) {
		this.replayJoin = value;
	}

	public final void setPrivateJoin(boolean value) {
		this.privateJoin = value;
	}

	public final void setFriendJoin(boolean value) {
		this.friendJoin = value;
	}

	public final boolean isTestServer() {
		return this.testMode;
	}

	public final void setTestMode(boolean value) {
		// Cleared by clearServerSelection; isTestServer reports it.
		this.testMode = value;
	}

	/** The room's refusals before it closes (packets 78, 112, 110, 109, 108), read by the socket's close prompts. */
	public final void setBonusPending(boolean value) {
		// Each pending setter writes a flag read by a differently named getter; this one feeds
		// isNonEmptyLk. None of these flags is reset by clearServerSelection.
		this.nonEmptyLk = value;
	}

	public final void setGiftPending(boolean value) {
		// Feeds isAccountBanned.
		this.accountBanned = value;
	}

	public final void setNewsPending(boolean value) {
		// Feeds isWrongServerPassword.
		this.wrongServerPassword = value;
	}

	public final void setOfferPending(boolean value) {
		// Feeds isLkOnly.
		this.lkOnly = value;
	}

	public final void setRewardPending(boolean value) {
		// Feeds isTokenExpired.
		this.tokenExpired = value;
	}

	public final boolean isChallengeMode() {
		return this.challengeMode;
	}

	public final boolean isChallengeActive() {
		// Equal to isChallengeMode after each setChallengeMode call, since both flags are written
		// together.
		return this.challengeActive;
	}

	public final boolean isChallengeComplete() {
		return this.challengeComplete;
	}

	public final boolean isGameRunning() {
		return this.gameRunning;
	}

	public final boolean isSpectatorMode() {
		return this.spectatorMode;
	}

	public final boolean isSpectateOnly() {
		return this.spectateOnly;
	}

	public final boolean isPlayable() {
		return this.playable;
	}

	public final boolean isMacroHeld() {
		return this.macroHeld;
	}

	public final boolean isMasterMode() {
		return this.masterMode;
	}

	public final boolean isReadyState() {
		return this.readyState;
	}

	/** A guest is a player whose device has sent the first-run request (registration then asks for an e-mail). */
	public final boolean isGuest() {
		// Reads firstRunDone, which markFirstRun stores as true, so once set the answer holds on
		// every later launch.
		return this.firstRunDone;
	}

	public final boolean isOfflineMode() {
		return this.offlineMode;
	}

	public final boolean isPremium() {
		return this.premium;
	}

	public final boolean isWrongServerPassword() {
		return this.wrongServerPassword;
	}

	public final boolean isLkOnly() {
		return this.lkOnly;
	}

	public final boolean isNonEmptyLk() {
		return this.nonEmptyLk;
	}

	public final boolean isTokenExpired() {
		return this.tokenExpired;
	}

	public final boolean isAccountBanned() {
		return this.accountBanned;
	}
}

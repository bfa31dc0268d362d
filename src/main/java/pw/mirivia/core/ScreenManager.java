/*
 * Tracks the current screen and any open game screen, and switches between them. Most show methods
 * post a task through Tasks.postToRender that does the switch; joining a mode and waiting for load
 * start threads instead. closeActive drops the game screen and the busy flag before switches that
 * leave a game. setScreen disposes the old screen, builds the new one and re-attaches the overlay
 * stage to input. GameViewport chooses its camera layout from the busy flag, so setBusy resizes
 * straight away.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.assets.TextKey;
import pw.mirivia.config.DqTimer;
import pw.mirivia.config.GameModeInfo;
import pw.mirivia.config.GameServer;
import pw.mirivia.skins.Category;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.entity.CellManager;
import pw.mirivia.screen.BaseScreen;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.screen.MainMenuScreen;
import pw.mirivia.screen.PvpLobbyScreen;
import pw.mirivia.chat.StarField;
import pw.mirivia.chat.GameHud;

public final class ScreenManager {
	private BaseScreen currentScreen;
	PvpLobbyScreen hud;
	/**
	 * Non-null while a game screen is open; isInGame, getGameHud and getCellGroup all test it.
	 */
	GameScreen activeScreen;
	/**
	 * Read through isGameRunning, which GameViewport.resize uses to choose the game camera layout.
	 */
	boolean busy;
	/**
	 * The first screen is set before the lobby is built. That is while PetriGame's hud field is
	 * still null, so the resize inside setScreen stops after the viewport.
	 */
	public ScreenManager() {
		setScreen(new MainMenuScreen());
		this.hud = new PvpLobbyScreen();
		StarField.getInstance().setVisible(PetriGame.getSettings().isOverlayIconShown());
	}
	public final void showMainScreen() {
		closeActive();
		Tasks.postToRender(new ScreenRefreshTask(this));
	}

	public final void showLoadingScreen(boolean flag) {
		closeActive();
		PetriGame.getAssets().startRealtime();
		Tasks.postToRender(new LoadingScreenTask(this, flag));
	}
	public final void showSettingsScreen() {
		Tasks.postToRender(new ShowOverlay(this));
	}
	public final void showMapScreen() {
		PetriGame.getAssets().startRealtime();
		Tasks.postToRender(new MapScreenTask(this));
	}
	/**
	 * Runs its check on a new thread rather than through the render queue.
	 */
	public final void showGameMode(GameModeInfo mode, boolean flag) {
		Tasks.startThread(new JoinCheck(this, mode, flag));
	}
	public final void showPopup() {
		Tasks.startThread(new WaitForLoad(this));
	}
	/**
	 * This overload signals idle to the connection before posting; the overload with a flag does
	 * not.
	 */
	public final void showServer(GameServer server) {
		closeActive();
		PetriGame.getAssets().sendIdle();
		Tasks.postToRender(new ReloadGameRunnable(this, server));
	}
	public final void showShop() {
		closeActive();
		Tasks.postToRender(new ResetGameRunnable(this));
	}
	public final void showServer(GameServer server, boolean flag) {
		closeActive();
		Tasks.postToRender(new StartGameRunnable(this, server, flag));
	}
	public final void setSpectating(boolean visible) {
		Tasks.postToRender(new GameStartTask(this, visible));
	}
	public final void showProfileScreen() {
		PetriGame.getAssets().sendIdle();
		Tasks.postToRender(new RetryLoad(this));
	}
	public final void showStoreScreen() {
		PetriGame.getAssets().sendIdle();
		Tasks.postToRender(new StoreScreenTask(this));
	}
	public final void showHelpScreen() {
		Tasks.postToRender(new HelpScreenTask(this));
	}
	public final void showCreditsScreen() {
		Tasks.postToRender(new CreditsScreenTask(this));
	}
	public final void showLevelSelect() {
		Tasks.postToRender(new LevelSelectTask(this));
	}
	public final void showSkinEditor(String label, Texture texture, TextureRegion region, String value) {
		Tasks.postToRender(new SkinEditorTask(this, label, texture, region, value));
	}
	public final void showAchievements() {
		Tasks.postToRender(new AchievementsTask(this));
	}
	public final void showSkinPreview(NickSkin skin) {
		Tasks.postToRender(new SkinPreviewTask(this, skin));
	}
	public final void showSkinOptions(NickSkin skin) {
		Tasks.postToRender(new SkinOptionsTask(this, skin));
	}
	public final void showSkinDetails(NickSkin skin) {
		Tasks.postToRender(new SkinDetailsTask(this, skin));
	}
	public final void showInventory() {
		Tasks.postToRender(new InventoryTask(this));
	}
	public final void showClan(Clan clan) {
		Tasks.postToRender(new ClanTask(this, clan));
	}
	public final void showGameOver() {
		Tasks.postToRender(new GameOverTask(this));
	}
	public final void showCategory(Category category) {
		Tasks.postToRender(new CategoryTask(this, category));
	}
	public final void showPause() {
		Tasks.postToRender(new PauseTask(this));
	}
	public final void showResult() {
		Tasks.postToRender(new ResultTask(this));
	}
	/**
	 * Does nothing on WebGL; elsewhere it shows a farewell toast, stops the realtime connection
	 * and posts the final step to the render queue.
	 */
	public final void exitGame() {
		if (Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.WebGL) {
			return;
		}
		PetriGame.getWorld().showToast((CharSequence)TextKey.BYE.getText());
		PetriGame.getAssets().stopRealtime();
		Tasks.postToRender(new GdxFlush(this));
	}
	public final void closeOverlay() {
		closeActive();
	}
	public final boolean isGameRunning() {
		return this.busy;
	}
	public final boolean isInGame() {
		return this.activeScreen != null;
	}
	public final BaseScreen getCurrentScreen() {
		return this.currentScreen;
	}
	public final GameScreen getGameScreen() {
		return this.activeScreen;
	}
	public final PvpLobbyScreen getPvpScreen() {
		return this.hud;
	}
	/**
	 * Builds a new timer on every call instead of caching one.
	 */
	public final DqTimer getDqTimer() {
		return new DqTimer(PetriGame.getItems());
	}
	/**
	 * Returns null when no game screen is open.
	 */
	public final GameHud getGameHud() {
		GameScreen screen;
		if ((screen = this.activeScreen) != null) {
			return screen.getHud();
		}
		return null;
	}
	public final CellManager getCellGroup() {
		GameScreen screen;
		if ((screen = this.activeScreen) != null) {
			return screen.getLevel();
		}
		return null;
	}
	final void closeActive() {
		if (this.activeScreen != null) {
			// Cleared before the socket closes: its close, handled on the socket's thread, takes a
			// game still set for a lost connection and asks to join again.
			GameScreen screen = this.activeScreen;
			this.activeScreen = null;
			screen.disposeStage();
		}

		// busy is cleared even when no game is open, and without the resize that setBusy would
		// trigger.
		this.busy = false;
	}

	/**
	 * Clears non-dialog overlays and the progress indicator before disposing the old screen, then
	 * builds the new screen's UI and resizes so its cameras match the window.
	 */
	void setScreen(BaseScreen screen) {
		PetriGame.getWorld().clearNonDialogs();
		PetriGame.getWorld().hideProgress();
		com.badlogic.gdx.Input input = Gdx.input;
		if (this.currentScreen != null) {
			this.currentScreen.dispose2();
		}

		this.currentScreen = screen;
		this.currentScreen.initUi();
		// The world's dialogs take input before the new screen's stage, which attached itself in front.
		PetriGame.getLogger().attachInput(PetriGame.getWorld().getStage());
		PetriGame.getInstance().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/**
	 * Each change resizes straight away, because GameViewport picks the game or menu camera layout
	 * from this flag.
	 */
	final void setBusy(boolean busy) {
		this.busy = busy;
		PetriGame.getInstance().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/**
	 * Menu mode is the inverse of busy, so setMenuMode(true) clears the flag.
	 */
	public final void setMenuMode(boolean menu) {
		setBusy(!menu);
	}
}

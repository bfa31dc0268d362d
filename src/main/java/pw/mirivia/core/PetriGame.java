/*
 * Runs the libGDX application lifecycle as a singleton whose static getters hand out the shared
 * services. create routes console or log output also into a shared byte stream, then builds
 * settings, data services, fonts, textures, the viewport, the overlay stage, input and the screen
 * manager in dependency order, and starts the realtime connection. Each frame renders the current
 * screen, closes the batch if it is still drawing, then draws the overlay stage and the visible
 * pause overlay on top. resize points the overlays at the camera that fits the game state, and
 * dispose tears down the screen, the connection, the saved data and the graphics.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameServerList;
import pw.mirivia.config.PriceList;
import pw.mirivia.skins.ClanRegistry;
import pw.mirivia.core.input.AimController;
import pw.mirivia.core.ui.MarkupPrintStream;
import pw.mirivia.core.ui.PauseOverlay;
import pw.mirivia.core.ui.TeeLogger;
import pw.mirivia.network.Connection;
import pw.mirivia.network.ServerSession;
import pw.mirivia.net.remote.SkinCache;
import pw.mirivia.net.remote.StatsService;
import pw.mirivia.screen.BaseScreen;
import pw.mirivia.chat.StarField;

public final class PetriGame implements ApplicationListener {
	/**
	 * Built eagerly, but its fields stay null until libGDX calls create, so the static getters
	 * return null before then.
	 */
	private static final PetriGame instance = new PetriGame();
	/**
	 * Sink that create wires into the console streams on desktop and into the application logger
	 * elsewhere.
	 */
	public static final OutputStream outputSink = new ByteArrayOutputStream();
	private DateUtils settings;
	private ServerSession profile;
	private GameServerList items;
	private ClanRegistry inventory;
	private PriceList catalog;
	private StatsService effects;
	private Connection assets;
	private SkinCache saveStore;
	private GameViewport gameplay;
	private OverlayManager world;
	private AimController logger;
	private ScreenManager hud;
	private ScreenInfo listenerRef;
	private EmptyTask screenRef;
	private PauseOverlay renderer;
	private boolean paused;
	private PetriGame() {
	}

	@Override
	public final void create() {
		// Desktop wraps System.out and System.err, giving each a print stream over outputSink;
		// other platforms wrap the application logger the same way.
		if (SampleBuffer.isDesktop()) {
			System.setOut(new MarkupPrintStream(System.out, new PrintStream(outputSink)));
			System.setErr(new MarkupPrintStream(System.err, new PrintStream(outputSink), true));
		} else {
			ApplicationLogger defaultLogger = Gdx.app.getApplicationLogger();
			Gdx.app.setApplicationLogger(new TeeLogger(defaultLogger, new PrintStream(outputSink)));
		}

		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		Gdx.app.log(this.getClass().getSimpleName(), "Hello Mary!");
		Gdx.app.log(this.getClass().getSimpleName(), "I can't believe it!");
		Gdx.app.log(this.getClass().getSimpleName(), "v3.1.0 (31000)");
		// Settings come first because GameViewport and ScreenManager read them through getSettings
		// while they are being constructed.
		this.settings = new DateUtils();
		this.profile = new ServerSession();
		this.items = new GameServerList();
		this.inventory = new ClanRegistry();
		this.catalog = new PriceList();
		this.effects = new StatsService();
		FontStyle.disposeAll();
		// The saved language picks its font as the language switch does: Arial for Chinese and Arabic.
		if (this.settings.getLanguage() == Language.CN || this.settings.getLanguage() == Language.AR) {
			FontStyle.useArialFont();
		}
		TextureAsset.reloadAll();
		this.saveStore = new SkinCache();
		this.gameplay = new GameViewport();
		// The viewport, the world and the input controller are built before ScreenManager. Its
		// constructor sets the first screen, which clears the world's stage, attaches it to input
		// and resizes through this object while hud is still null.
		this.world = new OverlayManager();
		(this.logger = new AimController()).attachInput(this.world.getStage());
		this.renderer = new PauseOverlay();
		this.hud = new ScreenManager();
		this.assets = new Connection();
		this.assets.startRealtime();
	}
	@Override
	public final void render() {
		BaseScreen screen = this.hud.getCurrentScreen();
		float delta;
		// Frame time is capped at 0.05 s, so after a 0.3 s stall the screen and stages advance
		// only 0.05 s.
		if ((delta = Gdx.graphics.getDeltaTime()) > 0.05F) {
			delta = 0.05F;
		}

		if (screen != null) {
			screen.render(delta);
		}

		// The shared batch is ended here if the screen left it drawing, before the overlay stage
		// draws.
		if (this.gameplay.getBatch().isDrawing()) {
			this.gameplay.getBatch().end();
		}

		// The overlay stage acts and draws after the screen so its actors appear above it; the
		// pause overlay draws last and only while visible.
		this.world.getStage().act(delta);
		this.world.getStage().draw();
		if (this.renderer.isOverlayVisible()) {
			this.renderer.act(delta);
			this.renderer.draw();
		}

	}

	@Override
	public final void resize(int width, int height) {
		// The viewport resizes first, even during create when hud is still null and the rest is
		// skipped.
		this.gameplay.resize((float)width, (float)height);
		if (this.hud == null) {
			return;
		}
		// While a game runs the game camera follows the cells, so the overlays draw with the UI camera.
		com.badlogic.gdx.utils.viewport.Viewport overlays = this.hud.isGameRunning() ? this.gameplay.getUiViewport() : this.gameplay.getViewport();
		this.world.getStage().setViewport(overlays);
		this.renderer.setViewport(overlays);

		BaseScreen screen;
		if ((screen = this.hud.getCurrentScreen()) != null) {
			screen.resize(width, height);
			if (!this.hud.isInGame()) {
				screen.initUi();
			}
		}
		// The world's dialogs keep taking input before the screen's stage, which initUi may have
		// attached in front again.
		this.logger.attachInput(this.world.getStage());

		// Every stage actor is raised again so the overlays keep their order after the layout
		// changes, walking a copy, as each toFront moves an actor to the end of the live array.
		com.badlogic.gdx.scenes.scene2d.Actor[] actors = this.world.getStage().getActors().toArray(com.badlogic.gdx.scenes.scene2d.Actor.class);
		for(int index = 0; index < actors.length; ++index) {
			actors[index].toFront();
		}

		if (StarField.getInstance().isVisible()) {
			StarField.getInstance().refill();
		}

		if (this.renderer.isOverlayVisible()) {
			this.renderer.show();
		}

	}
	@Override
	public final void pause() {
		BaseScreen screen;
		if ((screen = this.hud.getCurrentScreen()) != null) {
			screen.pause();
		}

	}
	@Override
	public final void resume() {
	}
	@Override
	public final void dispose() {
		BaseScreen screen;
		if ((screen = this.hud.getCurrentScreen()) != null) {
			screen.dispose2();
		}

		this.world.dispose();
		this.assets.disconnect();
		this.assets.stopSession();
		this.assets.stopRealtime();
		this.saveStore.save();
		FontStyle.disposeAll();
		TextureAsset.disposeAll();
		this.gameplay.dispose();
		Gdx.app.log(this.getClass().getSimpleName(), "exit");
	}
	public final ScreenInfo getListenerRef() {
		return this.listenerRef;
	}
	/**
	 * Stores a screen info and task pair; only the info has a getter in this class.
	 */
	public final void setScreenState(ScreenInfo listenerRef, EmptyTask screenRef) {
		this.listenerRef = listenerRef;
		this.screenRef = screenRef;
	}
	public final boolean isPaused() {
		return this.paused;
	}
	public final void markPaused() {
		this.paused = true;
	}

	/**
	 * Static getters read the singleton's fields and return null for any service create has not
	 * yet assigned.
	 */
	public static DateUtils getSettings() {
		return instance.settings;
	}

	public static ServerSession getProfile() {
		return instance.profile;
	}

	public static GameServerList getItems() {
		return instance.items;
	}

	public static ClanRegistry getInventory() {
		return instance.inventory;
	}

	public static PriceList getCatalog() {
		return instance.catalog;
	}

	public static StatsService getEffects() {
		return instance.effects;
	}

	public static Connection getAssets() {
		return instance.assets;
	}

	public static SkinCache getSaveStore() {
		return instance.saveStore;
	}

	public static GameViewport getGameplay() {
		return instance.gameplay;
	}

	public static OverlayManager getWorld() {
		return instance.world;
	}

	public static AimController getLogger() {
		return instance.logger;
	}

	public static ScreenManager getHud() {
		return instance.hud;
	}

	public static PauseOverlay getRenderer() {
		return instance.renderer;
	}

	public static PetriGame getInstance() {
		return instance;
	}
}

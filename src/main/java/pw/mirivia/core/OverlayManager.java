/*
 * Owns one scene2d stage that draws with the gameplay viewport and batch, and keeps the latest
 * instance of each overlay kind in its own field. Most show calls remove the previous instance of
 * that kind, add a fresh one on top of the stage, and often give it scroll or keyboard focus. Hide
 * calls clear the field and take the actor off the stage. The backdrop message panel is added
 * first and kept, and hasDialogOpen, clearNonDialogs and bringToFront each treat it specially.
 * Public flags are set and cleared as some of these panels come and go.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameServer;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.network.PvpRoomInfo;
import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.menu.BanDialog;
import pw.mirivia.ui.menu.ChooseNameScreen;
import pw.mirivia.ui.menu.ColorCallback;
import pw.mirivia.ui.menu.ColorChooserDialog;
import pw.mirivia.ui.menu.ColorPopup;
import pw.mirivia.ui.menu.ConfirmDialog;
import pw.mirivia.ui.menu.DonatorsDialog;
import pw.mirivia.ui.menu.InfoDialog;
import pw.mirivia.ui.menu.LeaderboardScreen;
import pw.mirivia.ui.menu.LevelHintDialog;
import pw.mirivia.ui.menu.LobbyScreen;
import pw.mirivia.ui.menu.MainMenu;
import pw.mirivia.ui.menu.MainMenuPanel;
import pw.mirivia.ui.menu.MessageDialog;
import pw.mirivia.ui.menu.MessageOverlay;
import pw.mirivia.ui.menu.MessagePanel;
import pw.mirivia.ui.menu.PvpConvertDialog;
import pw.mirivia.ui.menu.PvpExchangeDialog;
import pw.mirivia.ui.menu.PvpStakeDialog;
import pw.mirivia.ui.menu.RatingPage;
import pw.mirivia.ui.menu.DqStatusDialog;
import pw.mirivia.ui.menu.SettingsMenu;
import pw.mirivia.ui.menu.StakeDialog;
import pw.mirivia.ui.menu.StatisticsPanel;
import pw.mirivia.ui.menu.StickerPanel;
import pw.mirivia.ui.menu.StickerSelectListener;
import pw.mirivia.ui.menu.StickerSetPicker;
import pw.mirivia.ui.menu.StickerWindow;
import pw.mirivia.ui.menu.StoreDialog;
import pw.mirivia.ui.menu.WrongMpDialog;
import pw.mirivia.login.AccountDialog;
import pw.mirivia.login.CashbackDialog;
import pw.mirivia.login.SkinTestDialog;
import pw.mirivia.login.ShopWindow;
import pw.mirivia.login.LoginDialog;
import pw.mirivia.login.TexturePreviewPanel;
import pw.mirivia.login.RegionCallback;
import pw.mirivia.ui.player.ScrollMenu;
import pw.mirivia.ui.MessageBanner;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.ShadowLabel;

public final class OverlayManager implements Disposable
{
	Stage stage;
	/**
	 * First actor put on the stage; showMessage adds text to it, and neither hasDialogOpen nor
	 * clearNonDialogs ever removes it.
	 */
	MessagePanel backdrop;
	/**
	 * Loading or progress overlay; while it is set, hasDialogOpen reports true without closing
	 * anything, and clearNonDialogs keeps it.
	 */
	private MessageOverlay infoPanel;
	private MessageBanner toast;
	private SettingsMenu hudPanel;
	private ChooseNameScreen tooltip;
	private ColorChooserDialog statsPanel;
	private StickerWindow shopPanel;
	private StickerPanel gamePanel;
	private StickerSetPicker mapPanel;
	private BanDialog confirmDialog;
	private WrongMpDialog choiceDialog;
	private ConfirmDialog multiDialog;
	private PvpStakeDialog alertDialog;
	private PvpConvertDialog progressPanel;
	private StakeDialog loadingPanel;
	private LoginDialog textPanel;
	private SkinTestDialog labelPanel;
	private CashbackDialog helpPanel;
	private ShopWindow resultPanel;
	private ColorPopup notePanel;
	private TexturePreviewPanel textureDialog;
	AccountDialog tutorialPanel;
	private StatisticsPanel cellPanel;
	private StoreDialog panel;
	private LeaderboardScreen settingsPanel;
	private LobbyScreen cheatPanel;
	private DonatorsDialog menuPanel;
	private RatingPage titlePanel;
	private MessageDialog questionDialog;
	private ScrollMenu notifications;
	private DqStatusDialog scorePanel;
	private LevelHintDialog sliderPanel;
	private InfoDialog statusPanel;
	private PvpExchangeDialog creditsPanel;
	
	/**
	 * Main menu from showMainMenu; the object is a RemovableActor.
	 */
	MainMenu messagePanel;
	/**
	 * Online panel from showOnlinePanel; the object is a FlaggedRemovableActor.
	 */
	private MainMenuPanel onlinePanel;
	
	/**
	 * Cleared at the start of each showMainMenu call and set again once the new menu is on the
	 * stage.
	 */
	public boolean gameOverOpen;
	public boolean gameRunning;
	/**
	 * Cleared by hideTutorial when a tutorial panel was present.
	 */
	public boolean tutorialOpen;
	/**
	 * Cleared by hideTextPanel when a login dialog was present.
	 */
	public boolean dialogOpen;
	/**
	 * Set by showOnlinePanel once its panel is added.
	 */
	public boolean onlineOpen;
	/**
	 * True while a stats panel from showServerStats is up; closeMenu sets it back to false.
	 */
	public boolean mapOpen;
	public boolean banned;

	public OverlayManager()
	{
		// Sharing the gameplay viewport means overlay positions use the same world units as
		// gameplay, and no second batch is created.
		this.stage = new Stage(PetriGame.getGameplay().getViewport(),
				PetriGame.getGameplay().getBatch());
		this.backdrop = new MessagePanel();
		// Added before anything else, so it starts at index 0, under every later overlay.
		stage.addActor(backdrop);
	}
	public final MessageOverlay showLoading()
	{
		return showInfoDialogFlag(false);
	}
	/**
	 * Replaces any current info overlay with one built from the flag, so only one info overlay is
	 * on the stage at a time.
	 */
	public final MessageOverlay showInfoDialogFlag(boolean flag)
	{
		if (infoPanel != null) infoPanel.remove();
		infoPanel = new MessageOverlay(flag);
		stage.addActor(infoPanel);
		return infoPanel;
	}
	/**
	 * Uses the same infoPanel slot as showInfoDialogFlag, so a text overlay and a flag-built one
	 * replace each other.
	 */
	public final MessageOverlay showProgress(String text)
	{
		if (infoPanel != null) infoPanel.remove();
		infoPanel = new MessageOverlay(text);
		stage.addActor(infoPanel);
		return infoPanel;
	}
	/**
	 * Clearing the slot lets hasDialogOpen go back to inspecting the top of the stage.
	 */
	public final void hideProgress()
	{
		if (infoPanel != null)
		{
			infoPanel.remove();
			infoPanel = null;
		}
	}
	/**
	 * hideTextInput is the matching hide for this slot, so only the newest toast stays on the
	 * stage.
	 */
	public final MessageBanner showToast(CharSequence text)
	{
		hideTextInput();
		toast = new MessageBanner(text, true);
		stage.addActor(toast);
		return toast;
	}
	public final void hideTextInput()
	{
		if (toast != null)
		{
			// Clearing the field before remove means a hide that runs again during removal finds
			// nothing to do; most other hide methods here use the same order.
			MessageBanner banner = toast;
			toast = null;
			banner.remove();
		}
	}
	/**
	 * Takes a ready-made menu from the caller instead of building one; any previous menu is
	 * detached and dropped first.
	 */
	public final ScrollMenu showNotifications(ScrollMenu menu)
	{
		if (notifications != null)
		{
			notifications.remove();
			notifications = null;
		}
		notifications = menu;
		// The chat gives the menu's place in the HUD's coordinates, so it is shown on the HUD.
		PetriGame.getHud().getGameHud().addActor(notifications);
		return notifications;
	}
	/**
	 * Detaches the menu from showNotifications but leaves the field set.
	 */
	public final void hideTooltip()
	{
		if (notifications != null)
			notifications.remove();
	}
	/**
	 * Messages are kept on the backdrop, so clearNonDialogs empties them through clearMessages
	 * rather than by removing actors.
	 */
	public final Actor showMessage(CharSequence text)
	{
		return backdrop.addMessage(text);
	}
	/**
	 * Both overloads replace any open prompt and pass the password field and the task straight to
	 * the dialog.
	 */
	public final MessageDialog showPrompt(CharSequence text, PasswordField field, Runnable task)
	{
		hideQuestion();
		questionDialog = new MessageDialog(text, field, task);
		stage.addActor(questionDialog);
		return questionDialog;
	}
	public final MessageDialog showPrompt(CharSequence title, CharSequence text, PasswordField field, Runnable task)
	{
		hideQuestion();
		questionDialog = new MessageDialog(title, text, field, task);
		stage.addActor(questionDialog);
		return questionDialog;
	}
	public final void hideQuestion()
	{
		if (questionDialog != null)
		{
			MessageDialog dialog = questionDialog;
			questionDialog = null;
			dialog.remove();
		}
	}
	/**
	 * Replaces the store dialog with one built from the seven values, passed through in order.
	 */
	public final StoreDialog showPanel(int value1, int value2, int value3, int value4, int value5, int value6, int value7)
	{
		if (panel != null)
		{
			StoreDialog oldPanel = panel;
			panel = null;
			oldPanel.remove();
		}
		panel = new StoreDialog(value1, value2, value3, value4, value5, value6, value7);
		stage.addActor(panel);
		return panel;
	}
	/**
	 * hideScore is the matching hide for this slot, not for showScore.
	 */
	public final LevelHintDialog showSliderPanel(int value1, int value2, int value3)
	{
		hideScore();
		sliderPanel = new LevelHintDialog(value1, value2, value3);
		stage.addActor(sliderPanel);
		return sliderPanel;
	}
	public final void hideScore()
	{
		if (sliderPanel != null)
		{
			LevelHintDialog dialog = sliderPanel;
			sliderPanel = null;
			dialog.remove();
		}
	}
	public final InfoDialog showStatus(int value1, int value2, int value3)
	{
		hideStatus();
		statusPanel = new InfoDialog(value1, value2, value3);
		stage.addActor(statusPanel);
		return statusPanel;
	}
	public final void hideStatus()
	{
		if (statusPanel != null)
		{
			InfoDialog dialog = statusPanel;
			statusPanel = null;
			dialog.remove();
		}
	}
	/**
	 * Paired with hideScoreBoard, which clears this slot.
	 */
	public final DqStatusDialog showScore()
	{
		hideScoreBoard();
		scorePanel = new DqStatusDialog();
		stage.addActor(scorePanel);
		return scorePanel;
	}
	public final void hideScoreBoard()
	{
		if (scorePanel != null)
		{
			DqStatusDialog oldPanel = scorePanel;
			scorePanel = null;
			oldPanel.remove();
		}
	}
	public final LobbyScreen showCheat()
	{
		hideCheat();
		cheatPanel = new LobbyScreen();
		stage.addActor(cheatPanel);
		return cheatPanel;
	}
	public final void hideCheat()
	{
		if (cheatPanel != null)
		{
			LobbyScreen screen = cheatPanel;
			cheatPanel = null;
			screen.remove();
		}
	}
	/**
	 * The old menu is removed and the field overwritten. Giving the new pane scroll focus sends
	 * mouse-wheel input to it, and the other scrolling panels below do the same.
	 */
	public final SettingsMenu openSettings()
	{
		if (hudPanel != null)
		{
			hudPanel.remove();
		}
		hudPanel = new SettingsMenu();
		stage.addActor(hudPanel);
		stage.setScrollFocus(hudPanel.getScrollPane());
		return hudPanel;
	}
	public final ChooseNameScreen showCursorPanel()
	{
		if (tooltip != null)
		{
			tooltip.remove();
		}
		tooltip = new ChooseNameScreen();
		stage.addActor(tooltip);
		stage.setScrollFocus(tooltip.getScrollPane());
		return tooltip;
	}
	public final ColorChooserDialog showStats()
	{
		if (statsPanel != null)
		{
			statsPanel.remove();
		}
		statsPanel = new ColorChooserDialog();
		stage.addActor(statsPanel);
		stage.setScrollFocus(statsPanel.getScrollPane());
		return statsPanel;
	}
	/**
	 * Returns the stats panel, or null when none was opened or closeMenu has closed it.
	 */
	public final StatisticsPanel getFirstPanel()
	{
		if (cellPanel != null)
		{
			return cellPanel;
		}
		return null;
	}
	public final RatingPage getSecondPanel()
	{
		return titlePanel;
	}
	public final SettingsMenu getHudPanel()
	{
		if (hudPanel != null)
		{
			return hudPanel;
		}
		return null;
	}
	
	/**
	 * Ends with mapOpen true whether or not an older panel was replaced.
	 */
	public final StatisticsPanel showServerStats(GameServer server)
	{
		if (cellPanel != null)
		{
			cellPanel.remove();
			mapOpen = false;
		}
		cellPanel = new StatisticsPanel(server);
		stage.addActor(cellPanel);
		stage.setScrollFocus(cellPanel.getScrollPane());
		mapOpen = true;
		return cellPanel;
	}
	/**
	 * Returns true only when a stats panel was open and has now been removed.
	 */
	public final boolean closeMenu()
	{
		if (cellPanel != null)
		{
			StatisticsPanel oldPanel = cellPanel;
			cellPanel = null;
			oldPanel.remove();
			mapOpen = false;
			return true;
		}
		return false;
	}
	public final RatingPage showTitle(String title)
	{
		if (titlePanel != null)
		{
			titlePanel.remove();
		}
		titlePanel = new RatingPage(title);
		stage.addActor(titlePanel);
		stage.setScrollFocus(titlePanel.getScrollPane());
		titlePanel.toFront();
		return titlePanel;
	}
	public final DonatorsDialog showMenu()
	{
		if (menuPanel != null)
		{
			menuPanel.remove();
		}
		menuPanel = new DonatorsDialog();
		stage.addActor(menuPanel);
		stage.setScrollFocus(menuPanel.getScrollPane());
		return menuPanel;
	}
	public final LeaderboardScreen showSettings()
	{
		if (settingsPanel != null)
		{
			settingsPanel.remove();
		}
		settingsPanel = new LeaderboardScreen();
		stage.addActor(settingsPanel);
		stage.setScrollFocus(settingsPanel.getScrollPane());
		return settingsPanel;
	}
	/**
	 * showAlert and showError build the same dialog: one OK button, no second text, and ClearTask
	 * and ReloadTask as the actions, via showAlertDefault.
	 */
	public final BanDialog showAlert(CharSequence text)
	{
		return showAlertDefault(text, null, TextKey.OK.get());
	}
	public final BanDialog showError(CharSequence text)
	{
		return showAlertDefault(text, null, TextKey.OK.get());
	}
	/**
	 * The single-button variants below differ only in the task object passed as the dialog's
	 * second action.
	 */
	public final BanDialog showDialog(CharSequence text, Runnable task)
	{
		return showDialog(text, null, TextKey.OK.get(), task, new NoopDismissTask(this));
	}
	public final BanDialog showAlertWithAction(CharSequence text, Runnable task)
	{
		return showDialog(text, null, TextKey.OK.get(), task, new NoopTask(this));
	}
	/**
	 * Scroll focus is cleared rather than given to the dialog, while keyboard focus goes to it so
	 * key input reaches it.
	 */
	public final WrongMpDialog showWrongMpDialog(CharSequence text)
	{
		String buttonText = TextKey.OK.get();
		RefreshTask refreshTask = new RefreshTask(this);
		SyncTask syncTask = new SyncTask(this);
		hideChoiceDialog();
		this.choiceDialog = new WrongMpDialog(text, buttonText, refreshTask, syncTask);
		this.stage.addActor(this.choiceDialog);
		this.stage.setScrollFocus(null);
		this.stage.setKeyboardFocus(this.choiceDialog);
		return this.choiceDialog;
	}
	/**
	 * Uses the same confirmDialog slot as showDialog, so a timed alert and an ordinary one replace
	 * each other, and hideAlert cancels the replaced one's timer.
	 */
	public final BanDialog showAlertTimed(CharSequence text, short timeout, Runnable task)
	{
		String buttonText = TextKey.OK.get();
		hideAlert();
		this.confirmDialog = new BanDialog(text, buttonText, task, timeout);
		this.stage.addActor(this.confirmDialog);
		this.stage.setScrollFocus(this.confirmDialog.getScrollPane());
		this.stage.setKeyboardFocus(this.confirmDialog);
		return this.confirmDialog;
	}
	public final BanDialog showAlertWithButton(CharSequence text, CharSequence buttonText, Runnable task)
	{
		return showDialog(text, null, buttonText, task, new IdleTask(this));
	}
	public final BanDialog showAlertDefault(CharSequence text, CharSequence secondText, CharSequence buttonText)
	{
		return showDialog(text, secondText, buttonText, new ClearTask(this), new ReloadTask(this));
	}
	/**
	 * Every BanDialog alert except the timed one ends here. The previous alert is hidden first,
	 * which also cancels its timer, and the new one takes both scroll and keyboard focus.
	 */
	public final BanDialog showDialog(CharSequence text, CharSequence secondText, CharSequence buttonText, Runnable task, Runnable otherTask)
	{
		hideAlert();
		this.confirmDialog = new BanDialog(text, secondText, buttonText, task, otherTask);
		this.stage.addActor(this.confirmDialog);
		this.stage.setScrollFocus(this.confirmDialog.getScrollPane());
		this.stage.setKeyboardFocus(this.confirmDialog);
		return this.confirmDialog;
	}
	/**
	 * Scroll focus goes to the dialog itself, not to a pane inside it.
	 */
	public final TexturePreviewPanel showTextureDialog(Texture texture, RegionCallback option)
	{
		hideTextureDialog();
		this.textureDialog = new TexturePreviewPanel(texture, option);
		this.stage.addActor(this.textureDialog);
		this.stage.setScrollFocus(this.textureDialog);
		return this.textureDialog;
	}
	public final boolean hideTextureDialog()
	{
		if (this.textureDialog != null)
		{
			TexturePreviewPanel dialog = this.textureDialog;
			this.textureDialog = null;
			return dialog.remove();
		}
		return false;
	}
	public final boolean hideChoiceDialog()
	{
		if (this.choiceDialog != null)
		{
			WrongMpDialog dialog = this.choiceDialog;
			this.choiceDialog = null;
			return dialog.remove();
		}
		return false;
	}
	/**
	 * Cancelling the timer before removal stops the countdown of a timed alert that is being
	 * closed or replaced; dialogs with no timer skip this step. Like the other boolean hide
	 * methods, it returns what remove reports, or false when the slot is empty.
	 */
	public final boolean hideAlert()
	{
		if (this.confirmDialog != null)
		{
			BanDialog dialog = this.confirmDialog;
			this.confirmDialog = null;
			if (dialog.getTimer() != null)
				dialog.getTimer().cancel();
			return dialog.remove();
		}
		return false;
	}
	/**
	 * This overload takes four texts and three tasks and keeps its own multiDialog slot, so it
	 * never replaces a BanDialog.
	 */
	public final ConfirmDialog showDialog(CharSequence text1, CharSequence text2, CharSequence text3, CharSequence text4, Runnable task1, Runnable task2, Runnable task3)
	{
		closeDialog();
		this.multiDialog = new ConfirmDialog(text1, text2, text3, text4, task1, task2, task3);
		this.stage.addActor(this.multiDialog);
		return this.multiDialog;
	}
	public final boolean closeDialog()
	{
		if (this.multiDialog != null)
		{
			ConfirmDialog dialog = this.multiDialog;
			this.multiDialog = null;
			return dialog.remove();
		}
		return false;
	}
	public final PvpStakeDialog showAlertDialog(PvpRoomInfo room, CharSequence text1, CharSequence text2, Runnable task)
	{
		hideAlertDialog();
		this.alertDialog = new PvpStakeDialog(room, text1, text2, task);
		this.stage.addActor(this.alertDialog);
		return this.alertDialog;
	}
	public final boolean hideAlertDialog()
	{
		if (this.alertDialog != null)
		{
			PvpStakeDialog dialog = this.alertDialog;
			this.alertDialog = null;
			return dialog.remove();
		}
		return false;
	}
	/**
	 * Replaces the StakeDialog held in loadingPanel; nothing else is done here.
	 */
	public final StakeDialog findMatch()
	{
		hideLoadingPanel();
		this.loadingPanel = new StakeDialog();
		this.stage.addActor(this.loadingPanel);
		return this.loadingPanel;
	}
	public final boolean hideLoadingPanel()
	{
		if (this.loadingPanel != null)
		{
			StakeDialog dialog = this.loadingPanel;
			this.loadingPanel = null;
			return dialog.remove();
		}
		return false;
	}
	public final PvpConvertDialog showProgressPanel()
	{
		hideProgressPanel();
		this.progressPanel = new PvpConvertDialog();
		this.stage.addActor(this.progressPanel);
		return this.progressPanel;
	}
	public final boolean hideProgressPanel()
	{
		if (this.progressPanel != null)
		{
			PvpConvertDialog oldPanel = this.progressPanel;
			this.progressPanel = null;
			return oldPanel.remove();
		}
		return false;
	}
	public final PvpExchangeDialog showCreditsPanel()
	{
		hideCreditsPanel();
		this.creditsPanel = new PvpExchangeDialog();
		this.stage.addActor(this.creditsPanel);
		return this.creditsPanel;
	}
	public final boolean hideCreditsPanel()
	{
		if (this.creditsPanel != null)
		{
			PvpExchangeDialog dialog = this.creditsPanel;
			this.creditsPanel = null;
			return dialog.remove();
		}
		return false;
	}
	/**
	 * The shorter overloads pass null for the missing sticker set and actor.
	 */
	public final StickerWindow showShop()
	{
		return showShop((StickerSet)null, (Actor)null);
	}
	public final StickerWindow showShop(StickerSet stickerSet)
	{
		return showShop(stickerSet, null);
	}
	public final StickerWindow showShop(StickerSet stickerSet, Actor actor)
	{
		hideShop();
		this.shopPanel = new StickerWindow(stickerSet, actor);
		this.stage.addActor(this.shopPanel);
		return this.shopPanel;
	}
	/**
	 * Removes the actor before clearing the field, the reverse of most hide methods here.
	 */
	public final boolean hideShop()
	{
		if (this.shopPanel != null)
		{
			boolean bool = this.shopPanel.remove();
			this.shopPanel = null;
			return bool;
		}
		return false;
	}
	public final StickerSetPicker showStickerSetPicker(StickerSelectListener listener)
	{
		if (this.mapPanel != null)
			this.mapPanel.remove();
		this.mapPanel = new StickerSetPicker(listener);
		this.stage.addActor(this.mapPanel);
		this.stage.setScrollFocus(this.mapPanel.getScrollPane());
		return this.mapPanel;
	}
	public final StickerPanel showStickerPanel()
	{
		hideStickerPanel();
		this.gamePanel = new StickerPanel();
		this.stage.addActor(this.gamePanel);
		this.stage.setScrollFocus(this.gamePanel.getScrollPane());
		return this.gamePanel;
	}
	public final boolean hideStickerPanel()
	{
		if (this.gamePanel != null)
		{
			boolean bool = this.gamePanel.remove();
			this.gamePanel = null;
			return bool;
		}
		return false;
	}
	/**
	 * Keyboard focus goes to the new dialog so typed text reaches it.
	 */
	public final LoginDialog showTextPanel()
	{
		hideTextPanel();
		this.textPanel = new LoginDialog();
		this.stage.addActor(this.textPanel);
		this.stage.setKeyboardFocus(this.textPanel);
		return this.textPanel;
	}
	public final void hideTextPanel()
	{
		if (this.textPanel != null)
		{
			this.textPanel.remove();
			this.textPanel = null;
			dialogOpen = false;
		}
	}
	public final SkinTestDialog showLabelPanel(String text1, String text2)
	{
		if (this.labelPanel != null)
		{
			this.labelPanel.remove();
			this.labelPanel = null;
		}
		this.labelPanel = new SkinTestDialog(text1, text2);
		this.stage.addActor(this.labelPanel);
		this.stage.setKeyboardFocus(this.labelPanel);
		return this.labelPanel;
	}
	public final CashbackDialog showHelpPanel()
	{
		if (this.helpPanel != null)
		{
			this.helpPanel.remove();
			this.helpPanel = null;
		}
		this.helpPanel = new CashbackDialog();
		this.stage.addActor(this.helpPanel);
		return this.helpPanel;
	}
	public final ShopWindow showResultPanel()
	{
		hideResultPanel();
		this.resultPanel = new ShopWindow();
		this.stage.addActor(this.resultPanel);
		return this.resultPanel;
	}
	public final void hideResultPanel()
	{
		if (this.resultPanel != null)
		{
			this.resultPanel.remove();
			this.resultPanel = null;
		}
	}
	/**
	 * Both screen changes are posted to the render thread, so they run there before a later frame
	 * and not inside the caller.
	 */
	public final void swapScreen()
	{
		Tasks.postToRender(new ScreenSwapTask(this));
	}
	public final void resetScreen()
	{
		Tasks.postToRender(new ScreenResetTask(this));
	}
	public final void hideTutorial()
	{
		if (tutorialPanel != null)
		{
			tutorialPanel.remove();
			tutorialPanel = null;
			tutorialOpen = false;
		}
	}
	public final ColorPopup openColorPicker(ColorCallback callback, boolean flag)
	{
		if (this.notePanel != null)
		{
			this.notePanel.remove();
			this.notePanel = null;
		}
		this.notePanel = new ColorPopup(callback, flag);
		this.stage.addActor(this.notePanel);
		return this.notePanel;
	}
	/**
	 * Returns null and changes no state when there is no game screen.
	 */
	public final MainMenu showMainMenu(boolean flag)
	{
		if (PetriGame.getHud().getGameScreen() == null)
			return null;
		GameHud it = PetriGame.getHud().getGameHud();
		// gameOverOpen stays false while the old menu is replaced and the new one built, and turns
		// true only once the menu is on the stage.
		gameOverOpen = false;
		if (this.messagePanel != null)
		{
			this.messagePanel.remove();
			this.messagePanel = null;
			PetriGame.getHud().setMenuMode(true);
		}
		PetriGame.getHud().setMenuMode(true);
		if (PetriGame.getHud().isInGame())
			PetriGame.getLogger().reset();
		// The HUD handed in may be null, and resetHud below is skipped in that case.
		this.messagePanel = new RemovableActor(this, flag, it);
		this.stage.addActor(this.messagePanel);
		this.gameOverOpen = true;
		PetriGame.getLogger().releaseFocus();
		if (it != null)
			it.resetHud();
		return this.messagePanel;
	}
	/**
	 * Follows the same steps as showMainMenu but turns menu mode off. The previous panel reference
	 * is dropped and onlineOpen cleared before the new panel is added.
	 */
	public final MainMenuPanel showOnlinePanel()
	{
		if (PetriGame.getHud().getGameScreen() == null)
			return null;
		GameHud it = PetriGame.getHud().getGameHud();
		if (this.onlinePanel != null)
		{
			this.onlinePanel = null;
			this.onlineOpen = false;
		}
		PetriGame.getHud().setMenuMode(false);
		if (PetriGame.getHud().isInGame())
			PetriGame.getLogger().reset();
		this.onlinePanel = new FlaggedRemovableActor(this, it);
		this.stage.addActor(this.onlinePanel);
		this.onlineOpen = true;
		PetriGame.getLogger().releaseFocus();
		if (it != null)
			it.resetHud();
		return this.onlinePanel;
	}
	public final BanDialog showVersionAlert()
	{
		// Builds an OK alert that shows a version text, then adds a small gray label to its panel
		// with a RenderResetTask for this manager as its press action.
		BanDialog dialog = showAlert("Petri Dish v3.1.0\nbuild 31000\n(last official is " + PetriGame.getItems().getVersion() + ")\n");
		ShadowLabel effect = new ShadowLabel("~", FontStyle.GAME, 50.0F, Color.WHITE, TextureAsset.BLOB.getRegion());
		// Align.center centres the label on this point: 250 right of and 100 below the dialog
		// panel's centre.
		effect.setPosition(dialog.getPanel().getWidth() / 2.0F + 250.0F, dialog
				.getPanel().getHeight() / 2.0F - 100.0F, Align.center);
		effect.setColor(Color.GRAY);
		effect.addPressAction(new RenderResetTask(this));
		dialog.addContent(effect);
		return dialog;
	}
	// Closes the topmost actor above the backdrop unless its user object marks it as not closable.
	public final boolean hasDialogOpen()
	{
		// A loading or progress overlay counts as open and blocks closing, so nothing is removed
		// while infoPanel is set.
		if (this.infoPanel != null)
			return true;
		int i;
		// Example: actors [backdrop, stats] removes stats and returns true, while [backdrop] alone
		// or an empty stage returns false. A top actor whose user object is Touchable.disabled
		// stays but still returns true. After bringToFront the backdrop is on top, so this returns
		// false until another actor is added.
		if (((i = this.stage.getActors().size - 1) >= 0) && (this.stage.getActors()
				.get(i) != this.backdrop))
		{
			if (this.stage.getActors().get(i)
					.getUserObject() != Touchable.disabled)
				this.stage.getActors().get(i)
						.remove();
			return true;
		}
		return false;
	}
	public final void clearNonDialogs()
	{
		// Removing an actor shifts later ones down, so the index steps back after a removal;
		// out-of-range reads are logged and the loop moves on.
		int i = 0;
		while (true)
		{
			if (i >= this.stage.getActors().size)
				break;
			try
			{
				// Keeps the backdrop and actors whose class is exactly MessageOverlay, so
				// subclasses are removed. Example: with [backdrop, A, B], A is removed at index 1,
				// i goes to 0 and back to 1, where B now sits, and B is removed next.
				if (((this.stage.getActors()
						.get(i).getClass() != MessageOverlay.class) && (this.stage.getActors()
								.get(i) != this.backdrop)))
					if (this.stage.getActors().get(i)
							.remove())
						--i;
			} catch (ArrayIndexOutOfBoundsException e)
			{
				Gdx.app.error("Bad index", "@ 4");
			}
			++i;
		}
		// The backdrop itself is kept, so its messages are cleared here instead.
		this.backdrop.clearMessages();
	}
	public final void bringToFront()
	{
		// Each actor is raised in stage order, which keeps their relative order, then the backdrop
		// goes on top. A copy is walked, as each toFront moves an actor to the end of the live array.
		Actor[] actors = this.stage.getActors().toArray(Actor.class);
		for (int i = 0; i < actors.length; ++i)
			actors[i].toFront();
		this.backdrop.toFront();
	}
	@Override
	public final void dispose()
	{
		// A Stage built with a batch passed in does not own that batch, so the shared gameplay
		// batch is not disposed by this call.
		this.stage.dispose();
	}
	public final Stage getStage()
	{
		return this.stage;
	}
}

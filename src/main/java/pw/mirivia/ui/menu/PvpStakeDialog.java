/*
 * Builds a PvP stake prompt as a scene2d group: a black glow over the view and a panel with a
 * title, a prompt, a simple-match button, a for-points button and a cancel button. The constructor
 * copies the room's value and name and both gold balances into package-visible fields.
 * OpenChallengeTask and StakeOptionsTask read those fields back when their buttons are pressed.
 * All content is built in toFront, which clears the group first, so each call rebuilds the dialog
 * from the current fields.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class PvpStakeDialog extends Group {
	/**
	 * Gameplay camera, whose position and viewport size place the glow and panel on every rebuild.
	 */
	private OrthographicCamera camera;

	/**
	 * donidValue and title go to the session on accept, and roomInfo becomes the pending match.
	 */
	protected int donidValue;
	protected CharSequence title;
	protected TextureActor panel;
	/**
	 * Both balances are text that StakeOptionsTask parses as whole numbers.
	 */
	protected CharSequence opponentGold;
	protected PvpRoomInfo roomInfo;
	protected CharSequence myGold;
	private Runnable cancelCallback;

	private TextLabel titleLabel;
	private ShadowLabel leftButton;
	private ShadowLabel rightButton;
	private TextureActor glow;
	private TextLabel stakeLabel;
	private CharSequence stakeDescription;
	protected Runnable leftHandler;

	public PvpStakeDialog(PvpRoomInfo pvpRoomInfo, CharSequence myGold, CharSequence opponentGold, Runnable cancelCallback) {
		this.donidValue = pvpRoomInfo.getDonidValue();
		this.title = pvpRoomInfo.getDisplayName();
		this.myGold = myGold;
		this.opponentGold = opponentGold;
		this.cancelCallback = cancelCallback;
		this.leftHandler = null;
		this.roomInfo = pvpRoomInfo;
		this.stakeDescription = "";
		// Must be set before toFront runs, because the rebuild reads the camera's position and
		// viewport.
		this.camera = PetriGame.getGameplay().getCamera();

		toFront();

		setUserObject(Touchable.disabled);
	}

	@Override
	public final void toFront() {
		super.toFront();
		// Drops every child from an earlier build, so a repeated toFront does not stack duplicate
		// actors.
		clear();

		// Only an opponent balance of exactly "0" picks the free-match text; a null balance
		// becomes "null" and gets the stake prompt.
		if ("0".equals(String.valueOf(opponentGold))) {
			stakeDescription = TextKey.PVP_DO_YOU_WANT_FREE_PVP.get();
		} else {
			stakeDescription = TextKey.PVP_CHOOSE_STAKE.get();
		}

		// Placed at -100 and made 200 larger than the viewport, the glow covers the view with a
		// 100-unit margin on each side.
		glow = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
		glow.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		glow.setColor(Color.BLACK);

		// Centres the panel horizontally on the camera, with its bottom 270 below the camera's y;
		// the children added below use panel-local coordinates.
		panel = new TextureActor(TextureAsset.PANEL.getRegion(), camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - 270);
		titleLabel = new TextLabel(title, FontStyle.MENU, 40, Color.WHITE, TextureAsset.PANEL.getRegion().getRegionWidth() / 2, TextureAsset.PANEL.getRegion().getRegionHeight() - 63);
		titleLabel.setAlign(Align.center);
		titleLabel.setShadowed(true);

		stakeLabel = new TextLabel(stakeDescription, FontStyle.MENU, 32, Palette.SHADE_MID_LIGHT, 35, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
		stakeLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
		stakeLabel.setAlign(Align.center);
		// This replaces the y given to the constructor, leaving the prompt 130 below the panel's
		// top.
		stakeLabel.setPosition(35, TextureAsset.PANEL.getRegion().getRegionHeight() - 130, Align.left);
		panel.addActor(stakeLabel);

		// Both mode buttons sit at y 310 and are 250 by 60; at x 35 and 300 they leave a 15-unit
		// gap.
		final ShadowLabel simpleMatchButton = new ShadowLabel(TextKey.PVP_SIMPLE_MATCH.get(), FontStyle.MENU, 24, Color.WHITE, TextureAsset.DARK_GREEN_BUTTON.getRegion(), 35, 310);
		simpleMatchButton.setSize(250, 60);
		panel.addActor(simpleMatchButton);

		final ShadowLabel forPointsButton = new ShadowLabel(TextKey.PVP_FOR_PTS.get(), FontStyle.MENU, 24, Color.WHITE, TextureAsset.DARK_GREEN_BUTTON.getRegion(), 300, 310);
		forPointsButton.setSize(250, 60);
		panel.addActor(forPointsButton);

		final TextLabel stakesLabel = new TextLabel(TextKey.PVP_POSSIBLE_STAKES.get(), FontStyle.MENU, 32, Palette.SHADE_MID_LIGHT, 35, 250);
		stakesLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
		stakesLabel.setAlign(Align.center);
		panel.addActor(stakesLabel);
		// Stays hidden until StakeOptionsTask shows it together with the stake buttons.
		stakesLabel.setVisible(false);

		simpleMatchButton.addPressAction(new OpenChallengeTask(this));

		forPointsButton.addPressAction(new StakeOptionsTask(this, stakesLabel, forPointsButton));

		leftButton = new ShadowLabel(TextKey.PVP_LETS_FIGHT.get(), FontStyle.MENU, 60, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2, 130);
		rightButton = new ShadowLabel(TextKey.PVP_CANCEL.get(), FontStyle.MENU, 30, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(), 150, 25);
		rightButton.setSize(300, 60);
		panel.addActor(titleLabel);
		panel.addActor(rightButton);
		addActor(glow);
		addActor(panel);

		leftButton.addPressAction(new FightTask(this));
		// Cancel runs the caller's callback directly; the dialog does not remove itself here.
		rightButton.addPressAction(cancelCallback);

		panel.addListener(new MenuPanelNoOpClickListener(this));
        glow.addListener(new PvpStakeOverlayClickBlocker(this));
	}

}

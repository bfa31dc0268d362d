/*
 * Builds the PvP points conversion dialog over a black backdrop. The player's PvP balance is read
 * into strings when the dialog is created, and toFront, which the constructor calls, builds the
 * panel from that value. A zero balance shows a no-points message and a buy button. Any other
 * balance hides that button and shows six amount buttons, and amounts above the balance are grayed
 * out and get no press action. Picking an amount runs ConvertConfirmAction, which asks for
 * confirmation before the session converts the points.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class PvpConvertDialog extends Group {
	private OrthographicCamera camera = PetriGame.getGameplay().getCamera();
	
	private pw.mirivia.ui.TextureActor backdrop;
	private pw.mirivia.ui.TextureActor panel;
	private pw.mirivia.ui.TextLabel titleLabel;
	private pw.mirivia.ui.TextLabel messageLabel;
	private pw.mirivia.ui.ShadowLabel yesButton;
	private pw.mirivia.ui.ShadowLabel noButton;
	private ScrollPane scrollPane;
	/**
	 * The title text is read once, when the dialog is created.
	 */
	private CharSequence titleText = TextKey.PVP_GET_PVP_BALANCE.get();
	private CharSequence messageText = "";
	private CharSequence balanceText = String.valueOf(PetriGame.getAssets().getSession().getPvpBalance());
	/**
	 * The balance as a decimal string, captured once. toFront reuses it, so a later change of
	 * balance shows only in a newly created dialog.
	 */
	private CharSequence pointsValue = String.valueOf(PetriGame.getAssets().getSession().getPvpBalance());
	private Runnable onConfirm = null;
	private Runnable onCancel = null;
	protected Runnable onClose = null;
	
	public PvpConvertDialog() {
		toFront();
		setUserObject(Touchable.disabled);
	}

	@Override
	public void toFront() {
		super.toFront();
		clear();
		
		// Compared as text: a balance of 0 gives the string "0" and the no-points message.
		if (pointsValue.equals("0")) {
			messageText = TextKey.PVP_NO_PTS.get();
		}
		else {
			messageText = TextKey.PVP_YOUR_BALANCE.get() + pointsValue + ". " + TextKey.PVP_HOW_MUCH_TO_CONVERT.get();
		}
		
		backdrop = new pw.mirivia.ui.TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
		backdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		backdrop.setColor(Color.BLACK);
		
		// Panel centered horizontally on the camera, with its bottom 270 below the camera center.
		panel = new TextureActor(TextureAsset.PANEL.getRegion(), camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - 270);
		
		titleLabel = new pw.mirivia.ui.TextLabel(
    			titleText,
    			FontStyle.MENU,
    			40,
    			Color.WHITE,
    			TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
    			TextureAsset.PANEL.getRegion().getRegionHeight() - 63
			);
		titleLabel.setAlign(Align.center);
		titleLabel.setShadowed(true);
		
		// The yes button reads as a buy offer when there are no points. That is the only case in
		// which it stays visible.
		String buttonText = TextKey.PVP_YES_EXCHANGE.get();
		if (pointsValue.equals("0")) {
			buttonText = TextKey.PVP_WANNA_BUY_PTS.get();
		}
		yesButton = new pw.mirivia.ui.ShadowLabel(
				buttonText,
    			FontStyle.MENU,
    			30,
    			Color.WHITE,
    			TextureAsset.GREEN_BUTTON.getRegion(),
    			TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
    			130
			);
		noButton = new pw.mirivia.ui.ShadowLabel(
				TextKey.PVP_NEXT_TIME.get(),
    			FontStyle.MENU,
    			30,
    			Color.WHITE,
    			TextureAsset.RED_BUTTON.getRegion(),
    			TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2 - 20,
    			25
			);
		
		panel.addActor(titleLabel);
		panel.addActor(yesButton);
		panel.addActor(noButton);
		
		// add converter if need be
		if (!pointsValue.equals("0")) {
			yesButton.setVisible(false);
			
			// Fixed conversion amounts, one button each.
			String[] opts = new String[] {"1", "5", "10", "15", "25", "50"};
			
			for (int i = 0; i < opts.length; i++) {
				String s = opts[i];
				
				// Buttons at x 76 + 77·i, which gives 76, 153, 230, 307, 384 and 461, all at y 200
				// and resized to 60 by 60.
				pw.mirivia.ui.ShadowLabel ddb = new pw.mirivia.ui.ShadowLabel(
						s,
		    			FontStyle.MENU,
		    			24,
		    			Color.WHITE,
		    			TextureAsset.BACK_BUTTON.getRegion(),
		    			75 + 1 + i * 77,
		    			200
					);
				ddb.setSize(60, 60);
				
				panel.addActor(ddb);
				
				// For example, a balance of 12 enables 1, 5 and 10 and grays out 15, 25 and 50.
				// The gray buttons get no press action.
				int got = Integer.parseInt(String.valueOf(pointsValue));
				int req = Integer.parseInt(s);
				
				if (req > got) {
					ddb.setRegion(TextureAsset.BACK_GRAY_BUTTON.getRegion());
				}
				else {
					ddb.addPressAction(new ConvertConfirmAction(this, s));
				}
			}
		}
		
		// Messages over 100 characters go into a scroll pane that scrolls only vertically. Shorter
		// ones become a single centered label. A null or empty message shrinks the panel and moves
		// the title down into its place.
		if (messageText != null && messageText.length() > 100) {
			messageLabel = new TextLabel(
	        		messageText,
	        		FontStyle.MENU,
	        		28,
	        		Palette.SHADE_MID_LIGHT,
	        		0,
	        		0
    		);
			messageLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
			
			// The skin only wraps the knob region as a drawable for the scroll pane style.
			Skin skin = new Skin();
			skin.add("vScrollKnob", TextureAsset.KNOB.getRegion());
			
			ScrollPaneStyle sps = new ScrollPaneStyle();
			sps.vScrollKnob = skin.getDrawable("vScrollKnob");
			
			scrollPane = new ScrollPane(messageLabel, sps);
			scrollPane.setBounds(30, 255, panel.getWidth() - 55, 203);
			// Horizontal scrolling is off and vertical scrolling is on, and the scroll bar stays
			// visible instead of fading.
			scrollPane.setScrollingDisabled(true, false);
			scrollPane.setFadeScrollBars(false);
			
			panel.addActor(scrollPane);
		}
		else if (messageText != null && messageText.length() > 0) {
			messageLabel = new pw.mirivia.ui.TextLabel(
	        		messageText,
	        		FontStyle.MENU,
	        		32,
	        		Palette.SHADE_MID_LIGHT,
	        		35,
	        		TextureAsset.PANEL.getRegion().getRegionHeight() - 220
    		);
			messageLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
			messageLabel.setAlign(Align.center);
			// This position replaces the one passed to the constructor.
			messageLabel.setPosition(35, TextureAsset.PANEL.getRegion().getRegionHeight() - 185, Align.left);
			panel.addActor(messageLabel);
		}
		else {
			// The panel is 370 high and the title at y 260, drawn unshadowed in the message color.
			panel.setHeight(370);
			titleLabel.setY(260);
			titleLabel.setTextColor(Palette.SHADE_MID_LIGHT);
			titleLabel.setShadowed(false);
		}
		
		addActor(backdrop);
		addActor(panel);
		
		// Listeners
		
		yesButton.addPressAction(new BuyPointsAction(this));
		
		// With a nonzero balance the yes button still gets BuyPointsAction but is hidden, and the
		// amount buttons take its place.
		noButton.addPressAction(new NextTimeAction(this));
		
		// The panel and the backdrop both get empty click handlers, so touching anywhere leaves
		// the dialog open. Only the buttons act.
		panel.addListener(new PanelClickBlocker(this));
		
		backdrop.addListener(new OverlayClickBlocker(this));
	}
}

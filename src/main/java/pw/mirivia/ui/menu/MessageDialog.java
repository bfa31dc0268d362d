/*
 * Shows a message box over the gameplay camera view: a black full-screen background and a panel
 * holding a title, an optional body text, the caller's PasswordField over a line, and an OK button
 * that runs onOk. toFront discards all children and rebuilds them, so every call yields a fresh
 * layout and fresh listeners. Clicking the background removes the dialog, while the panel's own
 * listener has an empty click handler. act recenters the panel on the camera each frame.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * General-purpose dialog class for message boxes.
 */
public final class MessageDialog extends Group {
	
	private OrthographicCamera camera;
	
	private TextureActor background;
	
	private TextureActor panel;
	
	private TextLabel titleLabel;
	
	private ShadowLabel okButton;
	
	private CharSequence title;
	
	private TextLabel bodyLabel;
	
	private CharSequence body;
	
	private Runnable onOk;
	
	private PasswordField messageBox;
	
	/**
	 * Body is an empty string here, not null, so the body branches in toFront still run and the
	 * message box is shifted down.
	 */
	public MessageDialog(CharSequence title, PasswordField messageBox, Runnable onOk) {
		this.camera = PetriGame.getGameplay().getCamera();
		this.title = title;
		this.messageBox = messageBox;
		this.onOk = onOk;
		this.body = "";
		// toFront reads the camera and every field set above, so it has to run last.
		toFront();
	}
	
	public MessageDialog(CharSequence title, CharSequence body, PasswordField messageBox, Runnable onOk) {
		this.camera = PetriGame.getGameplay().getCamera();
		this.title = title;
		this.messageBox = messageBox;
		this.onOk = onOk;
		this.body = body;
		toFront();
	}
	
	@Override
	public void toFront() {
		super.toFront();
		// Dropping the previous children keeps repeated calls from stacking a second copy of the
		// layout and its listeners.
		clear();
		setSize(camera.viewportWidth, camera.viewportHeight);
		// Extends 100 pixels past every viewport edge so the black layer covers the whole view.
		background = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
		background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		background.setColor(Color.BLACK);
		panel = new TextureActor(TextureAsset.PANEL.getRegion(),
								 camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
								 camera.position.y - TextureAsset.PANEL.getRegion().getRegionHeight() / 2);
		titleLabel = new TextLabel(title, FontStyle.MENU, 40,
								   Color.WHITE, 20,
				TextureAsset.PANEL.getRegion().getRegionHeight() - 62);
		titleLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 40);
		titleLabel.setAlign(Align.center);
		titleLabel.setShadowed(true);
		okButton = new ShadowLabel(TextKey.OK.getText(), FontStyle.MENU, 60, Color.WHITE,
								   TextureAsset.BLUE_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, 25);
		messageBox.setAlignment(Align.center);
		messageBox.setSize(440, 50);
		// Centred 60 pixels above the panel middle; with a body it moves 140 lower and ends 80
		// below the middle.
		messageBox.setPosition(panel.getWidth() / 2, panel.getHeight() / 2 + 60, Align.center);
		bodyLabel = new TextLabel(body, FontStyle.MENU, 30, Palette.SHADE_DEEP);
		bodyLabel.setAlign(Align.center);
		bodyLabel.setShadowed(false);
		bodyLabel.setWidth(440);
		
		if (body != null) {
			
			messageBox.setPosition(messageBox.getX(), messageBox.getY() - 140);
			bodyLabel.setPosition(panel.getWidth() / 2, titleLabel.getY() - 30, Align.top);
		}
		
		// The line is 40 pixels wider than the 440-pixel field and is centred on its bottom edge.
		TextureActor line = new TextureActor(TextureAsset.LINE.getRegion());
		line.setWidth(480);
		line.setPosition(messageBox.getX(Align.center), messageBox.getY(Align.bottom), Align.bottom);
		
		panel.addActor(titleLabel);
		panel.addActor(line);
		panel.addActor(messageBox);
		panel.addActor(okButton);
		
		if (body != null) {
			
			panel.addActor(bodyLabel);
		}
		
		addActor(background);
		addActor(panel);
		
		// A null onOk leaves the OK button with no press action.
		if (onOk != null) {
			okButton.addPressAction(onOk);
		}
		panel.addListener(new ConsumeClickListener(this));
		background.addListener(new MessageDialogDismissListener(this));
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if (background != null) {
			background.setPosition(-100, -100);
			background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		}
		
		if (panel != null) {
			panel.setPosition(camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
							  camera.position.y - panel.getHeight() / 2);
			// In portrait views the panel's y is instead set 100 units plus its own height below
			// the viewport height, regardless of camera y.
			if (camera.viewportHeight > camera.viewportWidth) {
				panel.setPosition(camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
								  camera.viewportHeight - panel.getHeight() - 100);
			}
		}
	}
	
	public PasswordField getMessageBox() {
		return messageBox;
	}
}

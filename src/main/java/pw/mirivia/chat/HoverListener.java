/*
 * Brightens the HUD's coordinates button to 0.8 alpha while the pointer is over the actor and dims
 * it to 0.6 on exit, keeping a white tint.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HoverListener extends ClickListener {
	private GameHud hud;
	
	HoverListener(GameHud hud) {
		this.hud = hud;
	}
	
	@Override
	public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		// The super calls keep ClickListener's hover tracking.
		super.enter(event, x, y, pointer, fromActor);
		this.hud.coordsButton.setColor(1f, 1f, 1f, 0.8f);
	}
	
	@Override
	public final void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		super.exit(event, x, y, pointer, fromActor);
		this.hud.coordsButton.setColor(1f, 1f, 1f, 0.6f);
	}
}

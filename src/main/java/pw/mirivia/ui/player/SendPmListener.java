/*
 * Click handler for the menu's send-message entry. A click passes the player's level and name to
 * the logger's startLabeledTap and closes the menu. Hovering tints the label red, and leaving
 * restores white.
 */
package pw.mirivia.ui.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;

final class SendPmListener extends ClickListener {
	private PlayerMenu menu;
	private ShadowLabel label;
	SendPmListener(final PlayerMenu menu, final ShadowLabel label) {
		super();
		this.menu = menu;
		this.label = label;
	}
    @Override
    public void clicked (final InputEvent event, final float x, final float y)
    {
    	// The level goes first, then the name, both read from the menu's chat message at click
    	// time.
    	PetriGame.getLogger().startLabeledTap(menu.player.getLevel(), menu.player.getName());
                            
        // Closes the menu
        menu.remove();
    }
    @Override
    public void enter(final InputEvent event, final float x, final float y, final int pointer, final Actor fromActor)
    {
    	label.setTint(Color.RED);
    }
    @Override
    public void exit(final InputEvent event, final float x, final float y, final int pointer, final Actor fromActor)
    {
    	label.setTint(Color.WHITE);
    }
}

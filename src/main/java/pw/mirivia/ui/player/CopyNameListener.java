/*
 * Click handler for the menu's copy entry. A click puts the chat message's name and text on the
 * clipboard and closes the menu. Hovering tints the label red, and leaving restores white.
 */
package pw.mirivia.ui.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.ui.ShadowLabel;

final class CopyNameListener extends ClickListener {
	private PlayerMenu menu;
	private ShadowLabel label;
	CopyNameListener(final PlayerMenu menu, final ShadowLabel label) {
		super();
		this.menu = menu;
		this.label = label;
	}
    @Override
    public void clicked (final InputEvent event, final float x, final float y)
    {
        // The name, then a colon and a space, then the message, for example "player1: hi".
        Gdx.app.getClipboard().setContents(
            menu.player.getName() + ": " + menu.player.getMessage()
        );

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

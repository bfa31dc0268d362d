/*
 * Click handler for the menu's PvP-invite entry. A click sends a chat command built from the
 * player's level and the current game mode, then closes the menu. Hovering tints the label red,
 * and leaving restores white.
 */
package pw.mirivia.ui.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;
import pw.mirivia.network.GameProtocol;
import pw.mirivia.ui.ShadowLabel;

final class InvitePvpListener extends ClickListener {
	private PlayerMenu menu;
	private ShadowLabel label;
	InvitePvpListener(final PlayerMenu menu, final ShadowLabel label) {
		super();
		this.menu = menu;
		this.label = label;
	}
    @Override
    public void clicked (final InputEvent event, final float x, final float y)
    {
        // The command text is "!pvp <level> :<mode>", with the mode name lowercased, e.g. "!pvp 12
        // :ffa".
        GameProtocol.sendChatCommand("!pvp " + menu.player.getLevel() + " :" + PetriGame.getAssets().getState().getGameMode().toString().toLowerCase());
        
        // Closes the menu
        menu.remove();
    }
    /**
     * Along with exit, this gives the hover highlight; the tint is reset only on exit, not on
     * click.
     */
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

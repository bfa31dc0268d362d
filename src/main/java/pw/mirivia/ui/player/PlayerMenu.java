/*
 * Builds the context menu for a chat message's sender. It shows a red name header, with the level
 * appended when the game state's count is positive, then entries to send a private message and to
 * invite to PvP, plus a clipboard-copy entry on desktop. Rows go into the table that
 * ScrollMenu.toFront creates just before calling buildContent. Each entry's listener gets this
 * menu and its label, reads the message through the package-visible player field and calls remove
 * to close.
 */
package pw.mirivia.ui.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.chat.ChatMessage;
import pw.mirivia.ui.ShadowLabel;

/**
 * Context menu with actions for a player.
 */
public final class PlayerMenu extends ScrollMenu
{
    /**
     * Message.
     */
    final ChatMessage player;

    /**
     * Creates a new menu.
     *
     * @param x                      position
     * @param y                      position
     * @param player                 the message
     */
    public PlayerMenu (
        final float x, final float y,
        final ChatMessage player)
    {
        // The superclass only stores the camera and position; toFront is called after player is
        // set because buildContent reads it.
        super(x, y);
        
        // Message
        this.player = player;

        // Builds the menu
        this.toFront();
    }

    /**
     * Reloads the content.
     */
    @Override
    protected final void buildContent ()
    {
        // Message can be null!
        if (player == null) {
            // With a null message the table stays empty, but ScrollMenu still wraps it in a scroll
            // pane.
            return;
        }

        // Table
        final Table table = this.table;
        //
        // label - name
        final String name;
        // For example "player1 (12)" when the count is above zero, and plain "player1" otherwise.
        if (PetriGame.getAssets().getState().getCount() > 0) {
            name = this.player.getName() + " (" + this.player.getLevel() + ")";
        } else {
            name = this.player.getName();
        }
        final ShadowLabel nameLabel = new ShadowLabel(name, FontStyle.GAME, 24f, Color.WHITE, TextureAsset.PIX.getRegion());
        // The header uses translucent red (alpha 0.8); the entries below use translucent black.
        nameLabel.setColor(new Color(1f, 0f, 0f, 0.8f));
        nameLabel.setSize(300f, 40f);
        table.add(nameLabel);
        table.row();
        //
        // label - send pm
        final ShadowLabel sendPmLabel = new ShadowLabel(TextKey.SEND_PM.getText(), FontStyle.GAME, 24f, Color.WHITE, TextureAsset.PIX.getRegion());
        sendPmLabel.setColor(new Color(0f, 0f, 0f, 0.8f));
        // The entries are 50 tall and the header 40, so three rows total 140, matching
        // ScrollMenu's default pane height; desktop adds a fourth row, making 190.
        sendPmLabel.setSize(300f, 50f);
        sendPmLabel.addListener(new SendPmListener(this,sendPmLabel));
        table.add(sendPmLabel);
        table.row();
        //
        // label - invite to pvp
        final ShadowLabel invitePvpLabel = new ShadowLabel(TextKey.INVITE_TO_PVP.getText(), FontStyle.GAME, 24f, Color.WHITE, TextureAsset.PIX.getRegion());
        invitePvpLabel.setColor(new Color(0f, 0f, 0f, 0.8f));
        invitePvpLabel.setSize(300f, 50f);
        invitePvpLabel.addListener(new InvitePvpListener(this,invitePvpLabel));
        table.add(invitePvpLabel);
        table.row();

        // Desktop specific
        if (SampleBuffer.isDesktop()) {
            //
            // label - copy to clipboard
            final ShadowLabel copyNameLabel = new ShadowLabel(TextKey.COPY_TO_CLIPBOARD.getText(), FontStyle.GAME, 24f, Color.WHITE, TextureAsset.PIX.getRegion());
            copyNameLabel.setColor(new Color(0f, 0f, 0f, 0.8f));
            copyNameLabel.setSize(300f, 50f);
            copyNameLabel.addListener(new CopyNameListener(this,copyNameLabel));
            table.add(copyNameLabel);
            table.row();
        }
    }
}

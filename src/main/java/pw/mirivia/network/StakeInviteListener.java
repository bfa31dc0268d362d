/*
 * On click, opens a yes/no dialog that invites the player to a PvP match. Its text is built from
 * the go and stake labels, the stake amount and the points label. The two tasks built on this
 * listener are handed to the dialog. title, text, tag and owner are package-visible, so other
 * classes in the package can read them.
 */
package pw.mirivia.network;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class StakeInviteListener extends ClickListener {

    private int stake;
    final String title, text, tag;
    final PvpLobbyClient owner;

    StakeInviteListener(PvpLobbyClient owner, int stake, String title, String text, String tag) {
        this.owner = owner;
        this.stake = stake;
        this.title = title;
        this.text = text;
        this.tag = tag;
    }


    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // With stake 50, the body is the go label, a space, the stake label, 50 and the points
        // label, with no spaces around the number.
        PetriGame.getWorld().showDialog(
                TextKey.PVP_INVITE_MESSAGE.get(),
                TextKey.PVP_GO_.get() + " " + TextKey.PVP_STAKE.get() + stake + TextKey.PVP_PTS.get(),
                TextKey.YES.get(),
                TextKey.NO.get(),
                new ChallengeSendTask(this),
                new ChallengeAcceptTask(this),
                null
        );
    }
}

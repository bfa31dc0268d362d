/*
 * Rebuilds the battle list. Each game mode with at least one playable server gets a full-width
 * header, followed by one row per server. A scroll restore is then queued. Press actions created
 * here pass the chosen mode or server to small task classes, which read this builder's view and
 * atTop fields. The table is cleared first, so a rerun replaces the list instead of appending to
 * it.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.config.GameModeInfo;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;
import pw.mirivia.core.Tasks;
import pw.mirivia.assets.FontStyle;

import java.util.Arrays;

final class BattleListBuilder implements Runnable {
    /**
     * When true, ListScrollTask scrolls the rebuilt list to the top; when false, it restores
     * BattleListView.scrollPosition.
     */
    final boolean atTop;
    final BattleListView view;

    BattleListBuilder(BattleListView view, boolean atTop) {
        this.view = view;
        this.atTop = atTop;
    }

    @Override
    public final void run() {
        this.view.table.clear();
        Color color = new Color(1086406399);
        // The scan starts at 1, so entry 0 of gameEntries is never listed.
        int i = 1;

        while(i < this.view.gameEntries.size) {
            GameModeInfo modeInfo = (GameModeInfo)this.view.gameEntries.get(i);
            Array gameServers = PetriGame.getItems().getPlayableServers(modeInfo);
            // A mode with an empty server array gets no header and no rows.
            if(gameServers.size != 0) {

                // The header is viewportWidth + 20 wide and starts 10 px left of the visible edge,
                // so it overhangs both sides by 10. Its y drops 100 per index: with a viewport
                // height of 720, index 1 gives 720 - 100 - 200 = 420.
                ShadowLabel label = new ShadowLabel(modeInfo.getName(), FontStyle.MENU, 40.0F, color, TextureAsset.MODE_LINE.getRegion(), this.view.camera.position.x - this.view.camera.viewportWidth / 2.0F - 10.0F, this.view.camera.viewportHeight - 100.0F - (float)((i + 1) * 100));
                label.setWidth(this.view.camera.viewportWidth + 20.0F);
                label.disableShadow();
                TextureRegion region = modeInfo.getIcon();


                // The 50x50 icon is centred 220 px left of the header's middle, and pressing it
                // shows the mode description. A mode without an icon gets neither.
                if(region != null) {
                    TextureActor info = new TextureActor(region);
                    info.setSize(50.0F, 50.0F);
                    info.setPosition(label.getWidth() / 2.0F - 220.0F, label.getHeight() / 2.0F, Align.center);
                    label.addActor(info);
                    info.addPressAction(new DescriptionTask(this, modeInfo));
                }

                this.view.table.add(label);
                this.view.table.row();
                label.addPressAction(new RoomJoinClickTask(this, modeInfo), PetriGame.getItems().isLoading());

                int l = 0;

                while(l < gameServers.size) {
                    GameServer server = (GameServer)gameServers.get(l);
                    ShadowLabel other = new ShadowLabel(server.getName(), FontStyle.MENU, 26.0F, Color.WHITE, TextureAsset.LONG_BLUE_BUTTON.getRegion());

                    // On narrow layouts the server button is 100 px narrower and uses a 22 px
                    // font.
                    if(!PetriGame.getGameplay().isWide()) {
                        other.setWidth(other.getWidth() - 100.0F);
                        other.setFontSize(22.0F);
                    }

                    // The group is what goes into the table cell, so its width must grow with each
                    // actor placed beside the button.
                    Group group = new Group();
                    group.setSize(other.getWidth(), other.getHeight());
                    group.addActor(other);
                    TextureRegion icon = server.getLocationIcon();

                    // these servers show the battle rating icon
                    if(Arrays.asList(new String[]{"hardcore1", "megasplit5k1", "crazysplit21", "overlimit1", "overlimit2", "special1", "special2", "russia", "fatboy48", "crazysplit1", "crazysplit20"}).contains(server.getStats().toLowerCase())) {
                        icon = TextureAsset.BATTLE_RATING.getRegion();
                    }

                    // This check runs after the rating list, so a server matching the DQ name
                    // shows DQ_FRONT_STAR64 even when it is also in that list.
                    if(server.getStats().equalsIgnoreCase(PetriGame.getItems().getDqServerName())) {
                        icon = TextureAsset.DQ_FRONT_STAR64.getRegion();
                    }

                    TextureActor pointsActor;
                    // The icon sits at x 10. The button shifts right by the icon width plus 10,
                    // and the group widens by the same amount, which leaves a 10 px gap.
                    if(icon != null) {
                        pointsActor = new TextureActor(icon);
                        pointsActor.setPosition(10.0F, other.getY(Align.center), Align.left);
                        group.addActor(pointsActor);
                        group.setWidth(group.getWidth() + pointsActor.getWidth() + 10.0F);
                        other.setX(other.getX() + pointsActor.getWidth() + 10.0F);
                    }

                    // The quick-start icon starts at the button's right edge, after any shift
                    // above. It joins the group only in wide layout, but its stake action is
                    // attached either way.
                    pointsActor = new TextureActor(TextureAsset.QUICK_START.getRegion());
                    pointsActor.setPosition(other.getX(Align.right), other.getY(Align.center), Align.left);
                    if(PetriGame.getGameplay().isWide()) {
                        group.addActor(pointsActor);
                        group.setWidth(group.getWidth() + pointsActor.getWidth());
                    }
                    this.view.table.add(group);
                    this.view.table.row();
                    other.addPressAction(new EntryPlayTask(this, server));
                    pointsActor.addPressAction(new EntryStakeTask(this, server));
                    ++l;
                }
            }

            ++i;
        }

        // Queued on the render queue so the scroll is applied after the table has been rebuilt.
        Tasks.postToRender(new ListScrollTask(this));
    }


}

/*
 * Fills the lobby's top panel with one row per ranking entry. Each row holds a rank number, a
 * points badge, a name, the rating with the stake share removed, and that share shown as a bonus.
 * The table is cleared first, so each run shows only the current ranking.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.RankEntry;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

final class RankingBuilder  implements Runnable {
    private PvpLobbyScreen lobby;

    RankingBuilder(PvpLobbyScreen lobby) {
            this.lobby = lobby;
    }

    @Override
    public final void run() {
        Table table = this.lobby.topPanel.getContent();
        table.clear();
        Array ranking = PetriGame.getAssets().getSession().getRankings();

        for(int i = 0; i < ranking.size; ++i) {
            RankEntry entry = (RankEntry)ranking.get(i);
            Color color = Color.BLACK;
            // Ranks follow array order and start at 1, so entry 0 shows "№ 1".
            TextLabel rankLabel = new TextLabel("\u2116 " + String.valueOf(i + 1), FontStyle.GAME, 24.0F, color);
            rankLabel.setWidth(70.0F);
            table.add(rankLabel);
            String pointsText = String.valueOf(entry.getPoints());
            // The badge follows the digit count: one digit uses CIR1 at 14x14, two use CIR2 at
            // 20x14, and three or more use CIR2 at 28x14.
            ShadowLabel pointsBadge = new ShadowLabel(pointsText, FontStyle.GAME, 13.0F, Color.BLACK, pointsText.length() > 1?TextureAsset.CIR2.getRegion():TextureAsset.CIR1.getRegion());
            pointsBadge.setColor(Color.YELLOW);
            pointsBadge.disableShadow();
            if(pointsText.length() > 2) {
                pointsBadge.setSize(28.0F, 14.0F);
            } else if(pointsText.length() > 1) {
                pointsBadge.setSize(20.0F, 14.0F);
            } else {
                pointsBadge.setSize(14.0F, 14.0F);
            }

            // Padding on both sides centres the badge in a 30 px column; for example, a 20 px
            // badge gets 5 px on each side.
            table.padRight((30.0F - pointsBadge.getWidth()) / 2.0F).add(pointsBadge).padRight((30.0F - pointsBadge.getWidth()) / 2.0F);
            String nameText;
            // A null or empty display name falls back to "ID " plus the uid.
            if(entry.getDisplayName() != null && entry.getDisplayName().length() > 0) {
                nameText = entry.getDisplayName();
            } else {
                nameText = "ID " + String.valueOf(entry.getUid());
            }

            TextLabel nameLabel = new TextLabel(nameText, FontStyle.GAME, 24.0F, color);
            nameLabel.setWidth(280.0F);
            table.add(nameLabel);
            TextureActor staminaIcon = new TextureActor(TextureAsset.PVP_STREN.getRegion());
            staminaIcon.setSize(16.0F, 16.0F);
            table.add(staminaIcon).padRight(6.0F);
            // Half the stake is shown as the bonus and subtracted from the rating, cut toward
            // zero. For example, rating 1200 with stake 25 gives bonus 12.5 and a shown rating of
            // 1187.
            float bonus = PetriGame.getAssets().getSession().getStake(entry.getUid()) * 0.5F;
            int ratingValue = (int)(entry.getRating() - bonus);
            TextLabel ratingLabel = new TextLabel(String.valueOf(ratingValue), FontStyle.GAME, 24.0F, color);
            ratingLabel.setWidth(80.0F);
            table.add(ratingLabel);
            TextureActor bonusIcon = new TextureActor(TextureAsset.PVP_BONUS.getRegion());
            bonusIcon.setSize(16.0F, 16.0F);
            table.add(bonusIcon).padRight(6.0F);
            TextLabel bonusLabel = new TextLabel(String.valueOf(bonus), FontStyle.GAME, 24.0F, color);
            bonusLabel.setWidth(80.0F);
            table.add(bonusLabel);
            table.row().padTop(10.0F);
        }

        table.padBottom(5.0F);
    }
}

/*
 * Draws one leaderboard row that Leaderboard creates, stacks in its table and fills through the
 * setters. In team mode the name is centred, team header rows turn red, and a trailing "(*)"
 * marker turns the row orange and is removed, with badges placed left of the text. Otherwise the
 * row runs left to right as icon, left badge, right badge, then name. Badges and the icon are
 * fields rather than children, so draw positions and draws them on every frame.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Placed inside Leaderboard.
 */
public class LeaderboardEntry extends Actor {

    private final int mineEntityId;
    private final String name;
    private String tag;
    private ShadowLabel leftBadge;
    private ShadowLabel rightBadge;
    private TextureActor icon;
    private Leaderboard board;

    /**
     * The row size uses the board's rowHeight at construction, while draw reads board.rowHeight on
     * every frame for the text size. So a later setFontSize changes the text size but not the size
     * of rows that already exist.
     */
    public LeaderboardEntry(Leaderboard board, int mineEntityId, String name) {
        this.board = board;
        this.mineEntityId = mineEntityId;
        this.name = name;
        setSize(board.getWidth() - 5f, board.rowHeight);
        setY(getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (PetriGame.getAssets().getState().isTeamMode()) {
            Color textColour;
            String truncatedName = this.name;
            // Only the two team header names, ignoring case, turn red. Other rows use the actor
            // colour, which Leaderboard sets to yellow for players with a custom skin.
            if (LeaderboardEntry.this.name.equalsIgnoreCase("*** Team 1 ***")
                    || LeaderboardEntry.this.name.equalsIgnoreCase("*** Team 2 ***")) {
                textColour = textColour = Color.RED;
            } else {
                textColour = getColor();
            }
            if (name.length() > 3 && name.substring(name.length() - 3).equalsIgnoreCase("(*)")) {
                textColour = Color.ORANGE;
                // The cut also drops the character before the marker, so "Bob (*)" (length 7)
                // becomes substring(0, 3), which is "Bob".
                truncatedName = name.substring(0, name.length() - 4);
            }

            // The width of the returned layout places the badges, and when the layout is null no
            // badge is drawn. The text baseline is 10 below the row top.
            GlyphLayout truncated = FontStyle.GAME.drawTruncatedColored(truncatedName, board.rowHeight, textColour,
                    getX(), this.getY() - 10f + this.getHeight(), (int) this.getWidth(),
                    Align.center);

            if (leftBadge != null && truncated != null && rightBadge == null) {
                // The left badge ends 3 units before the centred text starts. With a row width of
                // 195 and a text width of 95 the text starts at 50, so a 14 wide badge sits at x +
                // 33.
                leftBadge.setPosition(getX() + (getWidth() - truncated.width) / 2f - leftBadge.getWidth() - 3f, getY() + 3f);
                leftBadge.draw(batch, parentAlpha);
            }
            if (leftBadge != null && truncated != null && rightBadge != null) {
                // With both badges, the left one shifts further left by the right badge's width.
                // The right one is placed at the text start minus the left badge width and 6.
                leftBadge.setPosition(getX() + (getWidth() - truncated.width) / 2f - leftBadge.getWidth() - 3f -
                        rightBadge.getWidth(), getY() + 3f);
                rightBadge.setPosition(getX() + (getWidth() - truncated.width) / 2f - leftBadge.getWidth() - 6f,
                        getY() + 3f);
                leftBadge.draw(batch, parentAlpha);
                rightBadge.draw(batch, parentAlpha);
            }
        } else {
            // A right badge is drawn only alongside a left badge. Without a left badge, only the
            // optional icon and the name are drawn, with a 5 unit inset.
            if (leftBadge != null) {
                if (icon != null) {
                    icon.setPosition(getX(), getY());
                    icon.draw(batch, parentAlpha);
                    leftBadge.setPosition(getX() + icon.getWidth() + 1f, getY() + 3f);
                    leftBadge.draw(batch, parentAlpha);
                    if (rightBadge == null) {
                        FontStyle.GAME.setColor(this.getColor());
                        FontStyle.GAME.drawTruncated(name, board.rowHeight, getX() + icon.getWidth() + 1f + leftBadge.getWidth() + 2f,
                                this.getY() - 10f + this.getHeight(), (int)
                                        this.getWidth(), Align.left);
                    }
                    if (rightBadge != null) {
                        // The right badge starts 3 units before the left badge ends. The name
                        // starts after both badge widths, with 2 units after each.
                        rightBadge.setPosition(getX() + icon.getWidth() + 1f + leftBadge.getWidth() - 3f,
                                getY() + 3f);
                        rightBadge.draw(batch, parentAlpha);
                        FontStyle.GAME.setColor(this.getColor());
                        FontStyle.GAME.drawTruncated(name, board.rowHeight, getX() + icon.getWidth() + 1f + leftBadge.getWidth() + 2f
                                + rightBadge.getWidth() + 2f, this.getY() - 10f + this.getHeight(),
                                (int) this.getWidth(), Align.left);
                    }
                } else {
                    leftBadge.setPosition(getX(), getY() + 3f);
                    leftBadge.draw(batch, parentAlpha);
                    if (rightBadge == null) {
                        FontStyle.GAME.setColor(this.getColor());
                        FontStyle.GAME.drawTruncated(name, board.rowHeight, getX() + leftBadge.getWidth() + 2f,
                                this.getY() - 10f + this.getHeight(), (int) this.getWidth(),
                                Align.left);
                    }
                    if (rightBadge != null) {
                        rightBadge.setPosition(getX() + leftBadge.getWidth() - 3f, getY() + 3f);
                        rightBadge.draw(batch, parentAlpha);
                        FontStyle.GAME.setColor(this.getColor());
                        FontStyle.GAME.drawTruncated(name, board.rowHeight, getX() + leftBadge.getWidth() + 2f + rightBadge.getWidth() + 2f,
                                this.getY() - 10f + this.getHeight(), (int) this.getWidth(), Align.left);
                    }
                }
            } else {
                if (icon != null) {
                    icon.setPosition(getX(), getY());
                    icon.draw(batch, parentAlpha);
                    FontStyle.GAME.setColor(this.getColor());
                    FontStyle.GAME.drawTruncated(name, board.rowHeight, getX() + 5f + icon.getWidth() + 1f, this.getY() - 10f + this.getHeight(),
                            (int) this.getWidth(), Align.left);
                } else {
                    FontStyle.GAME.setColor(this.getColor());
                    FontStyle.GAME.drawTruncated(name, board.rowHeight, getX() + 5f, this.getY() - 10f + this.getHeight(),
                            (int) this.getWidth(), Align.left);
                }
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Only the one tag value checked here creates an icon, which is built at 14 by 14 and then
     * resized to 18 by 18. Other tags are stored but leave any existing icon in place.
     */
    public final void setTag(String tag) {
        this.tag = tag;
        if (this.tag.equals("6805")) {
            icon = new TextureActor(TextureAsset.YEAR_DOUBLE_TOP_1.getRegion(), 14f, 14f);
            icon.setSize(18f, 18f);
        }
    }

    /**
     * Zero or negative values are ignored, so any badge set earlier is kept. Width follows the
     * digit count: 7 gives a 14 wide CIR1 badge, 42 a 20 wide CIR2 badge, and 150 or more a 28
     * wide CIR2 badge. Height is always 14.
     */
    public final void setLeftBadge(int leftBadge) {
        if (leftBadge <= 0) {
            return;
        }

        String badgeValue = String.valueOf(leftBadge);
        this.leftBadge = new ShadowLabel(badgeValue, FontStyle.GAME, 13f, Color.BLACK,
                badgeValue.length() > 1 ?
                        TextureAsset.CIR2.getRegion() : TextureAsset.CIR1.getRegion());
        this.leftBadge.setColor(Color.GOLDENROD);
        this.leftBadge.disableShadow();

        if (badgeValue.length() > 2) {
            this.leftBadge.setSize(28f, 14f);
        } else if (badgeValue.length() > 1) {
            this.leftBadge.setSize(20f, 14f);
        } else {
            this.leftBadge.setSize(14f, 14f);
        }
    }

    /**
     * Follows the same rules and sizes as the left badge, but is tinted with the fixed colour
     * below instead of goldenrod.
     */
    public final void setRightBadge(int rightBadge) {
        if (rightBadge <= 0) {
            return;
        }

        String badgeValue = String.valueOf(rightBadge);
        this.rightBadge = new ShadowLabel(badgeValue, FontStyle.GAME, 13f, Color.BLACK,
                badgeValue.length() > 1 ?
                        TextureAsset.CIR2.getRegion() : TextureAsset.CIR1.getRegion());
        this.rightBadge.setColor(new Color(0x008800ff));
        this.rightBadge.disableShadow();

        if (badgeValue.length() > 2) {
            this.rightBadge.setSize(28f, 14f);
        } else if (badgeValue.length() > 1) {
            this.rightBadge.setSize(20f, 14f);
        } else {
            this.rightBadge.setSize(14f, 14f);
        }
    }
}

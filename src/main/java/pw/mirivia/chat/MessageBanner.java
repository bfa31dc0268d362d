/*
 * Draws the current chat banner text across the screen over a tinted glow strip, placed under the
 * chat or under the zoom controls. ChatWindow owns the banner and sets its text. Nothing is drawn
 * while the text is null or no game HUD exists.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

/**
 * Represents the actor that renders the chat message banner.
 */
final class MessageBanner extends Actor {

    private String text;
    private boolean drawn;
    private ChatWindow owner;

    MessageBanner(ChatWindow owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(this.text == null)
        {
            return;
        }

        GameHud hud;
        if ((hud = PetriGame.getHud().getGameHud()) == null) {
            return;
        }
        OrthographicCamera camera = PetriGame.getGameplay().getCamera();

        // The base position is 44 below the chat. It moves to 44 below the zoom controls when the
        // setting asks for it, or when visible zoom controls sit under a leaderboard of 10 or more
        // rows.
        float yPos = hud.getChat().getY() - 4f - 40f;
        if (PetriGame.getSettings().isBannerBelowControls()) {
            yPos = hud.getZoomControls().getY() - 4f - 40f;
        }

        // move below the zoom controls if the leaderboard has at least 10 entries
        if (hud.getZoomControls().isVisible() && hud.getLeaderboard().getEntryCount() >= 10) {
            yPos = hud.getZoomControls().getY() - 4f - 40f;
        }

        if (PetriGame.getSettings().isDarkTheme()) {
            batch.setColor(Color.BLACK);
        } else {
            batch.setColor(Color.GRAY);
        }
        drawn = true;

        // The layout from this first call gives the text height. The glow is drawn next and the
        // text again after it, so the text ends up above the glow.
        GlyphLayout draw = FontStyle.GAME.drawRotatedColored(
                text, Color.WHITE, yPos + 20f, camera.viewportWidth - 20f);
        // The glow's bottom drops 30 units for each 30 units of text height. A height of 60 passes
        // the 20 and 50 checks but not the 80 one, giving yPos minus 65 and a glow 90 tall.
        float yMargin = yPos + 20f - 25f;
        if (draw.height > 20f) {
            yMargin = yPos + 20f - 55f;
        }
        if (draw.height > 50f) {
            yMargin = yPos + 20f - 85f;
        }
        if (draw.height > 80f) {
            yMargin = yPos + 20f - 115f;
        }
        if (draw.height > 110f) {
            yMargin = yPos + 20f - 145f;
        }
        if (draw.height > 140f) {
            yMargin = yPos + 20f - 175f;
        }
        if (draw.height > 170f) {
            yMargin = yPos + 20f - 205f;
        }

        batch.draw(TextureAsset.GLOW.getRegion(), 0f, yMargin,
                camera.viewportWidth - 5f, draw.height + 30f);
        FontStyle.GAME.drawRotatedColored(text, Color.WHITE, yPos + 20f,
                camera.viewportWidth - 20f);
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return Returns the text that will be rendered or null.
     */
    public String getText() {
        return text;
    }
}

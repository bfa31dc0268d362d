package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.core.PetriGame;

/**
 * The single log line of a chat window. A null text means there is no line to show; in the
 * collapsed mode the line is drawn as one truncated row just above the window.
 */
final class ChatLog {
    private ChatWindow window;
    private String text;

    ChatLog(ChatWindow window) {
        this.window = window;
    }

    final String getText() {
        return text;
    }

    final void setText(String text) {
        this.text = text;
    }

    final void draw(Batch batch, float parentAlpha) {
        // A null text draws nothing, so setText(null) clears the line.
        if (text == null) return;
        // The colour follows the theme on every frame, so a theme change needs no new text.
        Color color = PetriGame.getSettings().isDarkTheme() ? Color.WHITE : Color.BLACK;
        // The baseline sits one font size above the window top, inset 5 on each side. A width of
        // 300 leaves 290 before the text is truncated.
        FontStyle.GAME.drawTruncatedColored(text, window.fontSize, color,
                window.getX() + 5,
                window.getY(Align.top) + window.fontSize,
                (int) (window.getWidth() - 10),
                Align.left);
    }
}

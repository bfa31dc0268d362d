/*
 * Full-screen tinted group that can show one centred line of text. The constructors pick a black
 * or clear colour and optional text, add a click listener with an empty handler, then call toFront
 * to size the group. draw fills the area with the glow texture in the group's colour and draws any
 * text twice, a dark copy under a white one.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

public final class MessageOverlay extends Group {
    private OrthographicCamera camera = PetriGame.getGameplay().getCamera();
    private String text;

    public MessageOverlay() {
        this(false);
    }

    public MessageOverlay(boolean transparent) {
        this(null, transparent);
    }

    public MessageOverlay(String text) {
        this(text, false);
    }

    private MessageOverlay(String text, boolean transparent) {
        this.text = text;
        if (transparent) {
            setColor(Color.CLEAR);
        } else {
            setColor(Color.BLACK);
        }
        addListener(new OverlayClickListener(this));
        toFront();
    }

    @Override
    public final void toFront() {
        super.toFront();
        // Spans from minus four to plus four viewport sizes. A 1280 px wide viewport gives x -5120
        // and width 10240, so the overlay covers the view even if the camera has moved nearby.
        setPosition(-camera.viewportWidth * 4, -camera.viewportHeight * 4);
        setSize(camera.viewportWidth * 8, camera.viewportHeight * 8);
        setColor(getColor());
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(TextureAsset.GLOW.getRegion(), getX(), getY(), getWidth(), getHeight());
        if (text != null) {
            // This shadow copy is offset 3 px right and 3 px down, under the white text drawn
            // next.
            FontStyle.MENU.drawColored(text, 32, Palette.SHADE_DARKEST, camera.position.x + 3, camera.position.y - 3, Align.center);
            FontStyle.MENU.drawColored(text, 32, Color.WHITE, camera.position.x, camera.position.y, Align.center);
        }
    }
}

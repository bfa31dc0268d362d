/*
 * Builds a hint popup centred on the stage camera: a titled info window, a body panel listing
 * three labelled values and a final coloured hint line, and a dimmed backdrop. All layout happens
 * in toFront, which clears and rebuilds every child from the three stored values, so calling it
 * again redraws the popup in place. Clicks on the backdrop, title window or body call the world's
 * hideScore; the frame's listener does nothing.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class LevelHintDialog extends Group {
    /**
     * Read when the dialog is constructed; the cast requires the stage camera to be an
     * OrthographicCamera, or construction throws ClassCastException.
     */
    private OrthographicCamera camera = (OrthographicCamera) PetriGame.getWorld().getStage().getCamera();
    private ShadowLabel infoWindow;
    private TextureActor backgroundPanel;
    private TextureActor framePanel;
    private TextureActor glowBackground;
    private TextLabel hintLine1;
    private TextLabel hintLine2;
    private TextLabel hintLine3;
    private TextLabel hintLine4;
    private int valueOne;
    private int valueTwo;
    private int valueThree;

    /**
     * @param v1 value shown after the first hint line
     * @param v2 value shown after the second hint line
     * @param v3 value shown after the third hint line
     */
    public LevelHintDialog(int v1, int v2, int v3) {
        this.valueOne = v1;
        this.valueTwo = v2;
        this.valueThree = v3;
        // The values must be stored before this call, because toFront builds the hint labels from
        // them.
        toFront();
    }

    @Override
    public void toFront() {
        super.toFront();
        // Drops the previous children so a repeated call rebuilds the popup instead of stacking
        // duplicate actors.
        clear();

        String infoText = TextKey.INFO.get();
        // Centred horizontally on the camera by subtracting half the WINDOW1 region's width, with
        // its y 45 units above the camera's y.
        infoWindow = new ShadowLabel(infoText, FontStyle.MENU, 40f, Color.WHITE, TextureAsset.WINDOW1.getRegion(), camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth()/2, camera.position.y + 45f);
        // Placed 90 units below the info window's y and forced to 90 units tall, regardless of the
        // WINDOW2 region's own height.
        backgroundPanel = new TextureActor(TextureAsset.WINDOW2.getRegion(), camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth()/2, infoWindow.getY() - 90f);
        backgroundPanel.setHeight(90f);
        // Child of the body panel, shifted down by the WINDOW3 region's height in that panel's
        // coordinates.
        framePanel = new TextureActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());
        glowBackground = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        // Starts at -100,-100 and is 200 units larger than the viewport in each direction, so it
        // overhangs a viewport-sized area by 100 on every side.
        glowBackground.setSize(camera.viewportWidth + 200.0f, camera.viewportHeight + 200.0f);
        glowBackground.setColor(Color.BLACK);

        // Markup is switched on only while the four hint labels are created, letting the colour
        // tags in their texts be parsed, and is turned back off below for the shared MENU font.
        FontStyle.MENU.getFont().getData().markupEnabled = true;
        hintLine1 = new TextLabel(TextKey.LVL_POPUP_HINT_1.get() + "[GOLDENROD]" + valueOne, FontStyle.MENU, 30f, Color.OLIVE);
        hintLine1.setShadowed(false);
        hintLine1.setPosition(50f, 50f);

        hintLine2 = new TextLabel(TextKey.LVL_POPUP_HINT_2.get() + "[GOLDENROD]" + valueTwo, FontStyle.MENU, 30f, Color.OLIVE);
        hintLine2.setShadowed(false);
        hintLine2.setPosition(50f, hintLine1.getY() - 30f);

        hintLine3 = new TextLabel(TextKey.LVL_POPUP_HINT_3.get() + "[GOLDENROD]" + valueThree, FontStyle.MENU, 30f, Color.OLIVE);
        hintLine3.setShadowed(false);
        hintLine3.setPosition(50f, hintLine2.getY() - 30f);

        hintLine4 = new TextLabel(TextKey.LVL_POPUP_HINT_7.get() + "[RED]" + TextKey.LVL_POPUP_HINT_8.get(), FontStyle.MENU, 30f, Color.LIME);
        hintLine4.setShadowed(false);
        // In body panel coordinates the lines sit at y 50, 20 and -10, then the fourth drops a
        // further 50 to -60.
        hintLine4.setPosition(50f, hintLine3.getY() - 50f);

        FontStyle.MENU.getFont().getData().markupEnabled = false;

        // The backdrop is added first so it draws beneath the info window and body panel.
        addActor(glowBackground);
        addActor(infoWindow);
        addActor(backgroundPanel);
        backgroundPanel.addActor(framePanel);
        backgroundPanel.addActor(hintLine1);
        backgroundPanel.addActor(hintLine2);
        backgroundPanel.addActor(hintLine3);
        backgroundPanel.addActor(hintLine4);

        // Backdrop, title window and body close through hideScore; the frame receives a listener
        // whose clicked is empty.
        glowBackground.addListener(new LevelHintCloseListener(this));
        infoWindow.addListener(new InfoCloseListener(this));
        backgroundPanel.addListener(new WindowCloseListener(this));
        framePanel.addListener(new PanelNoopListener(this));
    }
}

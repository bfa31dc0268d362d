/*
 * Preview window where the user frames a square crop of a texture before confirming it. The
 * constructor wraps the source in a TextureRegion and builds the layout at once through toFront.
 * PreviewGestureListener then pans and zooms that region, the rotate buttons replace its texture
 * with a turned copy, and the OK button hands the region to the callback. region, zoom and
 * lastPinchDistance are the state those package classes change.
 */
package pw.mirivia.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class TexturePreviewPanel extends Group
{
    protected final OrthographicCamera camera;
    private TextureActor glowBackground;
    private TextureActor panel;
    private TextLabel titleLabel;
    private ShadowLabel okButton;
    private TextureActor rotateCounterClockButton;
    private TextureActor rotateClockButton;
    private TextureActor previewImage;
    private TextureActor circleBorder;
    /**
     * The crop shown in the preview; panning, zooming and rotation all change this one object.
     */
    protected TextureRegion region;
    /**
     * May be null, in which case ConfirmCallbackTask skips the call.
     */
    protected RegionCallback callback;

    public TexturePreviewPanel(final Texture source, final RegionCallback aCallback)
    {
        camera = PetriGame.getGameplay().getCamera();
        region = new TextureRegion(source);
        callback = aCallback;
        toFront();
    }

    @Override
    public final void toFront()
    {
        super.toFront();
        // Clears earlier children so that a repeated toFront rebuilds instead of duplicating
        // actors.
        clear();
        glowBackground = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glowBackground.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glowBackground.setColor(Color.BLACK);
        panel = new TextureActor(TextureAsset.PANEL.getRegion(),
                camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2,
                camera.position.y - TextureAsset.PANEL.getRegion().getRegionHeight() / 2);
        // The panel is stretched to 750 high and recentered vertically on the camera; the title
        // then sits 90 below its top.
        panel.setHeight(750);
        panel.setY(camera.position.y - (panel.getHeight()) / 2);
        titleLabel = new TextLabel(TextKey.PREVIEW.get(),
                FontStyle.MENU, 40, Color.WHITE, 20, TextureAsset.PANEL.getRegion().getRegionHeight() - 62);
        titleLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 40);
        titleLabel.setAlign(Align.center);
        titleLabel.setShadowed(true);
        titleLabel.setY(panel.getHeight() - 90);
        titleLabel.setFontSize(48);

        rotateCounterClockButton = new TextureActor(TextureAsset.ROTATE_COUNTER_CLOCK_BUTTON.getRegion());
        // Both rotate buttons sit 175 below the panel top, 30 in from the left and right edges.
        rotateCounterClockButton.setPosition(30, panel.getHeight() - 175);

        rotateClockButton = new TextureActor(TextureAsset.ROTATE_CLOCK_BUTTON.getRegion());
        rotateClockButton.setPosition(panel.getWidth() - rotateCounterClockButton.getWidth() - 30,
                rotateCounterClockButton.getY());

        okButton = new ShadowLabel(
                TextKey.OK.get(),
                FontStyle.MENU, 60, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(),
                    TextureAsset.PANEL.getRegion().getRegionWidth() / 2 -
                            TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2,
                25);
        // Every rebuild re-crops the region to a centered square and resets zoom, discarding any
        // earlier panning.
        centerRegion();
        // The 512-pixel square preview is centered horizontally (half width minus 256) and starts
        // 5 above the OK button's top; the circle border shares its origin and is added after it,
        // so it draws on top.
        previewImage = new TextureActor(region,
                panel.getWidth() / 2 - 256f,
                okButton.getY(Align.top) + 5f);
        previewImage.setSize(512f, 512f);
        circleBorder = new TextureActor(TextureAsset.CIRCLE_BORDER.getRegion(),
                previewImage.getX(), previewImage.getY());
        panel.addActor(titleLabel);
        panel.addActor(previewImage);
        panel.addActor(circleBorder);
        panel.addActor(rotateCounterClockButton);
        panel.addActor(rotateClockButton);
        panel.addActor(okButton);
        addActor(glowBackground);
        addActor(panel);
        rotateClockButton.addPressAction(new RotateClockwiseAction(this));
        rotateCounterClockButton.addPressAction(new RotateCounterClockwiseAction(this));

        okButton.addPressAction(new ConfirmCallbackTask(this));

        panel.addListener(new PanelClickListener(this));
        glowBackground.addListener(new GlowClickListener(this));
        // The gesture listener goes on the whole group, so drags over any child reach it.
        addListener(new PreviewGestureListener(this));
    }

    // Crops the region to a centered square and resets the zoom.
    final void centerRegion()
    {
        // Offsets are absolute texture coordinates derived from the current region's size, so for
        // a full texture the square is centered in it.
        int x = 0;
        int y = 0;
        int w = region.getRegionWidth();
        int h = region.getRegionHeight();
        if (region.getRegionHeight() > region.getRegionWidth())
        {
            // E.g. 600 wide by 800 high gives difference 200 and the crop (0, 100, 600, 600); an
            // odd difference of 201 floors the offset to 100 and still yields a 600 square.
            int difference = region.getRegionHeight() - region.getRegionWidth();
            y = difference / 2;
            h -= difference;
        }
        else if (region.getRegionWidth() > region.getRegionHeight())
        {
            int difference = region.getRegionWidth() - region.getRegionHeight();
            x = difference / 2;
            w -= difference;
        }
        // Resetting zoom brings the gesture listener's pan factor back to 1.5.
        zoom = 0;
        region.setRegion(x, y, w, h);
    }

    // Replaces the texture with a copy turned by 90 degrees and re-centers the region.
    static void rotate(final TexturePreviewPanel preview, final boolean clockwise)
    {
        // Takes the texture's pixels as a Pixmap, builds one with width and height swapped, and
        // fills it pixel by pixel.
        Pixmap old = preview.region.getTexture().getTextureData().consumePixmap();
        Pixmap rot = new Pixmap(old.getHeight(), old.getWidth(), old.getFormat());
        for (int x = 0; x < rot.getWidth(); x++) {
            for (int y = 0; y < rot.getHeight(); y++) {
                if (clockwise) {
                    // Clockwise: new (x, y) takes old (y, H-1-x), so the old bottom-left corner
                    // lands at the new top-left.
                    rot.drawPixel(x, y, old.getPixel(y, old.getHeight() - x - 1));
                } else {
                    // Counter-clockwise: new (x, y) takes old (W-1-y, x), so the old top-right
                    // corner lands at the new top-left.
                    rot.drawPixel(x, y, old.getPixel(old.getWidth() - y - 1, x));
                }
            }
        }
        old.dispose();
        // The region is reset to the whole new texture, then centerRegion crops it to a square and
        // resets zoom.
        preview.region.setRegion(new Texture(rot));
        preview.centerRegion();
    }

    /**
     * Zoom accumulated by PreviewGestureListener, floored at -1 and reset by centerRegion; it adds
     * to the pan speed factor.
     */
    float zoom;
    /**
     * Finger distance at the last pinch event; 0 means no pinch is in progress, so the next pinch
     * event only records a distance.
     */
    float lastPinchDistance;
}

/*
 * Pans and zooms the cropped region of a TexturePreviewPanel from pointer input on the whole
 * panel. touchDown records each pointer's position in a flipped, unscaled space; touchDragged then
 * either pinches, when pointers 0 and 1 are both down, or pans the region with the dragged
 * pointer; touchUp forgets the pointer. Wheel scrolling and pinching both go through zoom, which
 * resizes the region about its center. The panel's zoom and lastPinchDistance fields are the state
 * shared with this listener.
 */
package pw.mirivia.login;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

final class PreviewGestureListener extends ClickListener {

    private TexturePreviewPanel preview;

    PreviewGestureListener(TexturePreviewPanel preview) {
        this.preview = preview;
    }

    /**
     * Last known position per pointer index, null while that pointer is up; drags of a pointer
     * with no stored position are ignored.
     */
    private Vector2[] touchPoints = new Vector2[20];

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only button 0 is tracked, but the event is still reported as handled so that drag and up
        // events keep reaching this listener.
        if (pointer > touchPoints.length || button != 0) {
            return true;
        }
        // Divides out the gameplay scale and flips y against the viewport height; e.g. with scale
        // 2 and viewport height 720, a touch at (100, 200) is stored as (50, 620).
        float translatedX = x / PetriGame.getGameplay().getScaleX();
        float translatedY = preview.camera.viewportHeight - y / PetriGame.getGameplay().getScaleY();
        touchPoints[pointer] = new Vector2(translatedX, translatedY);
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer > touchPoints.length || button != 0) {
            return;
        }
        touchPoints[pointer] = null;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer > touchPoints.length || touchPoints[pointer] == null) {
            return;
        }
        float translatedX = x / PetriGame.getGameplay().getScaleX();
        float translatedY = preview.camera.viewportHeight - y / PetriGame.getGameplay().getScaleY();
        // Pinch: the distance is measured between the positions stored before this event. The
        // first pinch event only records it; later ones zoom by a tenth of the change, so fingers
        // moving from 200 to 230 apart give zoom(-3), which shrinks the region by 60 pixels each
        // way and magnifies the image.
        if (touchPoints[0] != null && touchPoints[1] != null) {
            float pinchDist = Vector2.dst(touchPoints[0].x, touchPoints[0].y, touchPoints[1].x, touchPoints[1].y);
            if (preview.lastPinchDistance != 0) {
                float value = (preview.lastPinchDistance - pinchDist) * 0.1f;
                zoom(value);
            }
            preview.lastPinchDistance = pinchDist;
        } else {
            // Pan: the region moves opposite to the finger, sped up by 1.5 plus the accumulated
            // zoom; at zoom 0 a 10-pixel drag to the right gives deltaX -15.
            float dx = touchPoints[pointer].x - translatedX;
            float dy = touchPoints[pointer].y - translatedY;
            float scale = 1.5f + preview.zoom;
            int deltaX = (int) (dx * scale);
            int deltaY = (int) (dy * scale);
            int x2 = preview.region.getRegionX() + deltaX;
            int y2 = preview.region.getRegionY() + deltaY;
            int w = preview.region.getRegionWidth();
            int h = preview.region.getRegionHeight();
            // keep the dragged region inside the texture where it fits
            if (x2 >= 0 || x2 + w <= preview.region.getTexture().getWidth()) {
                if (x2 < 0) {
                    if (deltaX > 0) {
                        x2 = 0;
                    } else {
                        x2 = preview.region.getRegionX();
                    }
                } else if (x2 + w > preview.region.getTexture().getWidth()) {
                    if (deltaX < 0) {
                        x2 = preview.region.getTexture().getWidth() - w;
                    } else {
                        x2 = preview.region.getRegionX();
                    }
                }
            }
            // Same rule on the vertical axis, checked against the texture height.
            if (y2 >= 0 || y2 + h <= preview.region.getTexture().getHeight()) {
                if (y2 < 0) {
                    if (deltaY > 0) {
                        y2 = 0;
                    } else {
                        y2 = preview.region.getRegionY();
                    }
                } else if (y2 + h > preview.region.getTexture().getHeight()) {
                    if (deltaY < 0) {
                        y2 = preview.region.getTexture().getHeight() - h;
                    } else {
                        y2 = preview.region.getRegionY();
                    }
                }
            }
            preview.region.setRegion(x2, y2, w, h);
            // Clearing the pinch distance makes the next two-finger drag start with a fresh
            // measurement instead of zooming by a stale difference.
            preview.lastPinchDistance = 0;
        }
        // The stored point moves to the current position, so each drag event applies only its own
        // increment.
        touchPoints[pointer].x = translatedX;
        touchPoints[pointer].y = translatedY;
    }

    @Override
    public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
        // Positive wheel amounts enlarge the region and show more of the texture; negative amounts
        // magnify.
        zoom(amountY);
        return true;
    }

    private void zoom(float amount) {
        // Refuses to magnify once the region is under 100 pixels wide, and refuses to widen the
        // view once the region exceeds the texture in both dimensions.
        if (preview.region.getRegionWidth() < 100 && amount < 0) {
            return;
        }
        if (amount > 0 && preview.region.getRegionWidth() >
                preview.region.getTexture().getWidth() && preview.region.getRegionHeight() >
                preview.region.getTexture().getHeight()) {
            return;
        }
        // Each unit of amount grows the size by 20 and shifts the origin back by 10, which keeps
        // the center fixed; e.g. a 400-wide region at x 56 with amount 1 becomes 420 wide at x 46.
        // A change that would leave the texture is dropped whole.
        int offsetX = (int) (preview.region.getRegionX() - amount * 10);
        int offsetY = (int) (preview.region.getRegionY() - amount * 10);
        int newWidth = (int) (preview.region.getRegionWidth() + amount * 20);
        int newHeight = (int) (preview.region.getRegionHeight() + amount * 20);
        if (offsetX < 0 || offsetX + newWidth > preview.region.getTexture().getWidth()) {
            return;
        }
        if (offsetY < 0 || offsetY + newHeight > preview.region.getTexture().getHeight()) {
            return;
        }
        // zoom grows by a hundredth of each applied amount and never drops below -1, so the pan
        // factor 1.5 + zoom stays at least 0.5.
        preview.zoom = Math.max(preview.zoom + amount * 0.01f, -1);
        preview.region.setRegion(offsetX, offsetY, newWidth, newHeight);
    }

}

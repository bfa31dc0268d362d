package pw.mirivia.chat;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pw.mirivia.core.PetriGame;

/**
 * A basic star field star.
 */
final class Star extends Actor {

    /**
     * The radius of this star.
     */
    private final float radius;

    /**
     * The speed of vertical movement of this star.
     */
    private final float speed;

    /**
     * The speed of horizontal movement of this star.
     */
    private final float drift;

    /**
     * The owner of this star.
     */
    private StarField parent;

    /**
     * Creates a random star for the star field.
     *
     * @param parent The star field that owns this star.
     */
    public Star(StarField parent) {
        // The integer bounds are inclusive. The radius is 5..12, the speed 20..60 per second
        // downward, and the drift -20..20 per second sideways.
        this.radius = MathUtils.random(5, 12);
        this.speed = MathUtils.random(20, 60);
        this.drift = MathUtils.random(-20, 20);
        this.parent = parent;
        resetPosition();
        OrthographicCamera camera = PetriGame.getGameplay().getCamera();
        // This overrides the top-edge Y from resetPosition, so the first stars are spread over the
        // whole view rather than all starting at the top.
        this.setY(MathUtils.random(camera.position.y - camera.viewportHeight / 2f,
                camera.position.y + camera.viewportHeight / 2f));
    }

    /**
     * Updates the star. Resets its position once it flies outside the view.
     */
    @Override
    public void act(float delta) {
        OrthographicCamera camera = PetriGame.getGameplay().getCamera();
        // A star is checked before it moves and recycled to the top once it is below the bottom
        // edge of the view. Horizontal position is never bounded.
        if (this.getY() < camera.position.y - camera.viewportHeight / 2f) {
            resetPosition();
        }
        this.setY(this.getY() - delta * speed);
        this.setX(this.getX() + delta * drift);
    }

    /**
     * Renders this star on the screen with the gameplay shape renderer.
     */
    @Override
    public void draw(Batch unused, float parentAlpha) {

        ShapeRenderer sr;
        // The renderer is begun in Filled mode if needed and left open here, so ending it falls to
        // the caller. The batch argument is not used.
        if (!(sr = PetriGame.getGameplay().getShapeRenderer()).isDrawing()) {
            sr.begin(ShapeRenderer.ShapeType.Filled);
        }

        sr.setColor(0.85f, 0.85f, 0.85f, 1f);
        sr.circle(getX(), getY(), radius);
    }

    /**
     * Randomly repositions this star just above the camera's view point.
     */
    private void resetPosition() {
        OrthographicCamera camera = PetriGame.getGameplay().getCamera();
        this.setY(camera.position.y + camera.viewportHeight / 2f);
        this.setX(MathUtils.random(camera.position.x - camera.viewportWidth / 2f,
                camera.position.x + camera.viewportWidth / 2f));
    }
}

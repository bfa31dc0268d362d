package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A rudimentary star field effect.
 */
public final class StarField extends Group {

    /**
     * Amount of stars rendered at a time.
     */
    public static final int AMOUNT = 150;
    /**
     * The singleton instance of this class.
     */
    private static final StarField INSTANCE = new StarField();

    /**
     * Creates a new star field.
     */
    private StarField() {
        // The field stays hidden until something makes it visible.
        this.setVisible(false);
        // Each Star reads the gameplay camera, so this class must not be loaded before
        // PetriGame.getGameplay() has a camera.
        refill();
    }

    /**
     * Fills the star field with new stars and removes old ones.
     */
    public void refill() {
        // Old stars are removed first, so the field always holds exactly AMOUNT stars after a
        // refill.
        clear();
        for (int i = 0; i < AMOUNT; ++i) {
            addActor(new Star(this));
        }
    }

    /**
     * @return The current instance of this star field.
     */
    public static StarField getInstance() {
        return INSTANCE;
    }
}

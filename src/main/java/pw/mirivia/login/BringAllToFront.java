/*
 * Hides the tutorial overlay, then moves each top-level stage actor to the front, one at a time,
 * in its current order.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.Actor;

import pw.mirivia.core.PetriGame;

final class BringAllToFront implements Runnable {
    private AccountDialog dialog;

    BringAllToFront(final AccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run ()
    {
        PetriGame.getWorld().hideTutorial();

        // Brings every stage actor to the front
        final Actor[] actors =
            PetriGame.getWorld().getStage().getActors().toArray(Actor.class);
        // The loop walks a copied array because each toFront call reorders the stage's own list;
        // going in order leaves the final order unchanged.
        for (int i = 0; i < actors.length; i++) {
            final Actor actor = actors[i];
            actor.toFront();
        }
    }
}

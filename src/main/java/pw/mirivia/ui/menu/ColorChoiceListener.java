package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.ColorChoice;
import pw.mirivia.core.PetriGame;

/** Stores the color choice in the settings and closes the dialog. */
final class ColorChoiceListener extends ClickListener {
    /** Selected color. */
    private ColorChoice backgroundColor;
    /** Owning dialog. */
    private ColorChooserDialog chooser;

    /**
     * Creates color choice action.
     * @param chooser owning dialog
     * @param backgroundColor selected color
     */
    ColorChoiceListener(ColorChooserDialog chooser, ColorChoice backgroundColor) {
        this.chooser = chooser;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The choice is saved to the settings before the dialog closes, so it stays even though
        // the dialog is removed.
        PetriGame.getSettings().setColorChoice(backgroundColor);
        chooser.remove();
    }
}

/*
 * Click handler for a saved pair's delete icon: it removes the pair from settings by its nick key,
 * takes the row off its parent, then has the chooser update its layout.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;

import java.util.Map;

final class SkinDeleteListener
        extends ClickListener {

    private Map.Entry entry;
    private ShadowLabel row;
    private ChooseNameScreen owner;

    SkinDeleteListener(ChooseNameScreen owner, Map.Entry entry, ShadowLabel row) {
        this.owner = owner;
        this.entry = entry;
        this.row = row;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PetriGame.getSettings().removeLocalSkin((String) entry.getKey());
        row.remove();
        owner.updateLayout();
    }
}

/*
 * Lists every ColorChoice value as a label in a scrollable menu panel; clicking one stores that
 * choice in the game settings through ColorChoiceListener and removes the dialog.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.ColorChoice;
import pw.mirivia.ui.ShadowLabel;

/** Menu panel listing the color choices. */
public final class ColorChooserDialog extends ScrollableMenuPanel {
    /** Creates the dialog with its title. */
    public ColorChooserDialog() {
        super(TextKey.CHOOSE_COLOR);
    }

    @Override
    protected final void buildContent() {
        for (ColorChoice color : ColorChoice.values()) {
            // The x offset centers on the camera using the SPINNER1 width while the label draws
            // SPINNER2; y is 0, since each table row sets the final placement.
            ShadowLabel option = new ShadowLabel(color.toString(), FontStyle.MENU, 40f, Palette.SHADE_MID_LIGHT, TextureAsset.SPINNER2.getRegion(), camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
            option.disableShadow();
            contentTable.add(option);
            contentTable.row();
            option.addListener(new ColorChoiceListener(this, color));
        }
    }
}

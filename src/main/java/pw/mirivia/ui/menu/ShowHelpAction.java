package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

/**
 * Help icon action. It opens a dialog with the help title, content and OK text, whose confirm and
 * cancel callbacks both just hide the alert.
 */
final class ShowHelpAction implements Runnable {
    private MainMenu menu;

    ShowHelpAction(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().showDialog(TextKey.HELP.getText(), TextKey.HELP_CONTENT.getText(), TextKey.OK.getText(), new HelpConfirmAction(this), new HelpCancelAction(this));
    }
}

/*
 * Confirm action: validates the dialog state, then either saves a NickSkin built from it through
 * the profile or shows an error. Each check runs and may overwrite error, so when several fail the
 * last one wins; a 1-character nick with too little balance reports NOT_ENOUGH_MONEY.
 */
package pw.mirivia.donate;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;

final class SkinSaveAction implements Runnable
{
    private SkinDialog dialog;

    SkinSaveAction(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        String error = null;

        //check
        if (dialog.stickerSet != null &&
                dialog.stickerSet.getId() != 0 &&
                (dialog.skin == null || !dialog.skin.hasPasswordSet()) &&
                (dialog.password == null || dialog.password.length() <= 0))
        {
            error = TextKey.UNABLE_TO_SET_A_STICKER_SET_FOR_SKIN_WITHOUT_PASSWORD.get();
        }

        // Invisible nick needs a skin image, either existing or newly chosen.
        if (dialog.invisibleCheck.isVisible() &&
                (dialog.skin == null || !dialog.skin.hasSkinId()) &&
                dialog.texture == null)
        {
            error = TextKey.YOU_DONT_HAVE_A_SKIN_TO_ENABLE_INVISIBLE_NICK.get();
        }

        if ((dialog.skin == null || dialog.skin.getNick().length() <= 0) &&
                dialog.nick == null)
        {
            error = TextKey.NICK_OR_SKIN_MISSED.get();
        }

        // A new skin must come with an image.
        if (dialog.skin == null && dialog.texture == null)
        {
            error = TextKey.NICK_OR_SKIN_MISSED.get();
        }

        if (dialog.nick != null)
        {
            if (dialog.nick.length() < 2)
            {
                error = TextKey.TOO_SHORT_NICKNAME.get();
            }

            if (dialog.nick.length() > 15)
            {
                error = TextKey.TOO_LONG_NICK.get();
            }
        }

        if (dialog.password != null && dialog.password.length() > 10)
        {
            error = TextKey.TOO_LONG_PASSWORD.get();
        }

        // Both amounts are parsed from the on-screen labels; non-numeric text would throw
        // NumberFormatException.
        int currentMoney = Integer.valueOf(dialog.balanceLabel.getText().toString());
        int requiredMoney = Integer.valueOf(dialog.priceLabel.getText().toString());
        if (currentMoney < requiredMoney)
        {
            error = TextKey.NOT_ENOUGH_MONEY.get();
        }

        // An existing skin keeps its own nick and the typed nick is used only for a new one; a
        // sticker set id of -1 means none chosen.
        if (error == null)
        {
            String password = null;
            // A typed password is used; otherwise the stored one is passed on, so saving an edit
            // without typing a password keeps it.
            if (dialog.password != null && dialog.password.length() > 0)
            {
                password = dialog.password;
            }
            else
            {
                if (dialog.skin != null && dialog.skin.hasPasswordSet())
                {
                    password = dialog.skin.getPassword();
                }
            }

            //skin with the chosen options
            NickSkin skin = new NickSkin(dialog.skin != null ? dialog.skin.getNick() : dialog.nick, 0, 0, password,
                    dialog.invisibleCheck.isVisible(),
                    dialog.rotatingCheck.isVisible(),
                    false,
                    dialog.stickerSet != null ? dialog.stickerSet.getId() : -1,
                    true);

            //save skin
            PetriGame.getProfile().saveNickSkin(skin, dialog.texture, dialog.skin != null);
        }
        else
        {
            PetriGame.getWorld().showError(error);
        }
    }
}

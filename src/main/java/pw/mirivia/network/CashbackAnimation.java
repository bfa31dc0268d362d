/*
 * With a positive cashback, clears the non-dialog UI and shows a congratulations dialog whose
 * button task opens the store. It then fills the dialog with a group holding a caption, a
 * "+amount" label and a coin image, all placed relative to the panel centre. For Russian the group
 * moves up and gains an extra text line and a second image. A cashback of zero or less goes
 * straight to the store screen.
 */
package pw.mirivia.network;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.menu.BanDialog;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

final class CashbackAnimation implements Runnable {
	private int cashback;
	private BuyDonateResponse owner;

	CashbackAnimation(BuyDonateResponse owner, int cashback) {
		this.owner = owner;
		this.cashback = cashback;
	}

	@Override
	public final void run() {
		// BuyDonateResponse truncates the cashback, so any value below 1 counts as none and skips
		// the dialog.
		if (cashback > 0) {
			PetriGame.getWorld().clearNonDialogs();

			BanDialog dialog = PetriGame.getWorld().showDialog(TextKey.CONGRATULATIONS.get(), "", 
					TextKey.THANK_YOU.get(),
					new CashbackCloseTask(this), null);

			Group grp = new Group();

			TextLabel cashbackLabel = new TextLabel(TextKey.CASHBACK.get(), 
					FontStyle.MENU, 48, Palette.SHADE_MID_LIGHT);
			cashbackLabel.setAlign(Align.center);
			// Positions come from the panel size: on a 600 by 400 panel the caption is centred at
			// (300, 260), and the amount label starts at x 230, 50 below the caption.
			cashbackLabel.setPosition(dialog.getPanel().getWidth() / 2, dialog.getPanel().getHeight() / 2 + 60, Align.center);

			TextLabel cashbackAmountLabel = new TextLabel("+" + cashback, 
					FontStyle.MENU, 48, Palette.SHADE_MID_LIGHT);
			cashbackAmountLabel.setPosition(dialog.getPanel().getWidth() / 2 - 70, cashbackLabel.getY() - 50, Align.left);

			TextureActor coinBanner = new TextureActor(TextureAsset.DONATE_COIN1.getRegion());
			// The coin sits 90 to the right of the amount label's left edge, at the label's
			// vertical middle.
			coinBanner.setPosition(cashbackAmountLabel.getX() + 90,  
					cashbackAmountLabel.getY() + cashbackAmountLabel.getHeight() / 2, Align.left);

			grp.addActor(cashbackLabel);
			grp.addActor(coinBanner);
			grp.addActor(cashbackAmountLabel);

			if (PetriGame.getSettings().getLanguage() == Language.RU) {
				// Each of the three actors is shifted up 50 before the extra line and image are
				// placed beneath them.
				cashbackLabel.moveBy(0, 50);
				coinBanner.moveBy(0, 50);
				cashbackAmountLabel.moveBy(0, 50);

				TextLabel solvesLabel = new TextLabel("Еще немного и хватит на ", 
						FontStyle.MENU, 30, Palette.SHADE_MID_LIGHT);
				solvesLabel.setPosition(dialog.getPanel().getWidth() / 2 - 260, 
						dialog.getPanel().getHeight() / 2 - 100, Align.center);

				TextureActor dosheeCoinBanner = new TextureActor(TextureAsset.DOSH.getRegion());
				dosheeCoinBanner.setSize(158,  120);
				// Placed from the amount label's already shifted position, so this image follows
				// the 50 shift too.
				dosheeCoinBanner.setPosition(cashbackAmountLabel.getX() + 190,  
						cashbackAmountLabel.getY() - 80, Align.left);

				grp.addActor(dosheeCoinBanner);
				grp.addActor(solvesLabel);
			}

			// The group is attached only after every actor in it has been positioned.
			dialog.addContent(grp);	

		} else {
			PetriGame.getHud().showStoreScreen();
		}				
	}
}

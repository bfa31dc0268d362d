/*
 * Lists eleven balance top-up amounts, each with a label and an integer amount, and builds a
 * tappable coin widget for each. buildButton picks a coin texture by amount tier and attaches a
 * BalancePurchaseTask as the press action. It then places the amount text under the coin and wraps
 * both in one Group.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.donate.DonateBaseScreen;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public enum BalanceButton {

	BALANCE_30("30balance", 30), //
	BALANCE_50("50balance", 50), //
	BALANCE_100("100balance", 100), //
	BALANCE_150("150balance", 150), //
	BALANCE_200("200balance", 200), //
	BALANCE_230("230balance", 230), //
	BALANCE_300("300balance", 300), //
	BALANCE_400("400balance", 400), //
	BALANCE_500("500balance", 500), //
	BALANCE_1000("1000balance", 1000), //
	BALANCE_2000("2000balance", 2000);

	private final int amount;
	private final String label;

	private BalanceButton(String label, int amount) {
		this.label = label;
		this.amount = amount;
	}

	public final Group buildButton() {
		TextureActor actor = null;
		// Tiers: 30 to 150 use DONATE_COIN1, 200 to 500 use DONATE_COIN2, and 1000 and 2000 use
		// DONATE_COIN3. Every declared constant falls into one of these cases.
		switch (this) {
		case BALANCE_30:
		case BALANCE_50:
		case BALANCE_100:
		case BALANCE_150:
			actor = new TextureActor(TextureAsset.DONATE_COIN1.getRegion());
			break;
		case BALANCE_200:
		case BALANCE_230:
		case BALANCE_300:
		case BALANCE_400:
		case BALANCE_500:
			actor = new TextureActor(TextureAsset.DONATE_COIN2.getRegion());
			break;
		case BALANCE_1000:
		case BALANCE_2000:
			actor = new TextureActor(TextureAsset.DONATE_COIN3.getRegion());
			break;
		default:
			break;
		}
		if (actor != null) {
			actor.addPressAction(new BalancePurchaseTask(this));
		}
		// The label is centred on the coin by subtracting half its measured width from the coin's
		// centre x, and it sits 50 units below the coin's bottom. For example, centre 60 and width
		// 40 give x = 40.
		TextLabel lbl = new TextLabel(String.valueOf(amount),
			FontStyle.MENU_ROUNDED, 46.0F, DonateBaseScreen.tintDark, 0.0F, 0.0F);
		// 1 = center alignment
		lbl.setPosition(actor.getX(Align.center) - lbl.measureWidth() / 2.0F,
			actor.getY() - 50.0F);
		Group group = new Group();
		group.addActor(actor);
		group.addActor(lbl);
		// The group takes the coin's size only, so the label placed below the coin lies outside
		// the group's bounds.
		group.setSize(actor.getWidth(), actor.getHeight());
		return group;
	}

	@Override
	public final String toString() {
		return label + "(" + (String) null + ")";
	}

}

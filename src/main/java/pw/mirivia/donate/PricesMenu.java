/*
 * Builds a read-only price list for skin, HD skin and clan purchases from the catalog. The
 * constructor asks the catalog to refresh and hands it a PricesRefresher, which calls initUi again
 * once the refresh completes, so rows always reflect what the catalog holds at that call. initUi
 * stacks section headers and price rows in contentTable, and createPriceRow turns one caption,
 * icon and price pair into a tinted button group that shows the current price beside a coin, plus
 * the full price struck through when the two differ.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class PricesMenu extends DonateBaseScreen
{
    private TextLabel title;
    /**
     * Holds the latest section header; it is assigned first for the HD section and then reused for
     * the clan section.
     */
    private TextLabel hdTitle;

    public PricesMenu()
    {
        PricesRefresher updater = new PricesRefresher(this);
        PetriGame.getCatalog().refresh(updater);
    }

    @Override
    public void initUi()
    {
        super.initUi();

        title = new TextLabel(TextKey.PRICES_SKIN_TITLE.get(), FontStyle.MENU, 40f, tintBlue, 0f, 0f);
        // 1 = centered
        title.setAlign(1);

        // Each row() starts a new table row whose top padding sets the gap above it; add places
        // one actor in that row.
        contentTable.row().padTop(20f);
        contentTable.add(title);

        contentTable.row().padTop(10f);
        // Each row gets both the current and the full price from the catalog; createPriceRow
        // compares them to decide whether a struck-through price appears.
        Group item = createPriceRow(TextKey.PRICES_SKIN_SKIN_NEW.get(), TextureAsset.DONATE_SKIN_ICON.getRegion(), PetriGame.getCatalog().getSkinNewPrice(), PetriGame.getCatalog().getSkinNewFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_SKIN_SKIN_CHANGE.get(), TextureAsset.DONATE_SKIN_ICON.getRegion(), PetriGame.getCatalog().getSkinChangePrice(), PetriGame.getCatalog().getSkinChangeFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_SKIN_SKIN_PASS_NEW.get(), TextureAsset.DONATE_PASSWORD_ICON.getRegion(), PetriGame.getCatalog().getPassNewPrice(), PetriGame.getCatalog().getPassNewFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_SKIN_SKIN_PASS_CHANGE.get(), TextureAsset.DONATE_CHANGE_PASSWORD_ICON.getRegion(), PetriGame.getCatalog().getPassChangePrice(), PetriGame.getCatalog().getPassChangeFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_SKIN_INVIS_NICK.get(), TextureAsset.DONATE_INVISIBLE_SKIN.getRegion(), PetriGame.getCatalog().getInvisNickPrice(), PetriGame.getCatalog().getInvisNickFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_SKIN_ROTATION.get(), TextureAsset.DONATE_ROTATING_SKIN.getRegion(), PetriGame.getCatalog().getRotationPrice(), PetriGame.getCatalog().getRotationFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_SKIN_UPGRADE.get(), TextureAsset.DONATE_UPGRAFE_TO_HD_ICON.getRegion(), PetriGame.getCatalog().getUpgradePrice(), PetriGame.getCatalog().getUpgradeFullPrice());
        contentTable.add(item);

        // This row gets no actor; the header sits in the following row with 40 units of top
        // padding.
        contentTable.row().padTop(20f);
        hdTitle = new TextLabel(TextKey.PRICES_HDSKIN_TITLE.get(), FontStyle.MENU, 40f, tintBlue, 0f, 0f);
        hdTitle.setAlign(1);

        contentTable.row().padTop(40f);
        contentTable.add(hdTitle);

        contentTable.row().padTop(10f);
        item = createPriceRow(TextKey.PRICES_HDSKIN_NEW.get(), TextureAsset.DONATE_SKIN_HD_ICON.getRegion(), PetriGame.getCatalog().getHdNewPrice(), PetriGame.getCatalog().getHdNewFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_HDSKIN_CHANGE.get(), TextureAsset.DONATE_SKIN_HD_ICON.getRegion(), PetriGame.getCatalog().getHdChangePrice(), PetriGame.getCatalog().getHdChangeFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        hdTitle = new TextLabel(TextKey.PRICES_CLAN_TITLE.get(), FontStyle.MENU, 40f, tintBlue, 0f, 0f);
        hdTitle.setAlign(1);

        contentTable.row().padTop(40f);
        contentTable.add(hdTitle);

        contentTable.row().padTop(10f);
        item = createPriceRow(TextKey.PRICES_CLAN_NEW.get(), TextureAsset.DONATE_CLAN_ICON.getRegion(), PetriGame.getCatalog().getClanNewPrice(), PetriGame.getCatalog().getClanNewFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_CLAN_CHANGE.get(), TextureAsset.DONATE_CLAN_ICON.getRegion(), PetriGame.getCatalog().getClanChangePrice(), PetriGame.getCatalog().getClanChangeFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_CLAN_PASS_NEW.get(), TextureAsset.DONATE_PASSWORD_ICON.getRegion(), PetriGame.getCatalog().getClanPassNewPrice(), PetriGame.getCatalog().getClanPassNewFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
        item = createPriceRow(TextKey.PRICES_CLAN_PASS_CHANGE.get(), TextureAsset.DONATE_CHANGE_PASSWORD_ICON.getRegion(), PetriGame.getCatalog().getClanPassChangePrice(), PetriGame.getCatalog().getClanPassChangeFullPrice());
        contentTable.add(item);

        contentTable.row().padTop(20f);
    }

    /**
     * Returns the tinted button background itself as the row, with icon, caption, coin and price
     * labels as children in its local coordinates. Prices are shown as decimal text; when price
     * equals fullPrice, only the price label is visible.
     */
    private static Group createPriceRow(String caption, TextureRegion icon, int price, int fullPrice)
    {
        TextureActor button = new TextureActor(TextureAsset.DONATE_MENU_BUTTON.getRegion());
        button.setColor(tintBlue);

        boolean showDiscount = price != fullPrice;

        // The blob is never added to the button; only its 64 by 64 size and position are used, and
        // skinIcon copies them.
        TextureActor circle = new TextureActor(TextureAsset.BLOB.getRegion());
        circle.setSize(64f, 64f);
        // 8 = left aligned
        circle.setPosition(20f, button.getHeight()/2, Align.left);

        TextureActor skinIcon = new TextureActor(icon);
        skinIcon.setSize(circle.getWidth(), circle.getHeight());
        skinIcon.setPosition(circle.getX(), circle.getY());

        TextLabel captionLabel = new TextLabel(caption, FontStyle.GAME, 32, Color.WHITE);
        // x 95 clears the icon, which starts at x 20 and is 64 wide, ending at 84.
        captionLabel.setPosition(95f, button.getHeight()/2);

        TextureActor coin = new TextureActor(TextureAsset.DONATE_COIN3.getRegion());
        coin.setSize(40f, 40f);
        // The coin sits 60 units in from the right edge and 12 above the bottom; the price labels
        // are laid out leftwards from its x.
        coin.setPosition(button.getWidth() - 60f, 12f);

        TextLabel fullPriceLabel = new TextLabel("" + fullPrice, FontStyle.MENU_ROUNDED, 60f, tintDark);
        // The label's right edge ends 10 units left of the coin: x = coin x − text width − 10,
        // e.g. 400 − 50 − 10 = 340.
        fullPriceLabel.setPosition(coin.getX() - fullPriceLabel.measureWidth() - 10f, 12f);

        TextLabel priceLabel = new TextLabel("" + price, FontStyle.MENU_ROUNDED, 60f, tintDark);
        priceLabel.setPosition(coin.getX() - priceLabel.measureWidth() - 10f, 12f);

        TextureActor strike = new TextureActor(TextureAsset.DONATE_CROSSED.getRegion());
        strike.setSize(fullPriceLabel.measureWidth() + 20f, fullPriceLabel.getHeight());
        strike.setPosition(fullPriceLabel.getX() - 10f, fullPriceLabel.getY());

        // Children draw in the order added, so the strike, added last, draws over the full price.
        button.addActor(skinIcon);
        button.addActor(captionLabel);
        button.addActor(coin);
        button.addActor(fullPriceLabel);
        button.addActor(priceLabel);
        button.addActor(strike);

        // Both discount actors start hidden, so a row without a discount shows only the current
        // price.
        strike.setVisible(false);
        fullPriceLabel.setVisible(false);

        //adjust price if we have discount
        if (showDiscount)
        {
            // full price
            fullPriceLabel.setTextColor(tintGrey);
            strike.setVisible(true);

            fullPriceLabel.setVisible(true);
            // The smaller 40 size changes the label's width, so the position below is computed
            // from the new measurement.
            fullPriceLabel.setFontSize(40f);
            // Placed 10 units left of the current price at the same y; e.g. price 80 and full
            // price 100 show a grey struck 100 followed by 80.
            fullPriceLabel.setPosition(priceLabel.getX() - fullPriceLabel.measureWidth() - 10f, priceLabel.getY());

            // The strike spans the text plus 15 units on each side: width +30, with x shifted 15
            // to the left.
            strike.setSize(fullPriceLabel.measureWidth() + 30f, fullPriceLabel.getHeight());
            strike.setPosition(fullPriceLabel.getX() - 15f, fullPriceLabel.getY());
        }

        return button;
    }
}

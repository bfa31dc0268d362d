package pw.mirivia.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

/** Rules of the price list (prices.txt): every price is a JSON string holding an int; a sale is any item below its normal price. */
public class PriceListTest {
    /**
     * Each item also has an "_normal" entry; a sale on any one of these must be detected.
     */
    private static final String[] ITEMS = {"nickskin_create", "nickskin_edit", "nickskin_upgrade", "nickskinhd_create",
            "nickskinhd_edit", "nickpass_create", "nickpass_edit", "clanskin_create", "clanskin_edit", "clanpass_create",
            "clanpass_edit", "invisiblenick_create", "rotatingskin_create"};

    @BeforeClass
    public static void noNetwork() {
        // the constructor's own fetch goes nowhere and logs nothing: the tests hand the answer to the list themselves
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (p, m, a) -> null);
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[] {Application.class}, (p, m, a) -> null);
    }

    /** prices.txt with every item at the given price, its normal price at 100, and one item's price replaced. */
    private static String prices(String item, String price) {
        StringBuilder sb = new StringBuilder("{");
        for (String k : ITEMS) {
            // Both the price and the normal price are quoted strings, so the list must parse the
            // int out of the string.
            sb.append('"').append(k).append("\":\"").append(k.equals(item) ? price : "100").append("\",\"").append(k)
                    .append("_normal\":\"100\",");
        }
        // The non-item keys that the list reads along with the prices.
        return sb.append("\"itemtransfer\":\"5\",\"ptstransfer_percent\":\"10\",\"ptstransfer_minimum_to_send\":\"20\",")
                .append("\"cashback_stickers\":\"3\"}").toString();
    }

    @Test
    public void pricesAreReadFromTheirStrings() {
        PriceList list = new PriceList();
        // onResponse returns true once the whole answer has been read.
        assertTrue(list.onResponse(prices("nickskinhd_edit", "70")));
        assertEquals(70, list.getHdChangePrice());
        assertEquals(100, list.getHdChangeFullPrice());
        assertEquals(100, list.getClanNewPrice());
        assertEquals(100, list.getUpgradePrice());
    }

    @Test
    public void aSaleIsAnyItemBelowItsNormalPriceOnceTheListIsLoaded() {
        PriceList list = new PriceList();
        // Before any answer has been read, no sale is reported.
        assertFalse(list.isSaleActive());
        // No item is named "", so every price equals its normal price of 100 and there is no sale.
        list.onResponse(prices("", ""));
        assertFalse(list.isSaleActive());
        for (String item : ITEMS) {
            list.onResponse(prices(item, "50"));
            assertTrue(item, list.isSaleActive());
        }
    }

    @Test
    public void anEntryThatIsNoIntStopsTheListLoading() {
        PriceList list = new PriceList();
        try {
            // "free" fails the int parse; the exception leaves onResponse before the list is
            // marked loaded.
            list.onResponse(prices("clanskin_create", "free"));
            fail("a price that is no int was taken");
        } catch (NumberFormatException e) {
            // the list stays not loaded
        }
        assertFalse(list.isSaleActive());
    }
}

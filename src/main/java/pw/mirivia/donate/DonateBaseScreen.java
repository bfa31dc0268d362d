/*
 * Shared base for the donate screens: a fixed header with back, refill and cashback buttons and a
 * balance text with a coin icon, above a vertically scrolling table that subclasses fill. initUi
 * creates the actors, places the balance group through layoutHeader and attaches small Runnable
 * press handlers. layoutHeader can run again when the balance text changes. Static helpers build
 * tinted option and action buttons and trim user text.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.CachedBytes;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.core.ValueHolder;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.screen.BaseScreen;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public abstract class DonateBaseScreen extends BaseScreen {

    /**
     * Colors built from packed RGBA8888 ints; tintDark colors the balance text and action buttons,
     * and tintBlue colors the main screen's rows.
     */
    public static final Color tintBlue = new Color(1017702143);
    public static final Color tintDark = new Color(-5303809);
    public static final Color tintGrey = new Color(-5303860);
    public static final Color tintGreen = new Color(496567295);
    public static final Color tintRed = new Color(1938197247);
    public static final Color tintYellow = new Color(1554921983);
    public static final Color tintCyan = new Color(192996351);
    protected TextureActor donateBackButton;
    private TextureActor refillButton;
    private TextureActor coinButton;
    protected TextLabel balanceLabel;
    private ScrollPane scrollPane;
    protected Table contentTable;
    private TextureActor cashbackButton;

    @Override
    public void initUi() {
        super.initUi();
        // The back button sits 15 px from the left and 20 px below the top; the refill icon's
        // right edge is 20 px from the right, centered vertically on the back button.
        donateBackButton = new TextureActor(TextureAsset.DONATE_BACK_BUTTON.getRegion(), 15, camera.viewportHeight -
                TextureAsset.DONATE_BACK_BUTTON.getRegion().getRegionHeight() - 20);
        refillButton = new TextureActor(TextureAsset.DONATE_REFILL_BALANCE_ICON.getRegion(), camera.viewportWidth -
                TextureAsset.DONATE_REFILL_BALANCE_ICON.getRegion().getRegionWidth() - 20, donateBackButton.getY(Align.center) -
                TextureAsset.DONATE_REFILL_BALANCE_ICON.getRegion().getRegionHeight() / 2);
        balanceLabel = new TextLabel("", FontStyle.MENU_ROUNDED, 46f, tintDark, 0f, 0f);
        coinButton = new TextureActor(TextureAsset.DONATE_COIN3.getRegion(), 0, 0);
        coinButton.setSize(50, 50);

        cashbackButton = new TextureActor(TextureAsset.DONATE_CASHBACK.getRegion(), 0, 0);
        // Must come after refillButton, balanceLabel and coinButton exist, since it reads their
        // positions and sizes.
        layoutHeader();

        contentTable = new Table();
        contentTable.top();
        contentTable.padBottom(10f);
        scrollPane = new ScrollPane(contentTable);
        // The pane fills the screen below a 95 px header strip and scrolls only vertically.
        scrollPane.setBounds(0, 0, camera.viewportWidth, camera.viewportHeight - 95);
        scrollPane.setScrollingDisabled(true, false);
        stage.addActor(donateBackButton);
        stage.addActor(refillButton);
        stage.addActor(balanceLabel);
        stage.addActor(coinButton);
        stage.addActor(cashbackButton);
        stage.addActor(scrollPane);
        stage.setScrollFocus(scrollPane);
        donateBackButton.addPressAction(new BackClickHandler(this));
        cashbackButton.addPressAction(new PaymentHandler(this));
        // The cashback button was added before the scroll pane, so moving it last makes it draw
        // above the pane and get touches first.
        cashbackButton.toFront();
        refillButton.addPressAction(new PaymentStepHandler(this), PetriGame.getProfile().isRequestBusy());
    }

    @Override
    protected void updateGame() {
        PetriGame.getHud().showStoreScreen();
    }

    protected static void returnToMenu() {
        PetriGame.getWorld().showHelpPanel();
    }

    protected static TextureActor createOptionButton(TextureRegion icon, String caption, Color color) {
        return createOptionRow(icon, caption, null, color);
    }

    protected static TextureActor createOptionRow(TextureRegion icon, String title, String desc, Color color) {
        TextureActor result = new TextureActor(TextureAsset.DONATE_MENU_BUTTON.getRegion());
        result.setColor(color);
        Group iconGroup = new Group();
        TextureActor blob = new TextureActor(TextureAsset.BLOB.getRegion());
        blob.setSize(74, 74);
        {
            TextureActor image = new TextureActor(icon);
            // Scales the icon to 50 px tall while keeping its aspect ratio, e.g. 100x40 becomes
            // 125x50, and centers it on the 74 px blob.
            image.setSize(image.getWidth() / image.getHeight() * 50, 50);
            image.setPosition(blob.getX(Align.center), blob.getY(Align.center), Align.center);
            iconGroup.addActor(blob);
            iconGroup.addActor(image);
        }
        iconGroup.setSize(blob.getWidth(), blob.getHeight());
        iconGroup.setPosition(10, result.getHeight() / 2, Align.left);
        TextLabel label = new TextLabel(title, FontStyle.MENU, 34f, Color.WHITE);
        // With a description, the title's lower-left corner sits at (95, middle+16); without one,
        // its center is at (105, middle+14).
        if (desc != null) {
            label.setPosition(95, result.getHeight() / 2 + 16);
        } else {
            label.setPosition(105, result.getHeight() / 2 + 14, Align.center);
        }
        label.enableTopAnchor();
        label.setWidth(445);
        result.addActor(iconGroup);
        result.addActor(label);
        if (desc != null) {
            TextLabel descLabel = new TextLabel(desc, FontStyle.MENU, 21f, Palette.SHADE_MID);
            descLabel.setPosition(label.getX(), 22);
            descLabel.enableTopAnchor();
            descLabel.setWidth(label.getWidth());
            result.addActor(descLabel);
        }
        return result;
    }

    protected static String truncateTitle(String title) {
        title = title.trim();
        // Keeps at most 15 characters after trimming, e.g. "Hello World Players" becomes "Hello
        // World Pla".
        if (title.length() >= 15) {
            title = title.substring(0, 15);
        }
        return title;
    }

    protected static String normalizeName(String nameInput) {
        // E.g. " MyClanName99" becomes "myclanname", at most 10 characters.
        String name = nameInput.trim().toLowerCase();
        if (name.length() > 10) {
            name = name.substring(0, 10);
        }
        return name;
    }

    protected final void loadImageBytes(ValueHolder callback) {
        CachedBytes result = PetriGame.getInstance().getListenerRef().getPreview();
        // Without a preview, the callback gets null at once.
        if (result == null) {
            callback.setValue(null);
            return;
        }
        // Blocks the calling thread in 200 ms steps until the preview is ready; interruptions are
        // ignored and polling continues.
        while (!result.isReady()) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                /* do nothing */
            }
        }
        byte[] data = result.getBytes();
        // Clearing the ready flag after taking the bytes makes a later call wait for a fresh
        // preview.
        result.setReady(false);
        if (data != null) {
            // Texture creation needs the GL context, so decoding goes through the render queue;
            // null bytes skip it and report null.
            Tasks.postToRender(new PixmapLoader(this, data, callback));
        } else {
            callback.setValue(null);
        }
    }

    /**
     * showBuy picks the BUY or APPLY caption; a non-null cost adds a coin and price group at the
     * right edge.
     */
    protected static TextureActor createActionButton(boolean showBuy, String cost) {
        TextureActor result = new TextureActor(TextureAsset.DONATE_MENU_BUTTON.getRegion());
        result.setColor(tintDark);
        TextureActor icon = new TextureActor(TextureAsset.DONATE_BUY.getRegion());
        icon.setSize(60, 60);
        icon.setPosition(40, result.getHeight() / 2, Align.left);
        String caption;
        if (showBuy) {
            caption = TextKey.BUY.getText();
        } else {
            caption = TextKey.APPLY.getText();
        }
        TextLabel label = new TextLabel(caption, FontStyle.MENU, 42f, Color.WHITE);
        label.setPosition(result.getWidth() / 2f - label.measureWidth() / 2f, result.getHeight() / 2f, Align.center);
        result.addActor(icon);
        result.addActor(label);
        if (cost != null) {
            Group actionGroup = new Group();
            TextureActor priceIcon = new TextureActor(TextureAsset.DONATE_COIN3.getRegion());
            priceIcon.setSize(40, 40);
            TextLabel priceLabel = new TextLabel(cost, FontStyle.MENU, 32f, Color.WHITE);
            priceLabel.setPosition(priceIcon.getWidth() + 10, priceIcon.getHeight() / 2f, Align.left);
            actionGroup.addActor(priceIcon);
            actionGroup.addActor(priceLabel);
            // The width is icon plus label, leaving out the 10 px gap; the right edge sits 30 px
            // inside the button, e.g. a 50 px label gives a group spanning width-120 to width-30.
            actionGroup.setSize(priceIcon.getWidth() + priceLabel.measureWidth(), priceIcon.getHeight());
            actionGroup.setPosition(result.getWidth() - 30, result.getHeight() / 2f, Align.right);
            result.addActor(actionGroup);
        }
        return result;
    }

    /**
     * Lays the header out leftward from the refill button: the text goes 10 px left of it, the
     * coin 10 px left of the text, and the cashback button 90 px left of the coin and 10 px lower.
     * E.g. refill at x=600 with 80 px of text gives text x=510, coin x=450 and cashback x=360.
     */
    protected final void layoutHeader() {
        String balance = PetriGame.getProfile().getBalance();
        // A null balance shows as empty text, which puts the coin's right edge 20 px left of the
        // refill button.
        if (balance == null) {
            balance = "";
        }
        balanceLabel.setText(balance);
        balanceLabel.setPosition(refillButton.getX() - balanceLabel.measureWidth() - 10, refillButton.getY(Align.center) - 17);
        coinButton.setPosition(balanceLabel.getX() - coinButton.getWidth() - 10, donateBackButton.getY(Align.center) -
                coinButton.getHeight() / 2);
        cashbackButton.setSize(84, 84);
        cashbackButton.setPosition(coinButton.getX() - 90, coinButton.getY() - 10);
    }
}

/*
 * Builds the points-exchange popup from the session's PvP balance, read once when the dialog is
 * created. With a zero balance it shows a notice and a single exchange button wired to
 * PvpAgreeAction; otherwise it hides that button and lays out a row of amount buttons, greying out
 * any whose amount plus a 10% commission exceeds the balance. Pressing an affordable amount runs
 * ExchangeOptionAction, which writes into the package-visible commissionLabel, totalLabel and
 * agreeButton, and agreeButton then leads to the yes/no confirmation. toFront clears and rebuilds
 * every child, so it is the single layout routine.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class PvpExchangeDialog extends Group {
    /**
     * The panel position and backdrop size follow this camera's position and viewport.
     */
    private OrthographicCamera camera = PetriGame.getGameplay().getCamera();
    private TextureActor glowBackground;
    private TextureActor panel;
    private TextLabel titleLabel;
    private TextLabel bodyLabel;
    private ShadowLabel exchangeButton;
    private ShadowLabel laterButton;
    protected ShadowLabel agreeButton;

    private ScrollPane scrollPane;

    private CharSequence titleText = TextKey.PVP_SELL_PVP_BALANCE.get();
    /**
     * Replaced in toFront before use; its length then decides between a scrolling label, a plain
     * label and a shrunken panel.
     */
    private CharSequence bodyText = "";
    /**
     * Captured as text at construction; toFront compares it with "0" and re-parses it, so a later
     * balance change is not picked up even if toFront runs again.
     */
    private CharSequence pointsBalance = String.valueOf(PetriGame.getAssets().getSession().getPvpBalance());
    private CharSequence accountLabel = PetriGame.getProfile().getMasterName();
    private Runnable onAgree = null;
    private Runnable onDecline = null;
    protected Runnable onClose = null;

    protected TextLabel commissionLabel;
    protected TextLabel totalLabel;

    public PvpExchangeDialog() {
        // Field initializers have already read the balance and the title text by the time this
        // builds all children.
        toFront();
        setUserObject(Touchable.disabled);
    }

    @Override
    public void toFront() {
        super.toFront();
        // Drops the previous children so a repeated call rebuilds rather than stacks actors.
        clear();

        // A string comparison, so it matches only the exact text "0".
        if (pointsBalance.equals("0")) {
            bodyText = TextKey.PVP_NO_PVP_PTS.get();
        } else {
            // With balance 20 the body is the YOUR_PVP_BALANCE text, then 20, a full stop and a
            // newline, then the HOW_MUCH_TO_CONVERT_PVP question.
            bodyText = TextKey.PVP_YOUR_PVP_BALANCE.get() + pointsBalance + ".\n" + TextKey.PVP_HOW_MUCH_TO_CONVERT_PVP.get();
        }

        glowBackground = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glowBackground.setSize(camera.viewportWidth + 200.0f, camera.viewportHeight + 200.0f);
        glowBackground.setColor(Color.BLACK);
        // Centred horizontally on the camera, with its bottom 270 units below the camera's y.
        panel = new TextureActor(TextureAsset.PANEL.getRegion(), camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - 270f);
        // Anchored at the panel's horizontal middle, 63 units below the top of the PANEL region,
        // in panel coordinates.
        titleLabel = new TextLabel(titleText, FontStyle.MENU, 40f, Color.WHITE, TextureAsset.PANEL.getRegion().getRegionWidth() / 2, TextureAsset.PANEL.getRegion().getRegionHeight() - 63);
        titleLabel.setAlign(Align.center);
        titleLabel.setShadowed(true);

        String buttonText = TextKey.PVP_YES_EXCHANGE.get();
        // With nothing to exchange the same green button offers buying points instead; its press
        // action is PvpAgreeAction either way.
        if (pointsBalance.equals("0")) {
            buttonText = TextKey.PVP_WANNA_BUY_PTS.get();
        }

        exchangeButton = new ShadowLabel(buttonText, FontStyle.MENU, 30f, Color.WHITE, TextureAsset.GREEN_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2, 130f);
        laterButton = new ShadowLabel(TextKey.PVP_NEXT_TIME.get(), FontStyle.MENU, 30f, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2 - 20, 25f);
        agreeButton = new ShadowLabel(TextKey.PVP_AGREE.get(), FontStyle.MENU, 30f, Color.WHITE, TextureAsset.DARK_GREEN_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2 - 20, 95f);
        laterButton.setHeight(65f);
        agreeButton.setHeight(65f);
        // The agree button takes the later button's width, and both are 65 units tall.
        agreeButton.setWidth(laterButton.getWidth());


        panel.addActor(titleLabel);
        panel.addActor(exchangeButton);
        panel.addActor(laterButton);
        panel.addActor(agreeButton);

        //DETAILS
        commissionLabel = new TextLabel(TextKey.PVP_COMMISSION.get(), FontStyle.MENU, 32f, Palette.SHADE_MID_DARK, 35f, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
        totalLabel = new TextLabel(TextKey.PVP_TOTAL.get(), FontStyle.MENU, 32f, Palette.SHADE_LIGHT, 35f, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
        panel.addActor(commissionLabel);
        panel.addActor(totalLabel);

        // All three start hidden; only the non-zero branch below and ExchangeOptionAction make
        // them visible.
        totalLabel.setVisible(false);
        commissionLabel.setVisible(false);
        agreeButton.setVisible(false);


        if (!pointsBalance.equals("0")) {
            exchangeButton.setVisible(false);

            // Rounded 90% of the balance, e.g. 20 gives 18 and 15 gives round(13.5) = 14.
            String ninepercent = String.valueOf(Math.round(Integer.parseInt(String.valueOf(pointsBalance)) * 0.9));

            // Starts with 10; each of the next four blocks adds one entry, the rounded 90% figure
            // when the balance lies strictly inside its range and a fixed amount otherwise, and
            // the last block may add a sixth.
            List<String> fixvalues = new ArrayList<String>();
            fixvalues.add("10");

            // Balances 11 to 16 get the 90% figure, 17 gets 14 and every other balance 15; e.g.
            // balance 12 gives 11.
            if (Integer.parseInt(String.valueOf(pointsBalance)) < 17 && Integer.parseInt(String.valueOf(pointsBalance)) > 10) {
                fixvalues.add(ninepercent);
            } else if (Integer.parseInt(String.valueOf(pointsBalance)) == 17){
                fixvalues.add("14");
            } else {
                fixvalues.add("15");
            }

            // Balances 18 to 26 get the 90% figure, 27 gets 24 and every other balance 25.
            if (Integer.parseInt(String.valueOf(pointsBalance)) < 27 && Integer.parseInt(String.valueOf(pointsBalance)) > 17) {
                fixvalues.add(ninepercent);
            } else if (Integer.parseInt(String.valueOf(pointsBalance)) == 27){
                fixvalues.add("24");
            } else {
                fixvalues.add("25");
            }

            // Balances 29 to 37 get the 90% figure, 38 gets 34 and every other balance, 28
            // included, gets 35.
            if (Integer.parseInt(String.valueOf(pointsBalance)) < 38 && Integer.parseInt(String.valueOf(pointsBalance)) > 28) {
                fixvalues.add(ninepercent);
            }  else if (Integer.parseInt(String.valueOf(pointsBalance)) == 38){
                fixvalues.add("34");
            } else {
                fixvalues.add("35");
            }

            // Balances 40 to 54 get the 90% figure; every other balance gets 50.
            if (Integer.parseInt(String.valueOf(pointsBalance)) < 55 && Integer.parseInt(String.valueOf(pointsBalance)) > 39) {
                fixvalues.add(ninepercent);
            } else {
                fixvalues.add("50");
            }

            // Only balances of 57 or more get a sixth amount, 90% truncated rather than rounded,
            // e.g. 100 gives 90 and 61 gives 54.
            if (Integer.parseInt(String.valueOf(pointsBalance)) > 56) {
                fixvalues.add(String.valueOf(((int)(Integer.parseInt(String.valueOf(pointsBalance)) * 0.9))));
            }


            commissionLabel.setVisible(true);
            commissionLabel.setAlign(Align.right);
            commissionLabel.setY(220);
            commissionLabel.setX(530);
            // Placeholder text until an amount is chosen; both labels are right-aligned at x 530,
            // commission at y 220 above total at y 180.
            commissionLabel.setText(TextKey.PVP_COMMISSION.get() + " __");

            totalLabel.setVisible(true);
            totalLabel.setAlign(Align.right);
            totalLabel.setY(180);
            totalLabel.setX(530);
            totalLabel.setText(TextKey.PVP_TOTAL.get() + " __");

            // With balance 20 the list is 10, 15, 18, 35, 50, placed at x 76, 153, 230, 307, 384;
            // commissions 1, 2, 2, 4, 5 give totals 11, 17, 20, 39, 55, so the last two are greyed
            // out.
            for (int i = 0; i < fixvalues.size(); i++) {
                String pointsToExch = fixvalues.get(i);

                ShadowLabel pointExchBtn = new ShadowLabel(pointsToExch, FontStyle.MENU, 24f, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), 76 + i * 77, 260f);
                pointExchBtn.setSize(60f, 60f);
                panel.addActor(pointExchBtn);

                int ownedPoints = Integer.parseInt(String.valueOf(pointsBalance));
                // Commission is 10% rounded half up, so 15 gives 2 and 25 gives round(2.5) = 3 for
                // a total of 28.
                int commission = (int) Math.round(Integer.parseInt(pointsToExch) * 0.1);
                int totalPoints = Integer.parseInt(pointsToExch) + commission;

                // A total above the balance gets the grey texture and no press action; a total
                // equal to the balance stays pressable.
                if (totalPoints > ownedPoints) {
                    pointExchBtn.setRegion(TextureAsset.BACK_GRAY_BUTTON.getRegion());
                } else {
                    // The option receives its precomputed numbers, so pressing it only displays
                    // them and never recalculates.
                    pointExchBtn.addPressAction(new ExchangeOptionAction(this, commission, totalPoints, pointsToExch));
                }
            }
        }

        // Bodies over 100 characters go in a vertically scrolling pane 203 units tall starting at
        // y 255, inside the panel.
        if (bodyText != null && bodyText.length() > 100) {
            bodyLabel = new TextLabel(bodyText, FontStyle.MENU, 28f, Palette.SHADE_MID_LIGHT, 0f, 0f);
            bodyLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);

            // A fresh Skin holding only the knob region provides the scroll bar drawable.
            Skin skin = new Skin();
            skin.add("vScrollKnob", TextureAsset.KNOB.getRegion());

            ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
            style.vScrollKnob = skin.getDrawable("vScrollKnob");

            scrollPane = new ScrollPane(bodyLabel, style);
            scrollPane.setBounds(30f, 255f, panel.getWidth() - 55f, 203f);
            // Horizontal scrolling is disabled and vertical is kept, and the scroll bar stays
            // visible instead of fading.
            scrollPane.setScrollingDisabled(true, false);
            scrollPane.setFadeScrollBars(false);
            panel.addActor(scrollPane);
        } else if (bodyText != null && bodyText.length() > 0) {
            bodyLabel = new TextLabel(bodyText, FontStyle.MENU, 32f, Palette.SHADE_MID_LIGHT, 35f, TextureAsset.PANEL.getRegion().getRegionHeight() - 220);
            bodyLabel.setWidth(TextureAsset.PANEL.getRegion().getRegionWidth() - 50);
            bodyLabel.setAlign(Align.center);

            bodyLabel.setPosition(35f, TextureAsset.PANEL.getRegion().getRegionHeight() - 155, Align.left);
            panel.addActor(bodyLabel);
        } else {
            panel.setHeight(370f);
            titleLabel.setY(260f);
            titleLabel.setTextColor(Palette.SHADE_MID_LIGHT);
            titleLabel.setShadowed(false);
        }

        // The backdrop is added before the panel so it draws behind it.
        addActor(glowBackground);
        addActor(panel);

        // Both buttons are wired in every branch, including when the exchange button is hidden.
        exchangeButton.addPressAction(new PvpAgreeAction(this));
        laterButton.addPressAction(new PvpDeclineAction(this));

        // Both listeners have empty clicked methods, so clicks on the panel or the dimmed backdrop
        // close nothing; only the buttons act.
        panel.addListener(new ExchangePanelClickBlocker(this));
        glowBackground.addListener(new ExchangeOverlayClickBlocker(this));
    }
}

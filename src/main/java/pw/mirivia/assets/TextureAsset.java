/*
 * Maps each named game image to a file under "textures/" and turns it into a TextureRegion only
 * when first asked for. Entries can name separate French and Russian files, picked from the
 * current language setting when loaded. Entries built with the byte constructor can use mipmaps if
 * the settings also allow it. Each constant keeps one region object: load() puts a fresh texture
 * into it, dispose() frees the texture but keeps the object, and the static helpers reload or free
 * every entry at once.
 */
package pw.mirivia.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import pw.mirivia.core.PetriGame;

public enum TextureAsset implements Disposable {
    /**
     * The default and French paths are the same file here, so only a Russian setting picks a
     * different image for the logo entries.
     */
    LOGO("logo_en.png", "logo_en.png", "logo_ru.png"),
    LOGO_NY("logo_ny_en.png", "logo_ny_en.png", "logo_ny_ru.png"),
    LOGO1("logo_en1.png", "logo_en1.png", "logo_ru1.png"),
    LOGO2("logo_en2.png", "logo_en2.png", "logo_ru2.png"),
    LOGO12("logo_en12.png", "logo_en12.png", "logo_ru12.png"),
    GLOW("glow.png"),
    KNOB("knob.png"),
    DOSH("dosh.jpg"),
    CIR1("cir1.png"),
    CIR2("cir2.png"),
    PIX("pix.png"),
    EASTER_EGG("overlay.png"),
    HALLOWEEN_WEB("halloween0.png"),
    HALLOWEEN_JACK("halloween1.png"),
    EGGHUNT_OVERLAY("egg_overlay2.png"),
    YEAR_TOP_1("awards/glstattop1.png"),
    YEAR_DOUBLE_TOP_1("awards/glstattop2.png"),
    YEAR_TRIPLE_TOP_1("awards/glstattop3.png"),
    CHALLENGE_STAR("buttons/challengeDoneStar.png"),
    CHALLENGE_BAG("buttons/challengeDoneBag.png"),
    LIGHT_BLUE_BUTTON("buttons/lightBlueButton.png"),
    LONG_BLUE_BUTTON("buttons/longBlueButton.png"),
    LONG_GREEN_BUTTON("buttons/longGreenButton.png"),
    LONG_GRAY_BUTTON("buttons/longGrayButton.png"),
    RED_BUTTON("buttons/redButton.png"),
    ORANGE_BUTTON("buttons/orangeButton4.png"),
    BACK_BUTTON("buttons/backButton.png"),
    BACK_GRAY_BUTTON("buttons/backButtonGray.png"),
    BLUE_BUTTON("buttons/blueButton.png"),
    GREY_BUTTON("buttons/grayButton.png"),
    GREEN_BUTTON("buttons/greenButton.png"),
    GOLDEN_BUTTON("buttons/goldenButton.png"),
    DARK_GREEN_BUTTON("buttons/darkGreenButton.png"),
    YELLOW_BUTTON("buttons/yellowButton.png"),
    AVERAGE_BLUE_BUTTON("buttons/averageBlueButton.png"),
    ROTATE_CLOCK_BUTTON("buttons/rotateClock.png"),
    ROTATE_COUNTER_CLOCK_BUTTON("buttons/rotateCoClock.png"),
    STATISTICS("buttons/statistics.png"),
    GIFTBOX("buttons/giftbox.png"),
    MODE_LINE("buttons/modeLine.png"),
    QUICK_START("buttons/quickStart.png"),
    SETTINGS("buttons/settings.png"),
    DROPDOWN("buttons/dropdown.png"),
    BATTLE_RATING("buttons/battleRating.png"),
    COORDS("buttons/coords.png"),
    CHECK_BOX("buttons/checkBox.png"),
    CHECK_BOX_CHECKED("buttons/checkBoxChecked.png"),
    RADIO_BUTTON("buttons/radioButton.png"),
    RADIO_BUTTON_CHECKED("buttons/radioButtonChecked.png"),
    DELETE("buttons/delete.png"),
    VERIFIED("buttons/verified.png"),
    ADMIN("buttons/admin.png"),
    YOUTUBER("buttons/youtuber.png"),
    TWITCHER("buttons/twitcher.png"),
    TIKTOKER("buttons/tiktoker.png"),
    INSTAGRAMMER("buttons/instagrammer.png"),
    ADMIN_NEW("buttons/admin1.png"),
    MODERATOR("buttons/moderator.png"),
    KEY_ON("buttons/keyOn.png"),
    KEY_OFF("buttons/keyOff.png"),
    LINE("buttons/line.png"),
    SIGN_RED("buttons/signRed.png"),
    SIGN_BLUE("buttons/signBlue.png"),
    FACEBOOK("buttons/facebook.png"),
    TWITTER("buttons/twitter.png"),
    VK("buttons/vk.png"),
    DQ_TOP1("dqtop1.png"),
    DQ_TOP10("dqtop10.png"),
    DQ_EXP("dqexp.png"),
    DQ_FRONT_STAR("buttons/dqfronticon.png"),
    DQ_FRONT_STAR64("buttons/dqfronticonsmall.png"),
    DQ_FRONT_STAR64BW("buttons/dqfronticonsmallblack.png"),
    PANEL("panels/panel.png"),
    PANEL_RED("panels/panelred.png"),
    INFO_PANEL("panels/infoPanel.png"),
    WINDOW1("panels/window1.png"),
    WINDOW2("panels/window2.png"),
    WINDOW3("panels/window3.png"),
    SPINNER1("panels/spinner1.png"),
    SPINNER2("panels/spinner2.png"),
    SPINNER3("panels/spinner3small.png"),
    SPINNER3_SMALL("panels/spinner3small.png"),
    LEADERBOARD("panels/leaderboard.png"),
    BAR("panels/bar.png"),
    BAR_GOLDENROD("panels/bargoldenrod.png"),
    BAR_DARKGREEN("panels/bardarkgreen.png"),
    CHAT("panels/chat.png"),
    PVP_PANEL("panels/pvpPanel.png"),
    PVP_CHAT("panels/pvpChat.png"),
    PVP_BONUS("pvp/bonus.png"),
    PVP_STREN("pvp/stren.png"),
    PVP_CALL("pvp/call2.png"),
    PVP_YOU_GOT_CALLED("pvp/yougotcalled.png"),
    PVP_PTS_GREEN("pvp/pvpptsgreen.png"),
    PVP_PTS_BLUE("pvp/pvpptsblue.png"),
    JOYSTICK("controls/joystick.png"),
    JOYSTICK_BACKGROUND("controls/joystickBackground.png"),
    SPLIT_BUTTON("controls/splitButton.png"),
    W_BUTTON("controls/wButton.png"),
    A_BUTTON("controls/aButton.png"),
    S_BUTTON("controls/sButton.png"),
    D_BUTTON("controls/dButton.png"),
    Z_BUTTON("controls/zButton.png"),
    SPEED_BUTTON("controls/speedButton.png"),
    VIRUS_BUTTON("controls/virusButton.png"),
    STICKER_BUTTON("controls/stickerButton.png"),
    DUAL_BUTTON("controls/dualButton.png"),
    DONATE_MENU_BUTTON("donate/menuButton.png"),
    DONATE_MENU_ITEM("donate/menuItem.png"),
    DONATE_BACK_BUTTON("donate/backButton.png"),
    DONATE_CLOSE_BUTTON("donate/closeButton.png"),
    DONATE_COIN1("donate/coin1.png"),
    DONATE_COIN2("donate/coin2.png"),
    DONATE_COIN3("donate/coin3.png"),
    DONATE_COIN4("donate/coin4.png"),
    DONATE_CROSSED("donate/crossed.png"),
    DONATE_CHANGE_PASSWORD_ICON("donate/changePasswordIcon.png"),
    DONATE_UPGRAFE_TO_HD_ICON("donate/upgrade.png"),
    DONATE_SKIN_ICON("donate/skinIcon.png"),
    DONATE_SKIN_HD_ICON("donate/skinIconHD.png"),
    DONATE_CLAN_ICON("donate/clanIcon.png"),
    DONATE_STICKER_SHOP_ICON("donate/stickerShop.png"),
    DONATE_TRANSFER_PETRICKS_ICON("donate/transferPetricksIcon.png"),
    DONATE_TRANSFER_SKIN_ICON("donate/transferSkinIcon.png"),
    DONATE_USER_ICON("donate/userIcon.png"),
    DONATE_REFILL_BALANCE_ICON("donate/refillBalanceIcon.png"),
    DONATE_HELP_ICON("donate/helpIcon.png"),
    DONATE_BUY("donate/buy.png"),
    DONATE_CHECK("donate/check.png"),
    DONATE_INVISIBLE_SKIN("donate/invisibleSkin.png"),
    DONATE_PASSWORD_ICON("donate/passwordIcon.png"),
    DONATE_ROTATING_SKIN("donate/rotatingSkin.png"),
    DONATE_HD_SKIN("donate/hdSkin.png"),
    DONATE_CASHBACK("donate/cashback.png"),
    /**
     * From here the entries use the byte constructor, so they are the only ones that can be
     * mipmapped and the only ones reloadMipMapTextures() touches.
     */
    CIRCLE_BORDER("skins/circleBorder.png", (byte) 0),
    CIRCLED_BLOB("skins/circledBlob.png", (byte) 0),
    BLOB("skins/blob.png", (byte) 0),
    STAR("skins/star.png", (byte) 0),
    BOMB_SKIN("skins/bomb.png", (byte) 0),
    GLOW_SKIN("skins/glowSkin.png", (byte) 0),
    SPACE_INVADER_SKIN("skins/spaceInvader.png", (byte) 0),
    FEEDER_SKIN("skins/feeder.png", (byte) 0),
    SERVER_LOGO_ANDROID("skins/serverLogoAndroid.png", (byte) 0),
    SERVER_LOGO("skins/serverLogo.png", (byte) 0),
    SPACE_INVADERS_SERVER_LOGO("skins/spaceInvadersServerLogo.png", (byte) 0),
    TOP_FRAME_BLACK_EN("skins/topFrameBlackEn.png", (byte) 0),
    TOP_FRAME_BLACK_FR("skins/topFrameBlackFr.png", (byte) 0),
    TOP_FRAME_BLACK_RU("skins/topFrameBlackRu.png", (byte) 0),
    TOP_FRAME_BLACK_NL("skins/topFrameBlackNl.png", (byte) 0),
    TOP_FRAME_WHITE_EN("skins/topFrameWhiteEn.png", (byte) 0),
    TOP_FRAME_WHITE_FR("skins/topFrameWhiteFr.png", (byte) 0),
    TOP_FRAME_WHITE_RU("skins/topFrameWhiteRu.png", (byte) 0),
    TOP_FRAME_WHITE_NL("skins/topFrameWhiteNl.png", (byte) 0),
    CORONA_MASK("coronamask1.png", (byte) 0),
    TBD_TEAM1_RU("skins/tbd_team1ru.png", (byte) 0),
    TBD_TEAM2_RU("skins/tbd_team2ru.png", (byte) 0),
    TBD_TEAM1_EN("skins/tbd_team1en.png", (byte) 0),
    TBD_TEAM2_EN("skins/tbd_team2en.png", (byte) 0),
    TBD_BASE1_RU("skins/tbd_base1ru.png", (byte) 0),
    TBD_BASE2_RU("skins/tbd_base2ru.png", (byte) 0),
    TBD_BASE1_EN("skins/tbd_base1en.png", (byte) 0),
    TBD_BASE2_EN("skins/tbd_base2en.png", (byte) 0),
    RACE_START("skins/startline2.png", (byte) 0),
    RACE_FINISH("skins/finishline2.png", (byte) 0),
    SOC_VK("soc/vk.png"),
    SOC_FB("soc/fb.png"),
    SOC_TW("soc/tw.png"),
    SOC_GL("soc/gl.png"),
    SOC_OK("soc/ok.png"),
    SOC_ML("soc/ml.png"),
    SOC_DISCORD("soc/discord.png"),
    SOC_EMAIL("soc/email.png"),
    PROMO1_EN("promo/promo1en.png"),
    PROMO1_RU("promo/promo1ru.png"),
    MODE_FFA("modes/ffa.png"),
    MODE_FASTFOOD_FFA("modes/fastfoodFfa.png"),
    MODE_HARDCORE_FFA("modes/hardcoreFfa.png"),
    MODE_MEGA_SPLIT("modes/megaSplit.png"),
    MODE_MEGA_SPLIT_5K("modes/megaSplit5k.png"),
    MODE_TEAM("modes/team.png"),
    MODE_CRAZY_SPLIT("modes/crazySplit.png"),
    MODE_EXPERIMENTAL("modes/experimental.png"),
    MODE_HARDCORE_EXP("modes/hardcoreExp.png"),
    MODE_ARENA("modes/arena.png"),
    MODE_FATBOYB_ARENA("modes/fatboyArena.png"),
    MODE_SNAKERDISH("modes/snakerdish.png"),
    MODE_CRAZY_FFA("modes/crazyFfa.png"),
    MODE_ONE_SHOT("modes/oneShot.png"),
    MODE_DEATHMATCH("modes/deathmatch.png"),
    MODE_SPACE_INVADERS("modes/spaceInvaders.png"),
    MODE_ZOMBIE("modes/zombie.png"),
    MODE_VIRUS_WARS("modes/virusWars.png"),
    MODE_BLACK_HOLE("modes/blackHole.png"),
    MODE_EATFORSPEED("modes/eatForSpeed.png"),
    MODE_CLANHOUSE("modes/clanHouse.png"),
    MODE_SPECIAL("modes/special.png"),
    MODE_WEEKEND("modes/weekend.png"),
    MODE_Q("modes/q.png"),
    MODE_PVP("modes/pvp.png"),
    MODE_DUAL("modes/dual.png"),
    MODE_KRAKEN("modes/kraken.png"),
    MODE_BATTLEROYALE("modes/br.png"),
    MODE_TEAMBASEDEFEND("modes/basedefendnew2small.png"),
    MODE_OVERLIMIT("modes/overlimit.png"),
    MODE_EGGHUNT("modes/egghunt.png"),
    MODE_EMPTY("modes/empty.png"),
    MODE_NEW("modes/new.png"),
    SALE("promo/sale.png"),
    LANG_BY("langicons/by.png"),
    LANG_CA("langicons/ca.png"),
    LANG_DE("langicons/de.png"),
    LANG_EU("langicons/eu.png"),
    LANG_FR("langicons/fr.png"),
    LANG_JP("langicons/jp.png"),
    LANG_NL("langicons/nl.png"),
    LANG_RU("langicons/ru.png"),
    LANG_UA("langicons/ua.png"),
    LANG_US("langicons/us.png");

    /**
     * Null until the first load(), then the same object for the life of the constant; reloads swap
     * the texture inside it. Each constant holds its own texture, so SPINNER3 and SPINNER3_SMALL
     * load the same file into two separate textures.
     */
    private TextureRegion region;

    /**
     * Paths are relative to "textures/" in the internal files. A null frPath or ruPath makes that
     * language fall back to defaultPath.
     */
    private String defaultPath;
    private String frPath;
    private String ruPath;

    /**
     * Only marks the entry as able to use mipmaps. Whether mipmaps are made also depends on the
     * settings at the moment load() runs.
     */
    private boolean mipMap;

    /**
     * A single file for every language, with no mipmaps.
     */
    TextureAsset(String defaultPath) {
        this(defaultPath, null, null, false);
    }

    // The byte argument only selects this constructor: such textures may use mipmaps
    TextureAsset(String defaultPath, byte mipMapFlag) {
        // The value of mipMapFlag is never read, so any byte passed here turns mipmapping on.
        this(defaultPath, null, null, true);
    }

    /**
     * Localised entries, with no mipmaps.
     */
    TextureAsset(String defaultPath, String frPath, String ruPath) {
        this(defaultPath, frPath, ruPath, false);
    }

    /**
     * Only stores the values; nothing is read from disk until getRegion() or load() is called.
     */
    TextureAsset(String defaultPath, String frPath, String ruPath, boolean mipMap) {
        this.defaultPath = defaultPath;
        this.frPath = frPath;
        this.ruPath = ruPath;
        this.mipMap = mipMap;
    }

    /**
     * Loads only on the first call, while region is still null. After dispose() the region object
     * still exists, so this returns it with no texture until load() runs again.
     */
    public final TextureRegion getRegion() {
        if (region == null) load();
        return region;
    }

    /**
     * Makes a new drawable on every call, all wrapping the one shared region, so a later load()
     * also changes what earlier drawables show.
     */
    public final Drawable getDrawable() {
        return new TextureRegionDrawable(getRegion());
    }

    /**
     * Frees any earlier texture first, so repeated loads don't keep old GPU textures alive. French
     * is checked before Russian, and each is used only if its path is set. For example, LOGO under
     * Russian loads "textures/logo_ru.png", while GLOW under Russian has no ruPath and loads
     * "textures/glow.png".
     */
    public final void load() {
        dispose();
        if (frPath != null && PetriGame.getSettings().getLanguage() == Language.FR) {
            // The second argument asks libGDX to generate mipmaps, and it is true only for mipMap
            // entries when the settings enable mipmaps.
            Texture texture = new Texture(Gdx.files.internal("textures/" + frPath),
                    mipMap && PetriGame.getSettings().useMipMaps());
            // The first load makes a region covering the whole texture. Later loads call
            // setRegion(texture), which swaps in the new texture and resets the bounds to its full
            // size, so holders of the region see the new image.
            if (region == null) region = new TextureRegion(texture);
            else region.setRegion(texture);
        } else if (ruPath != null && PetriGame.getSettings().getLanguage() == Language.RU) {
            Texture texture = new Texture(Gdx.files.internal("textures/" + ruPath),
                    mipMap && PetriGame.getSettings().useMipMaps());
            if (region == null) region = new TextureRegion(texture);
            else region.setRegion(texture);
        } else {
            Texture texture = new Texture(Gdx.files.internal("textures/" + defaultPath),
                    mipMap && PetriGame.getSettings().useMipMaps());
            if (region == null) region = new TextureRegion(texture);
            else region.setRegion(texture);
        }
        // This must use the same condition as the Texture constructor above, because a mipmap
        // minification filter needs a texture that actually has mipmaps. The settings are read
        // again here, so the two reads have to agree.
        if(mipMap && PetriGame.getSettings().useMipMaps()) {
            region.getTexture().setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        } else {
            // Without mipmaps, linear filtering is used both when the image is shrunk and when it
            // is enlarged.
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

    }

    /**
     * Frees only the GPU texture. The region object stays in place so existing references remain
     * valid objects.
     */
    @Override
    public final void dispose() {
        // The null checks let this run before any load and more than once in a row without trying
        // to free the same texture twice.
        if (region != null && region.getTexture() != null) {
            region.getTexture().dispose();
            // Clearing the texture reference marks the region as empty, which the check above
            // relies on for later calls.
            region.setTexture(null);
        }
    }

    /**
     * Reloads only the entries made with the byte constructor, because only their texture and
     * filter depend on the mipmap setting. Every other entry keeps its current texture.
     */
    public static void reloadMipMapTextures() {
        for(TextureAsset asset : TextureAsset.values()) {
            if(asset.mipMap) {
                asset.dispose();
                asset.load();
            }
        }
    }

    /**
     * Loads every constant, including entries never used before, so each one is read from disk
     * again and localised entries pick their file for the current language.
     */
    public static void reloadAll() {
        for(TextureAsset asset : TextureAsset.values()) asset.load();
    }

    /**
     * Frees every texture. Since the region objects stay non-null, getRegion() won't reload on its
     * own afterwards; reloadAll() or load() has to run before the textures are drawn again.
     */
    public static void disposeAll() {
        for(TextureAsset asset : TextureAsset.values()) asset.dispose();
    }

}

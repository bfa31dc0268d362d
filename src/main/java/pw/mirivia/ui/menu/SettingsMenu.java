/*
 * Builds and keeps up to date a full-screen settings menu as a libGDX scene2d Group. The menu has
 * a black-tinted backdrop, a title, two panels, a vertically scrolling table of headers, check
 * boxes, radio buttons and color swatches, and a back button. toFront discards every child and
 * rebuilds it, giving each option press and push listener objects bound to this menu; syncOptions
 * then fills in texts, dim states and swatch colors, and layoutOptions arranges the rows, picking
 * some of them by desktop mode. The protected toggle and setter methods flip or set values in
 * PetriGame.getSettings(), apply side effects such as a HUD relayout, a font switch or a texture
 * reload, and call syncOptions. act repositions the chrome from the shared camera each frame and
 * calls syncOptions again, and remove returns to the main screen when no game is running.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.CacheMode;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.ui.IconLabel;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * As a Group, the whole menu is attached to and detached from the stage as one actor. Its children
 * are drawn in the order they were added, so later children appear on top and receive touches
 * first. The class is final, and so are most of its methods, so the overridden toFront can be
 * called from the constructor without a subclass changing what it does.
 */
public final class SettingsMenu extends Group {
    /**
     * Field initializers run before the constructor body, so the camera is already set when the
     * constructor's toFront call reads camera.position. It is read from the gameplay object once
     * per instance, so a gameplay object must exist before a SettingsMenu is created. Every
     * horizontal position below is centred on camera.position.x, and every height is derived from
     * camera.viewportHeight.
     */
    private OrthographicCamera camera = PetriGame.getGameplay().getCamera();

    /**
     * The title text is set from TextKey.SETTINGS when it is built, and afterwards only the
     * setLanguage methods update it; syncOptions does not touch it.
     */
    private ShadowLabel settingsTitle;
    /**
     * Placed relative to the bottom panel, both in toFront and again in act each frame.
     */
    private ShadowLabel backButton;
    /**
     * Protected, unlike the other chrome fields, so classes in the same package can reach it. Its
     * text is refreshed by syncOptions along with the options.
     */
    protected ShadowLabel clearCacheButton;

    /**
     * Its y sits on top of the bottom panel, and its height is stretched to reach the title, so it
     * fills the space between them.
     */
    private TextureActor sidePanel;
    private TextureActor bottomPanel;
    /**
     * Sized 100 units past each viewport edge and tinted black. It is the first child added, so
     * every other part of the menu draws over it.
     */
    private TextureActor glowBackground;

    /**
     * Wraps optionsTable and allows only vertical scrolling. It is the only child exposed outside
     * the class, through getScrollPane.
     */
    private ScrollPane scrollPane;
    /**
     * Holds one widget per row. layoutOptions empties it and fills it again, so adding a row to it
     * anywhere else would be lost on the next layout.
     */
    protected Table optionsTable;

    /**
     * Section headers: plain TextLabels with no icon. syncOptions refreshes their text through
     * setText, while the IconLabel toggles use updateText.
     */
    private TextLabel languageHeader;
    private TextLabel controlTypeHeader;
    private TextLabel chatInputTypeHeader;
    private TextLabel wButtonPosHeader;
    private TextLabel splitButtonPosHeader;
    private TextLabel infoLineHeader;
    private TextLabel skinCachingHeader;
    private TextLabel chatSettingsHeader;
    private TextLabel customColorsHeader;
    private TextLabel chatLocationHeader;
    private TextLabel mouseSettingsHeader;
    private TextLabel betaTestHeader;
    private TextLabel connectionSettingsHeader;

    /**
     * Each IconLabel carries two regions, an unchecked and a checked icon, either the check box
     * pair or the radio button pair. hasActiveIcon reports which one is showing, and syncOptions
     * uses that to dim the color swatches.
     */
    private IconLabel touchMovementToggle;
    private IconLabel joystickToggle;
    private IconLabel gamepadToggle;
    private IconLabel fixedJoystickToggle;
    private IconLabel fastInputToggle;
    private IconLabel fastOverlayInputToggle;
    private IconLabel oldInputToggle;
    private IconLabel wLeftToggle;
    private IconLabel wRightToggle;
    private IconLabel splitLeftToggle;
    private IconLabel splitRightToggle;
    private IconLabel infoTopToggle;
    private IconLabel infoBottomToggle;
    private IconLabel englishToggle;
    private IconLabel frenchToggle;
    private IconLabel russianToggle;
    private IconLabel dutchToggle;
    private IconLabel chineseToggle;
    private IconLabel arabicToggle;
    private IconLabel notCacheToggle;
    private IconLabel chatBottomToggle;
    private IconLabel chatTopToggle;
    private IconLabel disableChatToggle;
    /**
     * These chat toggles have package-private access, not private, so same-package classes can
     * read them directly. syncOptions dims all of them while chat is disabled.
     */
    IconLabel interactiveChatToggle;
    IconLabel showPlayerEntersToggle;
    IconLabel showEnglishMessagesToggle;
    IconLabel showFrenchMessagesToggle;
    IconLabel showRussianMessagesToggle;
    IconLabel showDutchMessagesToggle;
    IconLabel showChineseMessagesToggle;
    IconLabel showArabicMessagesToggle;
    private IconLabel cachePayerToggle;
    private IconLabel cacheAllToggle;
    private IconLabel showBlobBordersToggle;
    private IconLabel stickersPermanentToggle;
    private IconLabel downloadSkinsToggle;
    private IconLabel downloadStickersToggle;
    private IconLabel disableGridToggle;
    private IconLabel stopOnReleaseToggle;
    private IconLabel nightModeToggle;
    private IconLabel smallInterfaceToggle;
    private IconLabel roundFoodToggle;
    private IconLabel foodAnimationToggle;
    private IconLabel foodRotationToggle;
    private IconLabel bombRotationToggle;
    private IconLabel smoothBlobsToggle;
    private IconLabel twoFingersZoomToggle;
    private IconLabel showInvisibleNicksToggle;
    private IconLabel disableRotatingSkinsToggle;
    private IconLabel disableTransparentSkinsToggle;
    private IconLabel msaaToggle;
    private IconLabel mipmapFilterToggle;
    private IconLabel fullscreenToggle;
    private IconLabel showInfectionToggle;
    private IconLabel fastLoginToggle;

    /**
     * The split-by-mouse and feed-by-mouse rows are laid out only in desktop mode. The
     * levels-clickable row appears in every mode.
     */
    private IconLabel splitByMouseToggle;
    private IconLabel feedByMouseToggle;
    private IconLabel levelsClickableToggle;

    /**
     * Each custom color toggle has a swatch below with the same prefix. layoutOptions pairs them
     * in one row, and syncOptions dims the swatch whenever its toggle's icon is not active.
     */
    private IconLabel customBackgroundToggle;
    private IconLabel customFoodToggle;
    private IconLabel customWToggle;
    private IconLabel customBombsToggle;
    private IconLabel customGridToggle;
    private IconLabel customBlobBorderToggle;
    private IconLabel dualSelectedColorToggle;
    private IconLabel dualTeamColorToggle;
    private IconLabel luchColorToggle;
    private IconLabel customBallsNameFontToggle;
    private IconLabel customBallsMassFontToggle;
    private IconLabel customWMassFontToggle;

    /**
     * Circular blobs tinted with the chosen setting color. A swatch's dim state decides whether
     * its pick method opens the color picker.
     */
    private TextureActor backgroundSwatch;
    private TextureActor foodSwatch;
    private TextureActor wSwatch;
    private TextureActor bombsSwatch;
    private TextureActor gridSwatch;
    private TextureActor blobBorderSwatch;
    private TextureActor dualSelectedSwatch;
    private TextureActor dualTeamSwatch;
    private TextureActor luchSwatch;
    private TextureActor nameFontSwatch;
    private TextureActor massFontSwatch;
    private TextureActor wMassFontSwatch;

    /**
     * All building is done by the overridden toFront, so the constructor and any later toFront
     * call produce the same fresh widget tree.
     */
    public SettingsMenu() {
        this.toFront();
    }

    /**
     * Every call rebuilds the whole menu: old children are removed, and new actors, listeners, a
     * new Skin and a new ScrollPane are created. Any state held only in the old widgets, such as
     * the scroll position, does not carry over. Settings themselves live in
     * PetriGame.getSettings() and are shown again by syncOptions.
     */
    @Override
    public final void toFront() {
        // Moves this group to the end of its parent's children so it draws above its siblings.
        // While the menu has no parent yet, as during construction, this has no effect.
        super.toFront();

        // Clear any existing widgets
        clear();

        // The title is centred on the camera and sits 20 units below the top of the viewport. For
        // example, with camera.position.x 640 and a region 501 wide, the integer division gives
        // 250 and x becomes 390. With a viewport 720 high and a region 100 high, y becomes 720 -
        // 100 - 20 = 600.
        settingsTitle = new ShadowLabel(
                TextKey.SETTINGS.get(),
                FontStyle.MENU, 40, Color.WHITE, TextureAsset.WINDOW1.getRegion(),
                camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
                camera.viewportHeight - TextureAsset.WINDOW1.getRegion().getRegionHeight() - 20
        );
        // The bottom panel is fixed 20 units above the viewport bottom and centred like the title.
        // It has to be built before the side panel, because the side panel's y is read from it.
        bottomPanel = new TextureActor(TextureAsset.WINDOW3.getRegion(), camera.position.x - TextureAsset.WINDOW3.getRegion().getRegionWidth() / 2, 20);
        // getY(Align.top) reads the bottom panel's top edge, so the side panel starts exactly
        // where the bottom panel ends.
        sidePanel = new TextureActor(TextureAsset.WINDOW2.getRegion(), camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2, bottomPanel.getY(Align.top));
        // The side panel is stretched to close the gap up to the title's bottom edge. For example,
        // with the title at y 600 and the bottom panel's top at 140, the side panel starts at 140
        // and is 460 high. act repeats this calculation each frame.
        sidePanel.setHeight(settingsTitle.getY() - sidePanel.getY());

        // Starting at -100,-100 and adding 200 to each viewport dimension leaves a 100-unit margin
        // on every side. With a 1280x720 viewport the glow spans -100..1380 horizontally and
        // -100..820 vertically, so no edge of the world shows around the menu.
        glowBackground = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
        glowBackground.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        glowBackground.setColor(Color.BLACK);

        // The order of these calls sets the draw order: backdrop, title, side panel, then bottom
        // panel. The scroll pane and back button are added last, at the end of toFront, so they
        // draw above the panels and get touches first.
        addActor(glowBackground);
        addActor(settingsTitle);
        addActor(sidePanel);
        addActor(bottomPanel);

        // Each chrome actor gets its own listener instance, constructed with this menu. Because
        // the actors are new on every toFront call, listeners never pile up on the same actor
        // across rebuilds.
        glowBackground.addListener(new SettingsBackgroundListener(this));
        settingsTitle.addListener(new SettingsTitleListener(this));
        sidePanel.addListener(new SettingsPanelListener(this));
        bottomPanel.addListener(new SettingsFooterListener(this));

        // top() and left() pin the table's rows to its top-left corner. Short content therefore
        // starts at the top of the scroll pane instead of being centred in it.
        optionsTable = new Table();
        optionsTable.top();
        optionsTable.left();

        // Headers start at 0,0 because the table positions them during layout. Shadowing is turned
        // off so they look different from the clickable rows.
        betaTestHeader = new TextLabel(TextKey.BETA_TEST.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        betaTestHeader.setShadowed(false);

        // Check-box style toggle: the CHECK_BOX region is used when inactive and CHECK_BOX_CHECKED
        // when active. Most rows use font size 40, and a few further down use 20 or 30.
        showInfectionToggle = new IconLabel(
                TextKey.SHOW_INFECTION.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        // Every option wires a pair of objects built with this menu: one passed to addPressAction
        // and one to addPushListener. Both are created anew with the toggle on each rebuild.
        showInfectionToggle.addPressAction(new ShowInfectionClickListener(this));
        showInfectionToggle.addPushListener(new ShowInfectionCheckListener(this));

        fastLoginToggle = new IconLabel(
                TextKey.FAST_LOGIN.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        fastLoginToggle.addPressAction(new FastLoginClickListener(this));
        fastLoginToggle.addPushListener(new FastLoginCheckListener(this));

        // The language section uses radio-button regions. Each of its labels comes from
        // Language.getDisplayName() and not from TextKey, so syncOptions never relabels these six
        // rows when the language changes.
        languageHeader = new TextLabel(TextKey.LANGUAGE.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        languageHeader.setShadowed(false);

        englishToggle = new IconLabel(
                Language.EN.getDisplayName(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        // Each language radio gets its own press action and push listener classes, constructed
        // with this menu like the other rows.
        englishToggle.addPressAction(new MenuRefreshAction(this));
        englishToggle.addPushListener(new EnglishCheck(this));

        frenchToggle = new IconLabel(
                Language.FR.getDisplayName(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        frenchToggle.addPressAction(new FrenchClickListener(this));
        frenchToggle.addPushListener(new FrenchLanguageCondition(this));

        russianToggle = new IconLabel(
                Language.RU.getDisplayName(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        russianToggle.addPressAction(new ClearTask(this));
        russianToggle.addPushListener(new LanguageRuCondition(this));

        dutchToggle = new IconLabel(
                Language.NL.getDisplayName(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        dutchToggle.addPressAction(new HidePanelTask(this));
        dutchToggle.addPushListener(new LanguageNlCondition(this));

        chineseToggle = new IconLabel(
                Language.CN.getDisplayName(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        chineseToggle.addPressAction(new ChineseClickListener(this));
        chineseToggle.addPushListener(new ChineseCheckListener(this));

        arabicToggle = new IconLabel(
                Language.AR.getDisplayName(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        arabicToggle.addPressAction(new ArabicClickListener(this));
        arabicToggle.addPushListener(new ArabicCheckListener(this));

        mouseSettingsHeader = new TextLabel(TextKey.MOUSE_SETTINGS.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        mouseSettingsHeader.setShadowed(false);
        splitByMouseToggle = new IconLabel(
                TextKey.SPLIT_BY_MOUSE.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );
        splitByMouseToggle.addPressAction(new SplitByMouseClickListener(this));
        splitByMouseToggle.addPushListener(new SplitByMouseCheckListener(this));

        feedByMouseToggle = new IconLabel(
                TextKey.FEED_BY_MOUSE.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );
        feedByMouseToggle.addPressAction(new FeedByMouseClickListener(this));
        feedByMouseToggle.addPushListener(new FeedByMouseCheckListener(this));

        // Built at font size 20 instead of the usual 40. In layoutOptions it is the only row under
        // the mouse header that is shown in every mode.
        levelsClickableToggle = new IconLabel(
                TextKey.LEVELS_CLICKABLE.get(),
                FontStyle.MENU,
                20,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );
        levelsClickableToggle.addPressAction(new LevelsClickableClickListener(this));

        levelsClickableToggle.addPushListener(new LevelsClickableCheckListener(this));

        controlTypeHeader = new TextLabel(TextKey.CONTROL_TYPE.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        controlTypeHeader.setShadowed(false);

        // Touch movement, joystick and gamepad are radio buttons. setControlType writes all three
        // flags in one call. Touch movement is laid out in both modes, joystick only outside
        // desktop mode, and gamepad only in desktop mode.
        touchMovementToggle = new IconLabel(
                TextKey.TOUCH_MOVEMENT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );
        touchMovementToggle.addPressAction(new TouchMovementClickListener(this));
        touchMovementToggle.addPushListener(new TouchMovementCheckListener(this));

        joystickToggle = new IconLabel(
                TextKey.JOYSTICK.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );
        joystickToggle.addPressAction(new JoystickClickListener(this));
        joystickToggle.addPushListener(new JoystickCheckListener(this));

        gamepadToggle = new IconLabel(
                TextKey.GAMEPAD.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        gamepadToggle.addPressAction(new GamepadClickListener(this));
        gamepadToggle.addPushListener(new GamepadCheckListener(this));

        // The fixed-joystick option is a check box under the radio group, toggled independently
        // through toggleFixedJoystick. It is shown only outside desktop mode.
        fixedJoystickToggle = new IconLabel(
                TextKey.FIXED_JOYSTICK.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        fixedJoystickToggle.addPressAction(new FixedJoystickClickListener(this));
        fixedJoystickToggle.addPushListener(new FixedJoystickCheckListener(this));

        chatInputTypeHeader = new TextLabel(TextKey.CHAT_INPUT_TYPE.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        chatInputTypeHeader.setShadowed(false);
        // Three radio buttons for the chat input type. setChatInputType writes the fast and
        // fast-overlay flags, and the old input type has no flag of its own in that method.
        fastInputToggle = new IconLabel(TextKey.FAST_INPUT.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion());
        fastInputToggle.addPressAction(new FastInputClickListener(this));
        fastInputToggle.addPushListener(new FastInputCheckListener(this));

        fastOverlayInputToggle = new IconLabel(
                TextKey.FAST_OVERLAY_INPUT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        fastOverlayInputToggle.addPressAction(new FastOverlayInputClickListener(this));
        fastOverlayInputToggle.addPushListener(new FastOverlayInputCheckListener(this));

        oldInputToggle = new IconLabel(
                TextKey.OLD_INPUT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        oldInputToggle.addPressAction(new OldInputClickListener(this));
        oldInputToggle.addPushListener(new OldInputCheckListener(this));

        wButtonPosHeader = new TextLabel(TextKey.W_BUTTON_POS.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        wButtonPosHeader.setShadowed(false);

        // The W-button side choices use check boxes, not radio buttons. toggleWLeft and
        // toggleWRight keep at most one side set but allow both sides to be cleared, which a radio
        // pair would not show.
        wLeftToggle = new IconLabel(
                TextKey.LEFT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        wLeftToggle.addPressAction(new ToggleWLeftAction(this));
        wLeftToggle.addPushListener(new WButtonLeftCheckListener(this));

        wRightToggle = new IconLabel(
                TextKey.RIGHT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        wRightToggle.addPressAction(new ToggleWRightAction(this));
        wRightToggle.addPushListener(new WButtonRightCheckListener(this));

        splitButtonPosHeader = new TextLabel(TextKey.SPILT_BUTTON_POS.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        splitButtonPosHeader.setShadowed(false);

        // The split button side uses the same check box scheme as the W button, backed by
        // toggleSplitLeft and toggleSplitRight.
        splitLeftToggle = new IconLabel(
                TextKey.LEFT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        splitLeftToggle.addPressAction(new ToggleSplitLeftAction(this));
        splitLeftToggle.addPushListener(new SplitButtonLeftCheckListener(this));

        splitRightToggle = new IconLabel(
                TextKey.RIGHT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        splitRightToggle.addPressAction(new ToggleSplitRightAction(this));
        splitRightToggle.addPushListener(new SplitButtonRightCheckListener(this));

        infoLineHeader = new TextLabel(TextKey.INFO_LINE.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        infoLineHeader.setShadowed(false);

        // Info line position is a two-way radio choice stored as one boolean through
        // setInfoLineOnTop.
        infoTopToggle = new IconLabel(
                TextKey.TOP.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );
        infoTopToggle.addPressAction(new ToggleInfoTopAction(this));
        infoTopToggle.addPushListener(new InfoLineTopCheckListener(this));

        infoBottomToggle = new IconLabel(
                TextKey.BOTTOM.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );
        infoBottomToggle.addPressAction(new ToggleInfoBottomAction(this));
        infoBottomToggle.addPushListener(new InfoLineBottomCheckListener(this));

        skinCachingHeader = new TextLabel(TextKey.SKIN_CACHING.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        skinCachingHeader.setShadowed(false);

        connectionSettingsHeader = new TextLabel(TextKey.CONNECTION_SETTINGS.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        connectionSettingsHeader.setShadowed(false);

        // The chat location radios are laid out only in desktop mode and are backed by
        // setChatOnTop. That method also relayouts the HUD of a running game.
        chatLocationHeader = new TextLabel(TextKey.CHAT_LOCATION.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);
        chatTopToggle = new IconLabel(
                TextKey.TOP.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        chatTopToggle.addPressAction(new ChatTopClickListener(this));
        chatTopToggle.addPushListener(new ChatTopCheckListener(this));

        chatBottomToggle = new IconLabel(
                TextKey.BOTTOM.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        chatBottomToggle.addPressAction(new ChatBottomClickListener(this));
        chatBottomToggle.addPushListener(new ChatBottomCheckListener(this));

        chatSettingsHeader = new TextLabel(TextKey.CHAT_SETTINGS.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);

        // Turning this on makes syncOptions dim the interactive-chat, player-enters and
        // per-language message toggles below it.
        disableChatToggle = new IconLabel(
                TextKey.DISABLE_CHAT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        disableChatToggle.addPressAction(new DisableChatClickListener(this));
        disableChatToggle.addPushListener(new DisableChatCheckListener(this));

        interactiveChatToggle = new IconLabel(
                TextKey.INTERACTIVE_CHAT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        interactiveChatToggle.addPressAction(new InteractiveChatClickListener(this));
        interactiveChatToggle.addPushListener(new InteractiveChatCheckListener(this));

        showPlayerEntersToggle = new IconLabel(
                TextKey.SHOW_PLAYER_ENTERS.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        showPlayerEntersToggle.addPressAction(new ShowPlayerEntersClickListener(this));
        showPlayerEntersToggle.addPushListener(new ShowPlayerEntersCheckListener(this));

        // One check box per chat message language, each flipping its own show flag in settings.
        showEnglishMessagesToggle = new IconLabel(
                TextKey.SHOW_ENGLISH_MESSAGES.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        showEnglishMessagesToggle.addPressAction(new ToggleEnglishAction(this));
        showEnglishMessagesToggle.addPushListener(new EnglishMessagesCheckListener(this));

        showFrenchMessagesToggle = new IconLabel(
                TextKey.SHOW_FRENCH_MESSAGES.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        showFrenchMessagesToggle.addPressAction(new ToggleFrenchAction(this));
        showFrenchMessagesToggle.addPushListener(new FrenchMessagesCheckListener(this));

        showRussianMessagesToggle = new IconLabel(
                TextKey.SHOW_RUSSIAN_MESSAGES.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        showRussianMessagesToggle.addPressAction(new RussianMessagesClickListener(this));
        showRussianMessagesToggle.addPushListener(new RussianMessagesCheckListener(this));

        showDutchMessagesToggle = new IconLabel(
                TextKey.SHOW_DUTCH_MESSAGES.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        showDutchMessagesToggle.addPressAction(new DutchMessagesClickListener(this));
        showDutchMessagesToggle.addPushListener(new DutchMessagesCheckListener(this));

        showChineseMessagesToggle = new IconLabel(
                TextKey.SHOW_CHINESE_MESSAGES.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        showChineseMessagesToggle.addPressAction(new ChineseMessagesClickListener(this));
        showChineseMessagesToggle.addPushListener(new ChineseMessagesCheckListener(this));

        showArabicMessagesToggle = new IconLabel(
                TextKey.SHOW_ARABIC_MESSAGES.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        showArabicMessagesToggle.addPressAction(new ArabicMessagesClickListener(this));
        showArabicMessagesToggle.addPushListener(new ArabicMessagesCheckListener(this));

        customColorsHeader = new TextLabel(TextKey.CUSTOM_COLORS.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, 0, 0);

        // Turning one of these custom color toggles off makes syncOptions dim the matching swatch.
        // A dimmed swatch in turn makes the matching pick method do nothing.
        customBackgroundToggle = new IconLabel(
                TextKey.CUSTOM_BACKGROUND.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        customBackgroundToggle.addPressAction(new CustomBackgroundClickListener(this));
        customBackgroundToggle.addPushListener(new CustomBackgroundCheckListener(this));

        customFoodToggle = new IconLabel(
                TextKey.CUSTOM_FOOD.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        customFoodToggle.addPressAction(new CustomFoodClickListener(this));
        customFoodToggle.addPushListener(new CustomFoodCheckListener(this));

        customWToggle = new IconLabel(
                TextKey.CUSTOM_W.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        customWToggle.addPressAction(new CustomWClickListener(this));
        customWToggle.addPushListener(new CustomWCheckListener(this));

        customBombsToggle = new IconLabel(
                TextKey.CUSTOM_BOMBS.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        customBombsToggle.addPressAction(new CustomBombsClickListener(this));
        customBombsToggle.addPushListener(new CustomBombsCheckListener(this));

        customGridToggle = new IconLabel(
                TextKey.CUSTOM_GRID.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        customGridToggle.addPressAction(new CustomGridClickListener(this));
        customGridToggle.addPushListener(new CustomGridCheckListener(this));

        customBlobBorderToggle = new IconLabel(
                TextKey.CUSTOM_BLOB_BORDER.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        customBlobBorderToggle.addPressAction(new CustomBlobBorderClickListener(this));
        customBlobBorderToggle.addPushListener(new CustomBlobBorderCheckListener(this));

        dualSelectedColorToggle = new IconLabel(
                TextKey.DUAL_SELECTED_CUSTOM_COLOR.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        dualSelectedColorToggle.addPressAction(new DualSelectedColorClickListener(this));
        dualSelectedColorToggle.addPushListener(new DualSelectedColorCheckListener(this));

        dualTeamColorToggle = new IconLabel(
                TextKey.DUAL_TEAM_CUSTOM_COLOR.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        dualTeamColorToggle.addPressAction(new DualTeamColorClickListener(this));
        dualTeamColorToggle.addPushListener(new DualTeamColorCheckListener(this));

        luchColorToggle = new IconLabel(
                TextKey.LUCH_CUSTOM_COLOR.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        luchColorToggle.addPressAction(new LuchColorClickListener(this));
        luchColorToggle.addPushListener(new LuchColorCheckListener(this));

        customBallsNameFontToggle = new IconLabel(
                TextKey.CUSTOM_BALLS_NAME_FONT_COLOR.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        customBallsNameFontToggle.addPressAction(new NameFontColorClickListener(this));
        customBallsNameFontToggle.addPushListener(new NameFontColorCheckListener(this));

        customBallsMassFontToggle = new IconLabel(
                TextKey.CUSTOM_BALLS_MASS_FONT_COLOR.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        customBallsMassFontToggle.addPressAction(new MassFontColorClickListener(this));
        customBallsMassFontToggle.addPushListener(new MassFontColorCheckListener(this));

        customWMassFontToggle = new IconLabel(
                TextKey.CUSTOM_W_MASS_FONT_COLOR.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        customWMassFontToggle.addPressAction(new WMassFontColorClickListener(this));
        customWMassFontToggle.addPushListener(new WMassFontColorCheckListener(this));

        // Swatches sit at the right edge of their custom color rows
        float swatchX = sidePanel.getWidth() - 125;

        // Each swatch is a 48x48 tinted blob. Its x comes from swatchX, which is relative to the
        // row group holding it. For example, a side panel 600 wide gives x = 475, which puts the
        // blob toward the right end of the row. Its y stays 0 inside that group.
        backgroundSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        backgroundSwatch.setSize(48, 48);
        backgroundSwatch.addListener(new BackgroundSwatchListener(this));

        foodSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        foodSwatch.setSize(48, 48);
        foodSwatch.addListener(new FoodSwatchListener(this));

        wSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        wSwatch.setSize(48, 48);
        wSwatch.addListener(new WSwatchListener(this));

        bombsSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        bombsSwatch.setSize(48, 48);
        bombsSwatch.addListener(new BombsSwatchListener(this));

        gridSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        gridSwatch.setSize(48, 48);
        gridSwatch.addListener(new GridSwatchListener(this));

        blobBorderSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        blobBorderSwatch.setSize(48, 48);
        blobBorderSwatch.addListener(new BlobBorderSwatchListener(this));

        dualSelectedSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        dualSelectedSwatch.setSize(48, 48);
        dualSelectedSwatch.addListener(new DualSelectedSwatchListener(this));

        dualTeamSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        dualTeamSwatch.setSize(48, 48);
        dualTeamSwatch.addListener(new DualTeamSwatchListener(this));

        luchSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        luchSwatch.setSize(48, 48);
        luchSwatch.addListener(new LuchSwatchListener(this));

        nameFontSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        nameFontSwatch.setSize(48, 48);
        nameFontSwatch.addListener(new NameFontSwatchListener(this));

        massFontSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        massFontSwatch.setSize(48, 48);
        massFontSwatch.addListener(new MassFontSwatchListener(this));

        wMassFontSwatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion(), swatchX, 0);
        wMassFontSwatch.setSize(48, 48);
        wMassFontSwatch.addListener(new WMassFontSwatchListener(this));

        // Three radio buttons for the skin cache mode, all routed to setCacheMode with different
        // CacheMode values.
        notCacheToggle = new IconLabel(
                TextKey.NOT_CACHE.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        notCacheToggle.addPressAction(new SetNotCacheModeTask(this));
        notCacheToggle.addPushListener(new NotCacheModeCondition(this));

        cachePayerToggle = new IconLabel(
                TextKey.CACHE_PAYER.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(),
                TextureAsset.RADIO_BUTTON_CHECKED.getRegion()
        );

        cachePayerToggle.addPressAction(new SetPlayersOnlyModeTask(this));
        cachePayerToggle.addPushListener(new PlayersOnlyModeCondition(this));

        cacheAllToggle = new IconLabel(TextKey.CACHE_ALL.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT,
                TextureAsset.RADIO_BUTTON.getRegion(), TextureAsset.RADIO_BUTTON_CHECKED.getRegion());

        cacheAllToggle.addPressAction(new SetAllModeTask(this));
        cacheAllToggle.addPushListener(new AllModeCondition(this));

        // The camera-based coordinates only apply until the table lays this button out. Once it is
        // added to optionsTable, the table sets its position.
        clearCacheButton = new ShadowLabel(
                TextKey.CLEAR_CACHE.get(),
                FontStyle.MENU,
                40,
                Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(),
                camera.position.x,
                camera.position.y - 5
        );

        clearCacheButton.addPressAction(new RefreshPanelTask(this));

        // Shows the blob borders setting through toggleShowBlobBorders. Its row gets padTop(5) to
        // sit slightly apart from the clear-cache button above it.
        showBlobBordersToggle = new IconLabel(
                TextKey.SHOW_BLOB_BORDERS.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        showBlobBordersToggle.addPressAction(new ShowBlobBordersClickListener(this));
        showBlobBordersToggle.addPushListener(new ShowBlobBordersCheckListener(this));

        stickersPermanentToggle = new IconLabel(
                TextKey.STICKERS_PERMANENT.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        stickersPermanentToggle.addPressAction(new StickersPermanentClickListener(this));
        stickersPermanentToggle.addPushListener(new StickersPermanentCheckListener(this));

        downloadSkinsToggle = new IconLabel(
                TextKey.DOWNLOAD_SKINS.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        downloadSkinsToggle.addPressAction(new DownloadSkinsClickListener(this));
        downloadSkinsToggle.addPushListener(new DownloadSkinsCheckListener(this));

        downloadStickersToggle = new IconLabel(
                TextKey.DOWNLOAD_STICKERS.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        downloadStickersToggle.addPressAction(new DownloadStickersClickListener(this));
        downloadStickersToggle.addPushListener(new DownloadStickersCheckListener(this));

        disableGridToggle = new IconLabel(
                TextKey.DISABLE_GRID.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        disableGridToggle.addPressAction(new DisableGridClickListener(this));
        disableGridToggle.addPushListener(new DisableGridCheckListener(this));

        stopOnReleaseToggle = new IconLabel(
                TextKey.STOP_ON_RELEASE.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        stopOnReleaseToggle.addPressAction(new StopOnReleaseClickListener(this));
        stopOnReleaseToggle.addPushListener(new StopOnReleaseCheckListener(this));

        nightModeToggle = new IconLabel(
                TextKey.NIGHT_MODE.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        nightModeToggle.addPressAction(new ToggleDarkThemeTask(this));
        nightModeToggle.addPushListener(new DarkThemeCondition(this));

        smallInterfaceToggle = new IconLabel(
                TextKey.SMALL_INTERFACE.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        smallInterfaceToggle.addPressAction(new SmallInterfaceClickListener(this));
        smallInterfaceToggle.addPushListener(new SmallInterfaceCheckListener(this));

        roundFoodToggle = new IconLabel(
                TextKey.ROUND_FOOD.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        roundFoodToggle.addPressAction(new RoundFoodClickListener(this));
        roundFoodToggle.addPushListener(new RoundFoodCheckListener(this));

        foodAnimationToggle = new IconLabel(
                TextKey.FOOD_ANIMATION.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        foodAnimationToggle.addPressAction(new FoodAnimationClickListener(this));
        foodAnimationToggle.addPushListener(new FoodAnimationCheckListener(this));

        foodRotationToggle = new IconLabel(
                TextKey.FOOD_ROTATION.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        foodRotationToggle.addPressAction(new FoodRotationClickListener(this));
        foodRotationToggle.addPushListener(new FoodRotationCheckListener(this));

        bombRotationToggle = new IconLabel(
                TextKey.BOMB_ROTATION.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        bombRotationToggle.addPressAction(new BombRotationClickListener(this));
        bombRotationToggle.addPushListener(new BombRotationCheckListener(this));

        smoothBlobsToggle = new IconLabel(
                TextKey.SMOOTH_BLOBS_DISAPPEARANCE.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        smoothBlobsToggle.addPressAction(new SmoothBlobsClickListener(this));
        smoothBlobsToggle.addPushListener(new SmoothBlobsCheckListener(this));

        twoFingersZoomToggle = new IconLabel(
                TextKey.TWO_FINGERS_ZOOM.get(),
                FontStyle.MENU,
                40,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        twoFingersZoomToggle.addPressAction(new TwoFingersZoomClickListener(this));
        twoFingersZoomToggle.addPushListener(new TwoFingersZoomCheckListener(this));

        // This group of rows, and the MSAA row, uses font size 30 instead of 40.
        showInvisibleNicksToggle = new IconLabel(
                TextKey.SHOW_INVISIBLE_NICKS.get(),
                FontStyle.MENU,
                30,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        showInvisibleNicksToggle.addPressAction(new ShowInvisibleNicksClickListener(this));
        showInvisibleNicksToggle.addPushListener(new ShowInvisibleNicksCheckListener(this));

        disableRotatingSkinsToggle = new IconLabel(
                TextKey.DISABLE_ROTATING_SKINS.get(),
                FontStyle.MENU,
                30,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        disableRotatingSkinsToggle.addPressAction(new DisableRotatingSkinsClickListener(this));
        disableRotatingSkinsToggle.addPushListener(new DisableRotatingSkinsCheckListener(this));

        disableTransparentSkinsToggle = new IconLabel(
                TextKey.DISABLE_TRANSPARENT_SKINS.get(),
                FontStyle.MENU,
                30,
                Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(),
                TextureAsset.CHECK_BOX_CHECKED.getRegion()
        );

        disableTransparentSkinsToggle.addPressAction(new DisableTransparentSkinsClickListener(this));
        disableTransparentSkinsToggle.addPushListener(new DisableTransparentSkinsCheckListener(this));

        msaaToggle = new IconLabel(TextKey.MSAA.get(), FontStyle.MENU, 30, Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion());
        msaaToggle.addPressAction(new MsaaClickListener(this));
        msaaToggle.addPushListener(new MsaaCheckListener(this));

        // Mipmap filter and fullscreen are desktop-only rows. Their methods apply the change at
        // once, by reloading textures or switching the window mode.
        mipmapFilterToggle = new IconLabel(TextKey.MIPMAP_FILTER.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion());
        mipmapFilterToggle.addPressAction(new MipmapFilterClickListener(this));
        mipmapFilterToggle.addPushListener(new MipmapFilterCheckListener(this));

        fullscreenToggle = new IconLabel(TextKey.FULLSCREEN.get(), FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT,
                TextureAsset.CHECK_BOX.getRegion(), TextureAsset.CHECK_BOX_CHECKED.getRegion());
        fullscreenToggle.addPressAction(new FullscreenClickListener(this));
        fullscreenToggle.addPushListener(new FullscreenCheckListener(this));

        // The back button is centred on the camera and sits 30 units above the bottom panel's y.
        // With the bottom panel at y 20 that puts it at y 50, inside the bottom panel. Font size
        // 60 makes it the largest text in the menu.
        backButton = new ShadowLabel(
                TextKey.BACK.get(),
                FontStyle.MENU,
                60,
                Color.WHITE,
                TextureAsset.AVERAGE_BLUE_BUTTON.getRegion(),
                camera.position.x - (TextureAsset.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                bottomPanel.getY() + 30
        );

        backButton.addPressAction(new RemoveDialogTask(this));

        // syncOptions runs before layoutOptions, so every label has its current-language text
        // before the table measures the rows. layoutOptions also reads toggle heights to size the
        // color rows.
        syncOptions();
        layoutOptions();

        // A Skin is built just to turn the KNOB region into a Drawable. The style sets only
        // vScrollKnob, so the pane draws no background or scroll track.
        Skin skin = new Skin();
        skin.add("vScrollKnob", TextureAsset.KNOB.getRegion());
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        style.vScrollKnob = skin.getDrawable("vScrollKnob");

        // The pane is 549 wide and starts 260 left of the camera centre. It starts 160 above the
        // viewport bottom and is 251 shorter than the viewport. With a 720-high viewport it is 469
        // tall, spanning y 160..629. act re-applies the same bounds each frame.
        scrollPane = new ScrollPane(optionsTable, style);
        scrollPane.setBounds(camera.position.x - 260, 160, 549, camera.viewportHeight - 251);
        // Without fading, the knob stays visible even while the user is not scrolling.
        scrollPane.setFadeScrollBars(false);
        // The first argument disables horizontal scrolling and the second leaves vertical
        // scrolling on, so wide rows cannot drag the table sideways.
        scrollPane.setScrollingDisabled(true, false);

        // The pane is added after the panels so it draws above them. The back button comes last so
        // it stays on top of the pane.
        addActor(scrollPane);
        addActor(backButton);
    }

    /**
     * Rebuilds the table's rows from scratch in a fixed order. The desktop-mode checks choose
     * between the touch-device and desktop variants of several sections. It is called only from
     * toFront, so a change in desktop mode takes effect on the next rebuild.
     */
    private void layoutOptions() {
        // Clearing first prevents duplicate rows if layout runs again on the same table.
        optionsTable.clear();

        // Beta test
        optionsTable.add(betaTestHeader).align(Align.left).padTop(10);
        optionsTable.row();
        optionsTable.add(showInfectionToggle).align(Align.left);
        optionsTable.row();

        // Language
        optionsTable.add(languageHeader).align(Align.left).padTop(30);
        optionsTable.row();
        optionsTable.add(englishToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(frenchToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(russianToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(dutchToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(chineseToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(arabicToggle).align(Align.left);
        optionsTable.row();

        // Outside desktop mode the touch-oriented sections appear: control type with joystick and
        // fixed joystick, chat input type, and the W and split button positions.
        if (!PetriGame.getSettings().isDesktopMode()) {
            // Control type
            optionsTable.add(controlTypeHeader).align(Align.left).padTop(30);
            optionsTable.row();
            optionsTable.add(touchMovementToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(joystickToggle).align(Align.left);
            optionsTable.row();
            // padTop(5) sets the fixed-joystick check box a little apart from the radio buttons
            // above it.
            optionsTable.add(fixedJoystickToggle).align(Align.left).padTop(5);
            optionsTable.row();

            // Chat input type
            optionsTable.add(chatInputTypeHeader).align(Align.left).padTop(30);
            optionsTable.row();
            optionsTable.add(fastInputToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(fastOverlayInputToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(oldInputToggle).align(Align.left);
            optionsTable.row();

            // W-button position
            optionsTable.add(wButtonPosHeader).align(Align.left).padTop(30);
            optionsTable.row();
            optionsTable.add(wLeftToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(wRightToggle).align(Align.left);
            optionsTable.row();

            // Split button position
            optionsTable.add(splitButtonPosHeader).align(Align.left).padTop(30);
            optionsTable.row();
            optionsTable.add(splitLeftToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(splitRightToggle).align(Align.left);
            optionsTable.row();
        }

        // In desktop mode the control type section reuses the same header and touch-movement
        // toggle, but offers the gamepad instead of the joystick. Both branches add
        // controlTypeHeader, and the two conditions are exact opposites, so it is laid out once.
        if (PetriGame.getSettings().isDesktopMode()) {
            // Control type
            optionsTable.add(controlTypeHeader).align(Align.left).padTop(30);
            optionsTable.row();
            optionsTable.add(touchMovementToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(gamepadToggle).align(Align.left);
            optionsTable.row();
        }

        // The mouse header is always shown. On touch devices only the levels-clickable row follows
        // it, and that row uses its own padTop(30).
        optionsTable.add(mouseSettingsHeader).align(Align.left).padTop(30);
        optionsTable.row();
        optionsTable.add(levelsClickableToggle).align(Align.left).padTop(30);
        optionsTable.row();

        // The split and feed by mouse rows exist only in desktop mode.
        if (PetriGame.getSettings().isDesktopMode()) {
            optionsTable.add(splitByMouseToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(feedByMouseToggle).align(Align.left);
            optionsTable.row();
        }

        // Info line location
        optionsTable.add(infoLineHeader).align(Align.left).padTop(30);
        optionsTable.row();
        optionsTable.add(infoTopToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(infoBottomToggle).align(Align.left);
        optionsTable.row();

        // Chat location rows appear only in desktop mode.
        if (PetriGame.getSettings().isDesktopMode()) {
            optionsTable.add(chatLocationHeader).align(Align.left).padTop(30);
            optionsTable.row();
            optionsTable.add(chatTopToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(chatBottomToggle).align(Align.left);
            optionsTable.row();
        }

        // The chat settings section is shown in every mode. The rows after the disable toggle are
        // dimmed by syncOptions while chat is off.
        optionsTable.add(chatSettingsHeader).align(Align.left).padTop(30);
        optionsTable.row();
        optionsTable.add(disableChatToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(interactiveChatToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(showPlayerEntersToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(showEnglishMessagesToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(showFrenchMessagesToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(showRussianMessagesToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(showDutchMessagesToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(showChineseMessagesToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(showArabicMessagesToggle).align(Align.left);
        optionsTable.row();

        // Each custom color row pairs its toggle with a color swatch
        Group backgroundRow = new Group();
        backgroundRow.addActor(customBackgroundToggle);
        backgroundRow.addActor(backgroundSwatch);
        backgroundRow.setHeight(customBackgroundToggle.getHeight());

        Group gridRow = new Group();
        gridRow.addActor(customGridToggle);
        gridRow.addActor(gridSwatch);
        gridRow.setHeight(customGridToggle.getHeight());

        Group foodRow = new Group();
        foodRow.addActor(customFoodToggle);
        foodRow.addActor(foodSwatch);
        foodRow.setHeight(customFoodToggle.getHeight());

        Group wRow = new Group();
        wRow.addActor(customWToggle);
        wRow.addActor(wSwatch);
        wRow.setHeight(customWToggle.getHeight());

        Group bombsRow = new Group();
        bombsRow.addActor(customBombsToggle);
        bombsRow.addActor(bombsSwatch);
        bombsRow.setHeight(customBombsToggle.getHeight());

        Group blobBorderRow = new Group();
        blobBorderRow.addActor(customBlobBorderToggle);
        blobBorderRow.addActor(blobBorderSwatch);
        blobBorderRow.setHeight(customBlobBorderToggle.getHeight());

        Group dualSelectedRow = new Group();
        dualSelectedRow.addActor(dualSelectedColorToggle);
        dualSelectedRow.addActor(dualSelectedSwatch);
        dualSelectedRow.setHeight(dualSelectedColorToggle.getHeight());

        Group dualTeamRow = new Group();
        dualTeamRow.addActor(dualTeamColorToggle);
        dualTeamRow.addActor(dualTeamSwatch);
        dualTeamRow.setHeight(dualTeamColorToggle.getHeight());

        Group luchRow = new Group();
        luchRow.addActor(luchColorToggle);
        luchRow.addActor(luchSwatch);
        luchRow.setHeight(luchColorToggle.getHeight());

        Group nameFontRow = new Group();
        nameFontRow.addActor(customBallsNameFontToggle);
        nameFontRow.addActor(nameFontSwatch);
        nameFontRow.setHeight(customBallsNameFontToggle.getHeight());

        Group massFontRow = new Group();
        massFontRow.addActor(customBallsMassFontToggle);
        massFontRow.addActor(massFontSwatch);
        massFontRow.setHeight(customBallsMassFontToggle.getHeight());

        Group wMassFontRow = new Group();
        wMassFontRow.addActor(customWMassFontToggle);
        wMassFontRow.addActor(wMassFontSwatch);
        wMassFontRow.setHeight(customWMassFontToggle.getHeight());

        // Rows are added in this order, with grid second, and not in the order the toggles were
        // built. Reordering the color section means changing only these add calls.
        optionsTable.add(customColorsHeader).align(Align.left).padTop(30);
        optionsTable.row();
        optionsTable.add(backgroundRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(gridRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(foodRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(wRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(bombsRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(blobBorderRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(dualSelectedRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(dualTeamRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(luchRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(nameFontRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(massFontRow).align(Align.left);
        optionsTable.row();
        optionsTable.add(wMassFontRow).align(Align.left);
        optionsTable.row();

        // Skin caching
        optionsTable.add(skinCachingHeader).align(Align.left).padTop(30);
        optionsTable.row();
        optionsTable.add(notCacheToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(cachePayerToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(cacheAllToggle).align(Align.left);
        optionsTable.row();
        // padLeft(45) indents the clear-cache button beneath the cache mode radios.
        optionsTable.add(clearCacheButton).align(Align.left).padLeft(45);
        optionsTable.row();
        optionsTable.add(showBlobBordersToggle).align(Align.left).padTop(5);
        optionsTable.row();

        // This row uses SampleBuffer.isDesktop() instead of the settings' desktop mode flag, so
        // the two checks can disagree.
        if (SampleBuffer.isDesktop()) {
            optionsTable.add(stickersPermanentToggle).align(Align.left);
            optionsTable.row();
        }

        optionsTable.add(downloadSkinsToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(downloadStickersToggle).align(Align.left);
        optionsTable.row();

        optionsTable.add(disableGridToggle).align(Align.left);
        optionsTable.row();

        // Stop-on-release is shown only outside desktop mode, next to the other touch controls.
        if (!PetriGame.getSettings().isDesktopMode()) {
            optionsTable.add(stopOnReleaseToggle).align(Align.left);
            optionsTable.row();
        }

        optionsTable.add(nightModeToggle).align(Align.left);
        optionsTable.row();

        // The small interface option appears only outside desktop mode.
        if (!PetriGame.getSettings().isDesktopMode()) {
            optionsTable.add(smallInterfaceToggle).align(Align.left);
            optionsTable.row();
        }

        optionsTable.add(roundFoodToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(foodAnimationToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(foodRotationToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(bombRotationToggle).align(Align.left);
        optionsTable.row();

        // Whichever row ends this block gets padBottom(10): the smooth blobs row on desktop, or
        // the two-finger zoom row otherwise. That keeps the same gap before the invisible-nicks
        // row either way.
        if (PetriGame.getSettings().isDesktopMode()) {
            optionsTable.add(smoothBlobsToggle).align(Align.left).padBottom(10);
            optionsTable.row();
        } else {
            optionsTable.add(smoothBlobsToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(twoFingersZoomToggle).align(Align.left).padBottom(10);
            optionsTable.row();
        }

        // padTop(5) together with the padding above sets off the three font-size-30 skin options.
        optionsTable.add(showInvisibleNicksToggle).align(Align.left).padTop(5);
        optionsTable.row();
        optionsTable.add(disableRotatingSkinsToggle).align(Align.left);
        optionsTable.row();
        optionsTable.add(disableTransparentSkinsToggle).align(Align.left);
        optionsTable.row();

        // The graphics rows appear only in desktop mode. padTop and padBottom of 10 frame the
        // three rows.
        if (PetriGame.getSettings().isDesktopMode()) {
            optionsTable.add(msaaToggle).align(Align.left).padTop(10);
            optionsTable.row();
            optionsTable.add(mipmapFilterToggle).align(Align.left);
            optionsTable.row();
            optionsTable.add(fullscreenToggle).align(Align.left).padBottom(10);
            optionsTable.row();
        }

        // Connection settings
        optionsTable.add(connectionSettingsHeader).align(Align.left).padTop(30);
        optionsTable.row();
        optionsTable.add(fastLoginToggle).align(Align.left);
        optionsTable.row();
    }

    /**
     * Refreshes the texts and states of all menu options
     */
    final void syncOptions() {
        // Runs after every setting change here and every frame from act, so it must stay cheap and
        // have no side effects beyond widget state. Each TextKey lookup is re-read on each call,
        // so a language change shows up without rebuilding the menu.
        betaTestHeader.setText(TextKey.BETA_TEST.get());
        showInfectionToggle.updateText(TextKey.SHOW_INFECTION.get());

        fastLoginToggle.updateText(TextKey.FAST_LOGIN.get());

        mouseSettingsHeader.setText(TextKey.MOUSE_SETTINGS.get());
        splitByMouseToggle.updateText(TextKey.SPLIT_BY_MOUSE.get());
        feedByMouseToggle.updateText(TextKey.FEED_BY_MOUSE.get());
        levelsClickableToggle.updateText(TextKey.LEVELS_CLICKABLE.get());

        languageHeader.setText(TextKey.LANGUAGE.get());

        wLeftToggle.updateText(TextKey.LEFT.get());
        wRightToggle.updateText(TextKey.RIGHT.get());
        wButtonPosHeader.setText(TextKey.W_BUTTON_POS.get());

        splitLeftToggle.updateText(TextKey.LEFT.get());
        splitRightToggle.updateText(TextKey.RIGHT.get());
        splitButtonPosHeader.setText(TextKey.SPILT_BUTTON_POS.get());

        infoTopToggle.updateText(TextKey.TOP.get());
        infoBottomToggle.updateText(TextKey.BOTTOM.get());
        infoLineHeader.setText(TextKey.INFO_LINE.get());

        chatLocationHeader.setText(TextKey.CHAT_LOCATION.get());
        chatBottomToggle.updateText(TextKey.BOTTOM.get());
        chatTopToggle.updateText(TextKey.TOP.get());

        joystickToggle.updateText(TextKey.JOYSTICK.get());
        touchMovementToggle.updateText(TextKey.TOUCH_MOVEMENT.get());
        controlTypeHeader.setText(TextKey.CONTROL_TYPE.get());

        fixedJoystickToggle.updateText(TextKey.FIXED_JOYSTICK.get());

        gamepadToggle.updateText(TextKey.GAMEPAD.get());
        fastInputToggle.updateText(TextKey.FAST_INPUT.get());
        oldInputToggle.updateText(TextKey.OLD_INPUT.get());
        fastOverlayInputToggle.updateText(TextKey.FAST_OVERLAY_INPUT.get());
        chatInputTypeHeader.setText(TextKey.CHAT_INPUT_TYPE.get());

        notCacheToggle.updateText(TextKey.NOT_CACHE.get());
        cachePayerToggle.updateText(TextKey.CACHE_PAYER.get());
        cacheAllToggle.updateText(TextKey.CACHE_ALL.get());

        clearCacheButton.updateText(TextKey.CLEAR_CACHE.get());

        skinCachingHeader.setText(TextKey.SKIN_CACHING.get());

        chatSettingsHeader.setText(TextKey.CHAT_SETTINGS.get());
        disableChatToggle.updateText(TextKey.DISABLE_CHAT.get());
        interactiveChatToggle.updateText(TextKey.INTERACTIVE_CHAT.get());
        // The chat-disabled flag is read once for each toggle. All seven chat sub-options share
        // the same dim state as the disable-chat setting.
        interactiveChatToggle.setDimmed(PetriGame.getSettings().isChatDisabled());

        showPlayerEntersToggle.updateText(TextKey.SHOW_PLAYER_ENTERS.get());
        showPlayerEntersToggle.setDimmed(PetriGame.getSettings().isChatDisabled());

        showEnglishMessagesToggle.updateText(TextKey.SHOW_ENGLISH_MESSAGES.get());
        showEnglishMessagesToggle.setDimmed(PetriGame.getSettings().isChatDisabled());

        showFrenchMessagesToggle.updateText(TextKey.SHOW_FRENCH_MESSAGES.get());
        showFrenchMessagesToggle.setDimmed(PetriGame.getSettings().isChatDisabled());

        showRussianMessagesToggle.updateText(TextKey.SHOW_RUSSIAN_MESSAGES.get());
        showRussianMessagesToggle.setDimmed(PetriGame.getSettings().isChatDisabled());

        showDutchMessagesToggle.updateText(TextKey.SHOW_DUTCH_MESSAGES.get());
        showDutchMessagesToggle.setDimmed(PetriGame.getSettings().isChatDisabled());

        showChineseMessagesToggle.updateText(TextKey.SHOW_CHINESE_MESSAGES.get());
        showChineseMessagesToggle.setDimmed(PetriGame.getSettings().isChatDisabled());

        showArabicMessagesToggle.updateText(TextKey.SHOW_ARABIC_MESSAGES.get());
        showArabicMessagesToggle.setDimmed(PetriGame.getSettings().isChatDisabled());

        customColorsHeader.setText(TextKey.CUSTOM_COLORS.get());
        customBackgroundToggle.updateText(TextKey.CUSTOM_BACKGROUND.get());
        customFoodToggle.updateText(TextKey.CUSTOM_FOOD.get());
        customWToggle.updateText(TextKey.CUSTOM_W.get());
        customBombsToggle.updateText(TextKey.CUSTOM_BOMBS.get());
        customGridToggle.updateText(TextKey.CUSTOM_GRID.get());
        customBlobBorderToggle.updateText(TextKey.CUSTOM_BLOB_BORDER.get());
        dualSelectedColorToggle.updateText(TextKey.DUAL_SELECTED_CUSTOM_COLOR.get());
        dualTeamColorToggle.updateText(TextKey.DUAL_TEAM_CUSTOM_COLOR.get());
        luchColorToggle.updateText(TextKey.LUCH_CUSTOM_COLOR.get());
        customBallsNameFontToggle.updateText(TextKey.CUSTOM_BALLS_NAME_FONT_COLOR.get());
        customBallsMassFontToggle.updateText(TextKey.CUSTOM_BALLS_MASS_FONT_COLOR.get());
        customWMassFontToggle.updateText(TextKey.CUSTOM_W_MASS_FONT_COLOR.get());

        // Each swatch's dim state mirrors its toggle's icon. For example, if customFoodToggle
        // shows the unchecked icon, foodSwatch is dimmed, and pickFoodColor then returns without
        // opening the picker.
        backgroundSwatch.setDimmed(!customBackgroundToggle.hasActiveIcon());
        foodSwatch.setDimmed(!customFoodToggle.hasActiveIcon());
        wSwatch.setDimmed(!customWToggle.hasActiveIcon());
        bombsSwatch.setDimmed(!customBombsToggle.hasActiveIcon());
        gridSwatch.setDimmed(!customGridToggle.hasActiveIcon());
        blobBorderSwatch.setDimmed(!customBlobBorderToggle.hasActiveIcon());
        dualSelectedSwatch.setDimmed(!dualSelectedColorToggle.hasActiveIcon());
        dualTeamSwatch.setDimmed(!dualTeamColorToggle.hasActiveIcon());
        luchSwatch.setDimmed(!luchColorToggle.hasActiveIcon());
        nameFontSwatch.setDimmed(!customBallsNameFontToggle.hasActiveIcon());
        massFontSwatch.setDimmed(!customBallsMassFontToggle.hasActiveIcon());
        wMassFontSwatch.setDimmed(!customWMassFontToggle.hasActiveIcon());

        // The tint is taken from the stored setting color, and the blob region is set again on
        // each sync. A color picked elsewhere therefore shows on the swatch by the next frame.
        backgroundSwatch.setColor(PetriGame.getSettings().getBackgroundColor());
        backgroundSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        foodSwatch.setColor(PetriGame.getSettings().getFoodColor());
        foodSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        wSwatch.setColor(PetriGame.getSettings().getWColor());
        wSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        bombsSwatch.setColor(PetriGame.getSettings().getBombsColor());
        bombsSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        gridSwatch.setColor(PetriGame.getSettings().getGridColor());
        gridSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        blobBorderSwatch.setColor(PetriGame.getSettings().getBorderColor());
        blobBorderSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        dualSelectedSwatch.setColor(PetriGame.getSettings().getDualSelectedColor());
        dualSelectedSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        dualTeamSwatch.setColor(PetriGame.getSettings().getDualTeamColor());
        dualTeamSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        luchSwatch.setColor(PetriGame.getSettings().getLuchColor());
        luchSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        nameFontSwatch.setColor(PetriGame.getSettings().getNameFontColor());
        nameFontSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        massFontSwatch.setColor(PetriGame.getSettings().getMassFontColor());
        massFontSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());
        wMassFontSwatch.setColor(PetriGame.getSettings().getWMassFontColor());
        wMassFontSwatch.setRegion(TextureAsset.CIRCLED_BLOB.getRegion());

        showBlobBordersToggle.updateText(TextKey.SHOW_BLOB_BORDERS.get());
        stickersPermanentToggle.updateText(TextKey.STICKERS_PERMANENT.get());
        downloadSkinsToggle.updateText(TextKey.DOWNLOAD_SKINS.get());
        downloadStickersToggle.updateText(TextKey.DOWNLOAD_STICKERS.get());
        disableGridToggle.updateText(TextKey.DISABLE_GRID.get());
        disableChatToggle.updateText(TextKey.DISABLE_CHAT.get());
        stopOnReleaseToggle.updateText(TextKey.STOP_ON_RELEASE.get());
        smallInterfaceToggle.updateText(TextKey.SMALL_INTERFACE.get());
        roundFoodToggle.updateText(TextKey.ROUND_FOOD.get());
        foodAnimationToggle.updateText(TextKey.FOOD_ANIMATION.get());
        foodRotationToggle.updateText(TextKey.FOOD_ROTATION.get());
        bombRotationToggle.updateText(TextKey.BOMB_ROTATION.get());
        smoothBlobsToggle.updateText(TextKey.SMOOTH_BLOBS_DISAPPEARANCE.get());
        twoFingersZoomToggle.updateText(TextKey.TWO_FINGERS_ZOOM.get());
        showInvisibleNicksToggle.updateText(TextKey.SHOW_INVISIBLE_NICKS.get());
        disableRotatingSkinsToggle.updateText(TextKey.DISABLE_ROTATING_SKINS.get());
        disableTransparentSkinsToggle.updateText(TextKey.DISABLE_TRANSPARENT_SKINS.get());
        msaaToggle.updateText(TextKey.MSAA.get());
        mipmapFilterToggle.updateText(TextKey.MIPMAP_FILTER.get());
        fullscreenToggle.updateText(TextKey.FULLSCREEN.get());
        nightModeToggle.updateText(TextKey.NIGHT_MODE.get());

        // The back button is refreshed here, but settingsTitle is not, which is why each
        // setLanguage method updates the title itself.
        backButton.updateText(TextKey.BACK.get());
    }

    /**
     * Switching language follows the same steps for every language. Set the language, choose the
     * font family, reload the logo, relabel the title, reload game modes and servers, then resync.
     * The font switch comes before any text refresh so the new texts use the new font.
     */
    protected final void setLanguageEnglish() {
        PetriGame.getSettings().setLanguage(Language.EN);
        // English, French, Russian and Dutch use useMovaviFont. Chinese and Arabic use
        // useArialFont.
        FontStyle.useMovaviFont();
        TextureAsset.LOGO.load();
        settingsTitle.updateText(TextKey.SETTINGS.get());
        // Game modes and servers are reloaded after the language changes, so their lists come
        // after the new language setting.
        PetriGame.getItems().loadGameModes();
        PetriGame.getItems().loadServers();
        syncOptions();
    }

    /**
     * Same sequence as English, except the title is relabelled before the logo reload. The two
     * steps do not depend on each other.
     */
    protected final void setLanguageFrench() {
        PetriGame.getSettings().setLanguage(Language.FR);
        FontStyle.useMovaviFont();
        settingsTitle.updateText(TextKey.SETTINGS.get());
        TextureAsset.LOGO.load();
        PetriGame.getItems().loadGameModes();
        PetriGame.getItems().loadServers();
        syncOptions();
    }

    /**
     * Same steps for Russian, with the Movavi font.
     */
    protected final void setLanguageRussian() {
        PetriGame.getSettings().setLanguage(Language.RU);
        FontStyle.useMovaviFont();
        settingsTitle.updateText(TextKey.SETTINGS.get());
        TextureAsset.LOGO.load();
        PetriGame.getItems().loadGameModes();
        PetriGame.getItems().loadServers();
        syncOptions();
    }

    /**
     * Same steps for Dutch, with the Movavi font.
     */
    protected final void setLanguageDutch() {
        PetriGame.getSettings().setLanguage(Language.NL);
        FontStyle.useMovaviFont();
        settingsTitle.updateText(TextKey.SETTINGS.get());
        TextureAsset.LOGO.load();
        PetriGame.getItems().loadGameModes();
        PetriGame.getItems().loadServers();
        syncOptions();
    }

    /**
     * Chinese switches to useArialFont, unlike the Latin and Cyrillic languages above.
     */
    protected final void setLanguageChinese() {
        PetriGame.getSettings().setLanguage(Language.CN);
        FontStyle.useArialFont();
        settingsTitle.updateText(TextKey.SETTINGS.get());
        TextureAsset.LOGO.load();
        PetriGame.getItems().loadGameModes();
        PetriGame.getItems().loadServers();
        syncOptions();
    }

    /**
     * Arabic also uses useArialFont and otherwise follows the same steps.
     */
    protected final void setLanguageArabic() {
        PetriGame.getSettings().setLanguage(Language.AR);
        FontStyle.useArialFont();
        settingsTitle.updateText(TextKey.SETTINGS.get());
        TextureAsset.LOGO.load();
        PetriGame.getItems().loadGameModes();
        PetriGame.getItems().loadServers();
        syncOptions();
    }

    /**
     * Flips the stored flag and resyncs. The same pattern is used by most toggle methods below:
     * read the current value, write its negation, then call syncOptions.
     */
    protected final void toggleFixedJoystick() {
        PetriGame.getSettings().setFixedJoystick(!PetriGame.getSettings().isFixedJoystick());
        syncOptions();
    }

    protected final void toggleShowBlobBorders() {
        PetriGame.getSettings().setShowBlobBorders(!PetriGame.getSettings().isShowBlobBorders());
        syncOptions();
    }

    /**
     * Keeps the two W positions from both being on. Trace: left false and right true, press left;
     * left becomes true, both are now true, so right is cleared. Pressing left again turns it off
     * and leaves both sides false, since nothing forces one side on. The getter is isEjectLeft and
     * the setter is setWButtonLeft.
     */
    protected final void toggleWLeft() {
        PetriGame.getSettings().setWButtonLeft(!PetriGame.getSettings().isEjectLeft());
        if (PetriGame.getSettings().isEjectLeft() && PetriGame.getSettings().isEjectRight()) {
            PetriGame.getSettings().setWButtonRight(false);
        }
        syncOptions();
    }

    /**
     * Mirror of toggleWLeft. Whichever side was just turned on wins, and the other side is
     * cleared.
     */
    protected final void toggleWRight() {
        PetriGame.getSettings().setWButtonRight(!PetriGame.getSettings().isEjectRight());
        if (PetriGame.getSettings().isEjectLeft() && PetriGame.getSettings().isEjectRight()) {
            PetriGame.getSettings().setWButtonLeft(false);
        }
        syncOptions();
    }

    /**
     * The same at-most-one rule for the split button. Turning left on clears right if right was
     * set.
     */
    protected final void toggleSplitLeft() {
        PetriGame.getSettings().setSplitButtonLeft(!PetriGame.getSettings().isSplitButtonLeft());
        if (PetriGame.getSettings().isSplitButtonLeft() && PetriGame.getSettings().isSplitButtonRight()) {
            PetriGame.getSettings().setSplitButtonRight(false);
        }
        syncOptions();
    }

    /**
     * Mirror of toggleSplitLeft: enabling right clears left.
     */
    protected final void toggleSplitRight() {
        PetriGame.getSettings().setSplitButtonRight(!PetriGame.getSettings().isSplitButtonRight());
        if (PetriGame.getSettings().isSplitButtonLeft() && PetriGame.getSettings().isSplitButtonRight()) {
            PetriGame.getSettings().setSplitButtonLeft(false);
        }
        syncOptions();
    }

    protected final void toggleDisableGrid() {
        PetriGame.getSettings().setGridDisabled(!PetriGame.getSettings().isGridDisabled());
        syncOptions();
    }

    /**
     * The getter is isJoystickStopOnRelease while the setter is setStopOnRelease, and both are
     * used as they stand.
     */
    protected final void toggleStopOnRelease() {
        PetriGame.getSettings().setStopOnRelease(!PetriGame.getSettings().isJoystickStopOnRelease());
        syncOptions();
    }

    protected final void toggleLevelsClickable() {
        PetriGame.getSettings().setLevelsClickable(!PetriGame.getSettings().isLevelsClickable());
        syncOptions();
    }

    protected final void toggleFastLogin() {
        PetriGame.getSettings().setFastLogin(!PetriGame.getSettings().isFastLogin());
        syncOptions();
    }

    protected final void toggleSmallInterface() {
        PetriGame.getSettings().setSmallInterface(!PetriGame.getSettings().isSmallInterface());
        syncOptions();
    }

    /**
     * After the flag flips, the HUD of a running game is laid out again so the change shows
     * without reopening the game. When getGameScreen() returns null, no game screen is up and only
     * the menu resyncs.
     */
    protected final void toggleShowInfection() {
        PetriGame.getSettings().setShowInfection(!PetriGame.getSettings().isShowInfection());
        syncOptions();

        GameScreen gameplay;
        if ((gameplay = PetriGame.getHud().getGameScreen()) != null)
            gameplay.getHud().layoutHud();
    }

    /**
     * Here the HUD is relaid before syncOptions, while toggleShowInfection does it after. The two
     * steps read the same new flag, so either order gives the same result. The resync dims or
     * restores all chat sub-options.
     */
    protected final void toggleDisableChat() {
        PetriGame.getSettings().setChatDisabled(!PetriGame.getSettings().isChatDisabled());
        GameScreen gameplay;
        if ((gameplay = PetriGame.getHud().getGameScreen()) != null)
            gameplay.getHud().layoutHud();

        syncOptions();
    }

    /**
     * Interactive chat also changes the running game's HUD, so it is relaid when a game screen
     * exists.
     */
    protected final void toggleInteractiveChat() {
        PetriGame.getSettings().setInteractiveChat(!PetriGame.getSettings().isInteractiveChat());
        GameScreen game;
        if ((game = PetriGame.getHud().getGameScreen()) != null)
            game.getHud().layoutHud();

        syncOptions();
    }

    /**
     * Flips whether player-enter messages are shown. The widget is dimmed, not hidden, while chat
     * is disabled.
     */
    protected final void toggleShowPlayerEnters() {
        PetriGame.getSettings().setShowPlayerEnters(!PetriGame.getSettings().isShowPlayerEnters());
        syncOptions();
    }

    /**
     * Despite the short name, this flips only the show-English-messages filter. It does not change
     * the interface language.
     */
    protected final void toggleEnglish() {
        PetriGame.getSettings().setShowEnglishMessages(!PetriGame.getSettings().isShowEnglishMessages());
        syncOptions();
    }

    protected final void toggleFrench() {
        PetriGame.getSettings().setShowFrenchMessages(!PetriGame.getSettings().isShowFrenchMessages());
        syncOptions();
    }

    protected final void toggleRussian() {
        PetriGame.getSettings().setShowRussianMessages(!PetriGame.getSettings().isShowRussianMessages());
        syncOptions();
    }

    protected final void toggleDutchMessages() {
        PetriGame.getSettings().setShowDutchMessages(!PetriGame.getSettings().isShowDutchMessages());
        syncOptions();
    }

    protected final void toggleChineseMessages() {
        PetriGame.getSettings().setShowChineseMessages(!PetriGame.getSettings().isShowChineseMessages());
        syncOptions();
    }

    protected final void toggleArabicMessages() {
        PetriGame.getSettings().setShowArabicMessages(!PetriGame.getSettings().isShowArabicMessages());
        syncOptions();
    }

    /**
     * The color toggles below only flip their flag. Because syncOptions rereads hasActiveIcon, the
     * matching swatch is dimmed or restored in the same call.
     */
    protected final void toggleCustomBackground() {
        PetriGame.getSettings().setCustomBackground(!PetriGame.getSettings().isCustomBackground());
        syncOptions();
    }

    protected final void toggleCustomFood() {
        PetriGame.getSettings().setCustomFood(!PetriGame.getSettings().isCustomFood());
        syncOptions();
    }

    protected final void toggleCustomW() {
        PetriGame.getSettings().setCustomW(!PetriGame.getSettings().isCustomW());
        syncOptions();
    }

    protected final void toggleCustomBombs() {
        PetriGame.getSettings().setCustomBombs(!PetriGame.getSettings().isCustomBombs());
        syncOptions();
    }

    protected final void toggleCustomGrid() {
        PetriGame.getSettings().setCustomGrid(!PetriGame.getSettings().isCustomGrid());
        syncOptions();
    }

    protected final void toggleCustomBlobBorder() {
        // The flag is written with setCustomBlobBorder and read with isCustomBorderColor.
        PetriGame.getSettings().setCustomBlobBorder(!PetriGame.getSettings().isCustomBorderColor());
        syncOptions();
    }

    protected final void toggleDualSelectedColor() {
        PetriGame.getSettings().setDualSelectedColor(!PetriGame.getSettings().isDualSelectedColor());
        syncOptions();
    }

    protected final void toggleDualTeamColor() {
        PetriGame.getSettings().setDualTeamColor(!PetriGame.getSettings().isDualTeamColor());
        syncOptions();
    }

    protected final void toggleLuchColor() {
        PetriGame.getSettings().setLuchColor(!PetriGame.getSettings().isLuchColor());
        syncOptions();
    }

    protected final void toggleNameFontColor() {
        PetriGame.getSettings().setNameFontColor(!PetriGame.getSettings().isNameFontColor());
        syncOptions();
    }

    protected final void toggleMassFontColor() {
        PetriGame.getSettings().setMassFontColor(!PetriGame.getSettings().isMassFontColor());
        syncOptions();
    }

    protected final void toggleWMassFontColor() {
        PetriGame.getSettings().setWMassFontColor(!PetriGame.getSettings().isWMassFontColor());
        syncOptions();
    }

    /**
     * Opens the color picker only while the swatch is not dimmed, meaning its custom toggle was
     * active at the last sync. The callback passed in is bound to this menu, and every pick method
     * here passes true as the second argument.
     */
    protected final void pickBackgroundColor() {
        if (!backgroundSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new ColorSelectATask(this), true);
    }

    /**
     * Gated on foodSwatch the same way, with its own callback class.
     */
    protected final void pickFoodColor() {
        if (!foodSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new ColorSelectBTask(this), true);
    }

    protected final void pickWColor() {
        if (!wSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new ColorSelectCTask(this), true);
    }

    protected final void pickBombsColor() {
        if (!bombsSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new ColorSelectDTask(this), true);
    }

    /**
     * Grid color uses a picked-listener class built with this menu, unlike the four Task callbacks
     * above.
     */
    protected final void pickGridColor() {
        if (!gridSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new GridColorPickedListener(this), true);
    }

    protected final void pickBlobBorderColor() {
        if (!blobBorderSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new BlobBorderColorPickedListener(this), true);
    }

    protected final void pickDualSelectedColor() {
        if (!dualSelectedSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new DualSelectedColorPickedListener(this), true);
    }

    protected final void pickDualTeamColor() {
        if (!dualTeamSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new DualTeamColorPickedListener(this), true);
    }

    protected final void pickLuchColor() {
        if (!luchSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new LuchColorPickedListener(this), true);
    }

    protected final void pickNameFontColor() {
        if (!nameFontSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new NameFontColorPickedListener(this), true);
    }

    protected final void pickMassFontColor() {
        if (!massFontSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new MassFontColorPickedListener(this), true);
    }

    protected final void pickWMassFontColor() {
        if (!wMassFontSwatch.isDimmed())
            PetriGame.getWorld().openColorPicker(new WMassFontColorPickedListener(this), true);
    }

    /**
     * Writes all three control flags in one call, so the caller chooses the full combination, for
     * example true, false, false for touch movement. A running game's HUD is laid out again
     * because the controls shown there depend on these flags.
     */
    protected final void setControlType(boolean touchMovement, boolean joystick, boolean gamepad) {
        PetriGame.getSettings().setTouchMovement(touchMovement);
        PetriGame.getSettings().setJoystick(joystick);
        PetriGame.getSettings().setGamepad(gamepad);

        GameScreen game;
        if ((game = PetriGame.getHud().getGameScreen()) != null)
            game.getHud().layoutHud();

        syncOptions();
    }

    protected final void toggleRoundFood() {
        PetriGame.getSettings().setRoundFood(!PetriGame.getSettings().isRoundFood());
        syncOptions();
    }

    /**
     * Sets the fast-overlay flag before the fast flag and then resyncs once. Passing false for
     * both leaves neither fast mode set.
     */
    protected final void setChatInputType(boolean fastInput, boolean fastOverlayInput) {
        PetriGame.getSettings().setFastOverlayInput(fastOverlayInput);
        PetriGame.getSettings().setFastInput(fastInput);
        syncOptions();
    }

    protected final void toggleFoodAnimation() {
        PetriGame.getSettings().setFoodAnimation(!PetriGame.getSettings().isFoodAnimation());
        syncOptions();
    }

    /**
     * Unlike setChatOnTop, this does not relayout a running game's HUD.
     */
    protected final void setInfoLineOnTop(boolean onTop) {
        PetriGame.getSettings().setInfoLineOnTop(onTop);
        syncOptions();
    }

    /**
     * The resync comes before the HUD relayout. The HUD relayout only runs when a game screen
     * exists.
     */
    protected final void setChatOnTop(boolean onTop) {
        PetriGame.getSettings().setChatOnTop(onTop);
        syncOptions();

        GameScreen game;
        if ((game = PetriGame.getHud().getGameScreen()) != null)
            game.getHud().layoutHud();
    }

    /**
     * Stores the chosen mode as given. The three cache radios each map to one CacheMode value
     * through their own press actions.
     */
    protected final void setCacheMode(CacheMode mode) {
        PetriGame.getSettings().setCacheMode(mode);
        syncOptions();
    }

    protected final void toggleFoodRotation() {
        PetriGame.getSettings().setFoodRotation(!PetriGame.getSettings().isFoodRotation());
        syncOptions();
    }

    protected final void toggleBombRotation() {
        PetriGame.getSettings().setBombRotation(!PetriGame.getSettings().isBombRotation());
        syncOptions();
    }

    protected final void toggleTwoFingersZoom() {
        PetriGame.getSettings().setTwoFingersZoom(!PetriGame.getSettings().isTwoFingersZoom());
        syncOptions();
    }

    protected final void toggleShowInvisibleNicks() {
        PetriGame.getSettings().setShowInvisibleNicks(!PetriGame.getSettings().isShowInvisibleNicks());
        syncOptions();
    }

    protected final void toggleDisableRotatingSkins() {
        PetriGame.getSettings().setRotatingSkinsDisabled(!PetriGame.getSettings().isRotatingSkinsDisabled());
        syncOptions();
    }

    protected final void toggleDisableTransparentSkins() {
        PetriGame.getSettings().setTransparentSkinsDisabled(!PetriGame.getSettings().isTransparentSkinsDisabled());
        syncOptions();
    }

    protected final void toggleMsaa() {
        PetriGame.getSettings().setMsaa(!PetriGame.getSettings().isMsaa());
        syncOptions();
    }

    /**
     * The flag is written before TextureAsset.reloadMipMapTextures() so the reload reads the new
     * setting. The getter is useMipMaps.
     */
    protected final void toggleMipmapFilter() {
        PetriGame.getSettings().setMipMapsEnabled(!PetriGame.getSettings().useMipMaps());
        TextureAsset.reloadMipMapTextures();
        syncOptions();
    }

    /**
     * Writes through setSmoothBlobs and reads through isSmoothAnimations.
     */
    protected final void toggleSmoothBlobs() {
        PetriGame.getSettings().setSmoothBlobs(!PetriGame.getSettings().isSmoothAnimations());
        syncOptions();
    }

    protected final void toggleSplitByMouse() {
        PetriGame.getSettings().setSplitByMouse(!PetriGame.getSettings().isSplitByMouse());
        syncOptions();
    }

    protected final void toggleFeedByMouse() {
        PetriGame.getSettings().setFeedByMouse(!PetriGame.getSettings().isFeedByMouse());
        syncOptions();
    }

    protected final void toggleDownloadStickers() {
        PetriGame.getSettings().setDownloadStickers(!PetriGame.getSettings().isDownloadStickers());
        syncOptions();
    }

    /**
     * Of the methods here, this is the only one that also calls getSaveStore().save(), so this
     * flag is written to storage at once.
     */
    protected final void toggleDownloadSkins() {
        PetriGame.getSettings().setDownloadSkins(!PetriGame.getSettings().isSkinDownloadAllowed());
        PetriGame.getSaveStore().save();

        syncOptions();
    }

    /**
     * The window mode follows the flag's new value: true switches gameplay to fullscreen, false to
     * windowed. The flip must come first or the branch would read the old value.
     */
    protected final void toggleFullscreen() {
        PetriGame.getSettings().setFullscreen(!PetriGame.getSettings().isFullscreen());

        if (PetriGame.getSettings().isFullscreen())
            PetriGame.getGameplay().setFullscreen();
        else
            PetriGame.getGameplay().setWindowed();

        syncOptions();
    }

    /**
     * applyClearColor runs after the flag flips, so the screen clear color follows the new theme
     * right away. The flag is set through setNightMode and read through isDarkTheme.
     */
    protected final void toggleDarkTheme() {
        PetriGame.getSettings().setNightMode(!PetriGame.getSettings().isDarkTheme());
        PetriGame.getGameplay().applyClearColor();
        syncOptions();
    }

    /**
     * Flips a display flag and resyncs, following the same read-negate-write pattern as the other
     * toggles.
     */
    protected final void toggleShowMass() {
        PetriGame.getSettings().setShowMass(!PetriGame.getSettings().isShowMass());
        syncOptions();
    }

    protected final void toggleShowMinimap() {
        PetriGame.getSettings().setShowMinimap(!PetriGame.getSettings().isShowMinimap());
        syncOptions();
    }

    protected final void toggleShowNames() {
        PetriGame.getSettings().setShowNames(!PetriGame.getSettings().isShowNames());
        syncOptions();
    }

    protected final void toggleShowSkins() {
        PetriGame.getSettings().setShowSkins(!PetriGame.getSettings().isShowSkins());
        syncOptions();
    }

    protected final void toggleShowLeaderboard() {
        PetriGame.getSettings().setShowLeaderboard(!PetriGame.getSettings().isShowLeaderboard());
        syncOptions();
    }

    protected final void toggleShowBorder() {
        PetriGame.getSettings().setShowBorder(!PetriGame.getSettings().isShowBorder());
        syncOptions();
    }

    /**
     * Sound, music and vibration are each a plain boolean flip followed by a resync.
     */
    protected final void toggleSound() {
        PetriGame.getSettings().setSoundEnabled(!PetriGame.getSettings().isSoundEnabled());
        syncOptions();
    }

    protected final void toggleMusic() {
        PetriGame.getSettings().setMusicEnabled(!PetriGame.getSettings().isMusicEnabled());
        syncOptions();
    }

    protected final void toggleVibration() {
        PetriGame.getSettings().setVibrationEnabled(!PetriGame.getSettings().isVibrationEnabled());
        syncOptions();
    }

    /**
     * Flips the stored history flag; showStats, reload, reloadStats, applyOption and hide below
     * each flip one stored flag the same way.
     */
    protected final void showHistory() {
        PetriGame.getSettings().setShowHistoryEnabled(!PetriGame.getSettings().isShowHistoryEnabled());
        syncOptions();
    }

    protected final void showStats() {
        PetriGame.getSettings().setShowStatsEnabled(!PetriGame.getSettings().isShowStatsEnabled());
        syncOptions();
    }

    protected final void reload() {
        PetriGame.getSettings().setReloadEnabled(!PetriGame.getSettings().isReloadEnabled());
        syncOptions();
    }

    protected final void reloadStats() {
        PetriGame.getSettings().setReloadStatsEnabled(!PetriGame.getSettings().isReloadStatsEnabled());
        syncOptions();
    }

    protected final void applyOption() {
        PetriGame.getSettings().setApplyOptionEnabled(!PetriGame.getSettings().isApplyOptionEnabled());
        syncOptions();
    }

    protected final void hide() {
        PetriGame.getSettings().setHideEnabled(!PetriGame.getSettings().isHideEnabled());
        syncOptions();
    }

    /**
     * Every removal path goes through here, including the back button's task if it removes this
     * group.
     */
    @Override
    public final boolean remove() {
        if (hasParent() && !PetriGame.getHud().isInGame()) { // a menu already closed leaves the screen as it is
            PetriGame.getHud().showMainScreen();
        }

        // Clearing scroll focus stops the stage from sending mouse-wheel events to the scroll pane
        // after the menu leaves the stage.
        PetriGame.getWorld().getStage().setScrollFocus(null);
        return super.remove();
    }

    /**
     * Runs every frame while the menu is on the stage. super.act first runs queued actions on the
     * children. Then all chrome is placed again from the current camera, so a resize or camera
     * move is followed without a rebuild.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);

        // The backdrop is resized each frame with the same 100-unit margin used in toFront.
        glowBackground.setPosition(-100, -100);
        glowBackground.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);

        settingsTitle.setPosition(
                camera.position.x - (TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - TextureAsset.WINDOW1.getRegion().getRegionHeight() - 20
        );

        bottomPanel.setPosition(
                camera.position.x - (TextureAsset.WINDOW3.getRegion().getRegionWidth() / 2),
                20
        );

        // The side panel's y and height are derived again after the title and bottom panel have
        // moved, so the gap-filling rule holds at any viewport size.
        sidePanel.setPosition(
                camera.position.x - (TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2),
                bottomPanel.getY(Align.top));
        sidePanel.setHeight(settingsTitle.getY() - sidePanel.getY());

        // A per-frame resync means a setting changed outside this menu, such as a picked color,
        // shows up by the next frame.
        syncOptions();

        // Same bounds formula as in toFront. If it changes in one place, change it in the other,
        // or the pane will jump on the first frame.
        scrollPane.setBounds(camera.position.x - 260, 160, 549, camera.viewportHeight - 251);

        backButton.setPosition(
                camera.position.x - (TextureAsset.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                bottomPanel.getY() + 30
        );
    }

    /**
     * Exposes the scroll pane so other code can reach it, for example to give it scroll focus.
     */
    public final ScrollPane getScrollPane() {
        return scrollPane;
    }
}

/*
 * Builds a scrollable picker of identities to play under, filled in order from the profile's Clan
 * entries, the profile's NickSkin entries, then the nick/password pairs saved in settings. Each
 * row holds a 76×76 skin image whose region an idle action keeps re-choosing. Each row also has a
 * click listener that stores the chosen nick and password and closes the screen. act re-lays the
 * background, title, scroll pane and close button around the camera every frame. remove fires an
 * optional close callback before the actor leaves the stage.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

import java.util.Map;

public final class ChooseNameScreen
        extends ScrollableMenuPanel {

    /**
     * Optional callback run from remove; when null, removal runs nothing extra.
     */
    private Runnable closeListener;

    public ChooseNameScreen() {
        super(TextKey.CHOOSE_NAME);
    }

    @Override
    protected final void buildContent() {
        // Clan rows come first, each labelled with the clan prefix followed by " (clan)".
        Array<Clan> clans = PetriGame.getProfile().getStickerList();

        if (clans != null) {
            for (final Clan clan : clans) {
                // Rows use the SPINNER2 region as their background and are centred on the camera
                // with half of SPINNER1's width, the same x that act gives the title.
                ShadowLabel itemContainer = new ShadowLabel(
                        clan.getClanPrefix() + " (clan)",
                        FontStyle.GAME,
                        40,
                        Palette.SHADE_MID_LIGHT,
                        TextureAsset.SPINNER2.getRegion(),
                        camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                        0
                );

                itemContainer.disableShadow();

                // An inventory skin stored under the clan prefix replaces the clan's image only
                // when it is animated or square; any other inventory skin leaves the clan region
                // in place.
                final NickSkin localSkin = PetriGame.getInventory().findSkin(clan.getClanPrefix());

                TextureRegion skinRegion = clan.getSkinRegion();

                if (localSkin != null) {
                    if (localSkin.isAnimatedSkin() || localSkin.isSquareSkin()) {
                        skinRegion = localSkin.getTextureRegion();
                    } else {
                        skinRegion = clan.getSkinRegion();
                    }
                }

                TextureActor clanSkinItem = new TextureActor(TextureAsset.BLOB.getRegion());
                clanSkinItem.setSize(76, 76);
                clanSkinItem.setRegion(skinRegion);
                // The idle action applies the same rule each time it runs, rather than keeping the
                // region picked here.
                clanSkinItem.setIdleAction(new ClanRegionRefresher(this ,clan, localSkin, clanSkinItem));

                clanSkinItem.setX(40);

                itemContainer.addActor(clanSkinItem);

                contentTable.add(itemContainer);
                contentTable.row();

                itemContainer.addListener(new ClanSelectListener(this, clan));
            }

            // Player rows are built only when the clan list is non-null, because this block sits
            // inside that check.
            Array<NickSkin> entries = PetriGame.getProfile().getClanList();

            if (entries != null) {
                for (final NickSkin profileSkin : entries) {
                    ShadowLabel skinItemRow = new ShadowLabel(
                            profileSkin.getNick(),
                            FontStyle.GAME,
                            40,
                            Palette.SHADE_MID_LIGHT,
                            TextureAsset.SPINNER2.getRegion(),
                            camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                            0
                    );

                    skinItemRow.disableShadow();

                    // Same override rule as clan rows, looked up by the player's nick.
                    final NickSkin localSkin = PetriGame.getInventory().findSkin(profileSkin.getNick());

                    TextureRegion skinRegion = profileSkin.getTextureRegion();

                    if (localSkin != null) {
                        if (localSkin.isAnimatedSkin() || localSkin.isSquareSkin()) {
                            skinRegion = localSkin.getTextureRegion();
                        } else {
                            skinRegion = profileSkin.getTextureRegion();
                        }
                    }

                    TextureActor clanSkinItem = new TextureActor(TextureAsset.BLOB.getRegion());
                    clanSkinItem.setSize(76, 76);
                    clanSkinItem.setRegion(skinRegion);
                    clanSkinItem.setIdleAction(new PlayerRegionRefresher(this, profileSkin, localSkin, clanSkinItem));

                    clanSkinItem.setX(40);

                    skinItemRow.addActor(clanSkinItem);

                    contentTable.add(skinItemRow);
                    contentTable.row();

                    skinItemRow.addListener(new PlayerSelectListener(this, profileSkin));
                }
            }
        }

        // Saved pairs go last so the duplicate check in addLocalSkins sees every clan and player
        // row already in the table.
        addLocalSkins();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        // The background reaches 100 units past each viewport edge, e.g. a 1280×720 viewport gets
        // a 1480×920 background at (-100, -100).
        background.setPosition(-100, -100);
        background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);

        // Title is centred on the camera and sits 20 units below the top of the viewport.
        titleButton.setPosition(
                camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20
        );

        // Only the x and width set here survive; the next two lines replace the height and y.
        scrollPane.setBounds(
                camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2,
                titleButton.getY() - contentTable.getMinHeight(),
                TextureAsset.SPINNER2.getRegion().getRegionWidth(),
                contentTable.getMinHeight()
        );

        // Pane height is the content height capped at viewportHeight minus 135, and its top sits 1
        // unit above the title's y; e.g. content 900 high in a 720 viewport gives height 585 and y
        // = titleY - 584.
        scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135));
        scrollPane.setY(titleButton.getY() - Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135) + 1);

        // Close button hangs under the pane, overlapping it by 1 unit.
        closeButton.setPosition(
                camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2,
                scrollPane.getY() - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1
        );

        // On desktop the pane takes scroll focus every frame so the mouse wheel keeps scrolling
        // the list.
        if (SampleBuffer.isDesktop()) {
            PetriGame.getWorld().getStage().setScrollFocus(scrollPane);
        }
    }

    /**
     * Adds a "Local skins" header and one row per saved nick/password pair that has no row yet,
     * each with an optional skin image, a select listener and a delete icon.
     */
    private void addLocalSkins() {
        Map<String, String> entries = PetriGame.getSettings().getSavedPasswords();

        // With no saved pairs, even the header is left out.
        if (entries.size() == 0) {
            return;
        }

        ShadowLabel row = new ShadowLabel(
                "Local skins",
                FontStyle.GAME,
                40,
                Color.WHITE,
                TextureAsset.SPINNER2.getRegion(),
                camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                0
        );

        row.disableShadow();

        row.setColor(Color.BLUE);

        contentTable.add(row);
        contentTable.row();

        // Keys are nicks and values are passwords, as SkinSelectListener reads them.
        entryLoop:
        for (final Map.Entry entry : entries.entrySet()) {
            // Skip skins that already have a row in the table
            for (Cell cell : contentTable.getCells()) {
                // Every actor already in the table is compared by name, header included; one match
                // skips the whole entry.
                if (cell.getActor().getName().equals(entry.getKey())) {
                    continue entryLoop;
                }
            }

            ShadowLabel itemContainer = new ShadowLabel(
                    (CharSequence) entry.getKey(),
                    FontStyle.GAME,
                    40,
                    Palette.SHADE_MID_LIGHT,
                    TextureAsset.SPINNER2.getRegion(),
                    camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                    0
            );

            itemContainer.disableShadow();

            TextureActor clanSkinItem = new TextureActor(TextureAsset.BLOB.getRegion());
            clanSkinItem.setSize(76, 76);
            clanSkinItem.setX(40);

            // Without an inventory skin the row gets no image, but it still gets the select
            // listener and the delete icon.
            NickSkin skin = PetriGame.getInventory().findSkin((String) entry.getKey());

            if (skin != null) {
                clanSkinItem.setRegion(skin.getTextureRegion());
                clanSkinItem.setIdleAction(new SkinRegionRefresher(this, clanSkinItem, skin));
                itemContainer.addActor(clanSkinItem);
            }

            contentTable.add(itemContainer);
            contentTable.row();

            itemContainer.addListener(new SkinSelectListener(this, entry));

            TextureActor deleteSkinImage = new TextureActor(TextureAsset.DELETE.getRegion());
            // Icon sits 50 units in from the row's right edge and is centred vertically; e.g. a
            // 576×50 row with a 40×40 icon puts it at (486, 5).
            deleteSkinImage.setX((int) (TextureAsset.SPINNER2.getRegion().getRegionWidth() - TextureAsset.DELETE.getRegion().getRegionWidth() - 50));
            deleteSkinImage.setY((int) (TextureAsset.SPINNER2.getRegion().getRegionHeight() - TextureAsset.DELETE.getRegion().getRegionHeight()) / 2);

            itemContainer.addActor(deleteSkinImage);

            deleteSkinImage.addListener(new SkinDeleteListener(this, entry, itemContainer));
        }
    }

    public final void setOnClose(Runnable closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The callback runs before super.remove, and on every call, including the one each select
     * listener makes after a row is clicked.
     */
    @Override
    public final boolean remove() {
        if (closeListener != null) {
            closeListener.run();
        }
        return super.remove();
    }
}

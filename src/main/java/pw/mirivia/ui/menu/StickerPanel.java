/*
 * Builds the sticker menu panel in one of two modes, chosen by the master-mode setting. In master
 * mode it first lists the profile's clan skins, then any saved logins not already shown, as
 * clickable rows that apply a nick and password. In both modes it then lays out the profile's
 * sticker sets as a three-per-row icon grid, with the current set outlined in red. In master mode
 * only, onOpened shrinks the panel, pins it to the right edge and wires its dismiss listeners.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Array;

import java.util.Map;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

public final class StickerPanel extends ScrollableMenuPanel {

    public StickerPanel() {
        super(PetriGame.getSettings().isMasterMode() ? TextKey.MASTER_PANEL : TextKey.STICKER_SETS);
    }

    @Override
    protected void buildContent() {
        // Outside master mode, once the player's name is found, the title bar gets a dots label,
        // and clicking the bar closes this panel and opens the shop.
        if(!PetriGame.getSettings().isMasterMode() && PlayerCell.isNameFound()) {
            ShadowLabel lockedInfo = new ShadowLabel("...", FontStyle.MENU, 40, Color.WHITE, null, titleButton.getWidth() - 45, 38);
            titleButton.addActor(lockedInfo);
            titleButton.addListener(new ClosePanelListener(this));
        }
        TextureActor row;
        if(PetriGame.getSettings().isMasterMode()) {
            Array<NickSkin> skins = PetriGame.getProfile().getClanList();
            // A null clan list skips the clan rows, but saved logins are still listed below.
            if(skins != null) {
                for (NickSkin skin : skins) {
                    ShadowLabel entry = new ShadowLabel(skin.getNick(), FontStyle.GAME, 32, Palette.SHADE_MID_LIGHT, TextureAsset.SPINNER2.getRegion(),
                            camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                    entry.disableShadow();
                    entry.setHeight(40);
                    // An inventory skin with the same nick replaces the clan skin's region only
                    // when it is animated or square; otherwise the clan skin's own region is
                    // shown.
                    NickSkin storeSkin = PetriGame.getInventory().findSkin(skin.getNick());
                    TextureRegion overlay = skin.getTextureRegion();
                    if(storeSkin != null) {
                        overlay = storeSkin.isAnimatedSkin() || storeSkin.isSquareSkin()
                                ? storeSkin.getTextureRegion() : skin.getTextureRegion();
                    }
                    TextureActor blob = new TextureActor(TextureAsset.BLOB.getRegion());
                    blob.setSize(40, 40);
                    blob.setRegion(overlay);
                    // The idle action repeats the same animated-or-square test on each run, so the
                    // choice follows later inventory changes.
                    blob.setIdleAction(new RefreshRegionRunnable(this, skin, storeSkin, blob));
                    blob.setX(40);
                    entry.addActor(blob);
                    contentTable.add(entry);
                    contentTable.row();

                    entry.addListener(new ApplyStickerSetListener(this, skin));
                }
            }
            // Saved logins that are not already listed above
            for(Map.Entry<String, String> entry : PetriGame.getSettings().getSavedPasswords().entrySet()) {
                // A saved login is skipped when its key equals the name of any actor already in
                // the table, including rows added earlier in this loop.
                boolean copied = false;
                for(Cell cell : contentTable.getCells()) {
                    if(cell.getActor().getName().equals(entry.getKey())) {
                        copied = true;
                        break;
                    }
                }
                if(copied) {
                    continue;
                }
                ShadowLabel ent = new ShadowLabel(entry.getKey(), FontStyle.GAME, 32, Palette.SHADE_MID_LIGHT, TextureAsset.SPINNER2.getRegion(),
                        camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                ent.disableShadow();
                ent.setHeight(40);
                TextureActor blob = new TextureActor(TextureAsset.BLOB.getRegion());
                blob.setSize(40, 40);
                blob.setX(40);
                // Without an inventory skin of this nick, the row has no blob: the blob actor is
                // built but never added to the label.
                NickSkin stickerSet = PetriGame.getInventory().findSkin(entry.getKey());
                if(stickerSet != null) {
                    blob.setRegion(stickerSet.getTextureRegion());
                    blob.setIdleAction(new SetBlobImageRunnable(this, blob, stickerSet));
                    ent.addActor(blob);
                }
                contentTable.add(ent);
                contentTable.row();
                ent.addListener(new ApplyEntryListener(this, entry));
            }
        }
        Array<StickerSet> list = PetriGame.getProfile().getSkinList();
        row = null;
        if(list != null) {
            for (int i = 0; i < list.size; i++) {
                StickerSet set = list.get(i);
                // Every third set opens a new 140-high row; index 0 always takes this branch
                // first, so row is set before any addActor below.
                if (i % 3 == 0) {
                    row = new TextureActor(TextureAsset.SPINNER2.getRegion(), camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                    row.setHeight(140);
                    contentTable.add(row);
                    contentTable.row();
                }
                TextureRegion icon = PetriGame.getSaveStore().getStickerIcon(set.getIconId(), true);
                // Icon x is 22 + column × 170 + 55, giving 77, 247 or 417 for columns 0 to 2, and
                // 7 units above the row bottom.
                TextureActor image = new TextureActor(icon,22 + i % 3 * 170 + 55, 7);
                image.setSize(128, 128);
                image.setIdleAction(new RefreshStickerImage(this, image, set));
                // The set whose id equals the player cell's state value gets a red 138-square
                // backdrop placed 5 units left of and below the 128-square icon, leaving a 5-unit
                // border. It is added before the icon so it draws underneath.
                if (PlayerCell.getStateValue() == set.getId()) {
                    TextureActor highlight = new TextureActor(TextureAsset.BLOB.getRegion(), 17 + i % 3 * 170 + 55, 2);
                    highlight.setSize(138, 138);
                    highlight.setColor(Color.RED);
                    row.addActor(highlight);
                }
                row.addActor(image);
                image.addListener(new DeleteStickerListener(this, set));
            }
        }
    }

    @Override
    protected void onOpened() {
        if(!PetriGame.getSettings().isMasterMode()) {
            return;
        }

        // Scroll height is the content's height capped at 1.3 viewports; for example, with a
        // 600-high viewport, content taller than 780 scrolls.
        scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight * 1.3f));
        setScale(0.46f, 0.46f);
        scrollPane.setX(camera.viewportWidth - scrollPane.getWidth());
        titleButton.setX(camera.viewportWidth - titleButton.getWidth());
        titleButton.setY(scrollPane.getY() + scrollPane.getHeight() - 2);
        closeButton.setX(camera.viewportWidth - closeButton.getWidth());
        // The transparent background spans -2 to +2 viewport widths and -2 to +4 heights. After
        // the 0.46 scale about the bottom-right origin it still covers the screen, for example x
        // from -0.38 to 1.46 widths.
        background.setPosition(-camera.viewportWidth * 2, -camera.viewportHeight * 2);
        background.setSize(camera.viewportWidth * 4, camera.viewportHeight * 6);
        background.setColor(Color.CLEAR);
        setOrigin(camera.viewportWidth, 0);
        titleButton.addListener(new DismissListener(this));
        closeButton.addListener(new DismissOnFrameClickListener(this));
    }
}

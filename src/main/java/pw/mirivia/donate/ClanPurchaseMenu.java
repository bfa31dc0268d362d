/*
 * Fills the donate screen's content table with the player's owned items, in three sections: clans,
 * nick skins and sticker sets. A section and its centred title appear only when the profile
 * returns a non-null, non-empty list. Each item becomes one blue-tinted button with an icon, a
 * label and a press action that opens the item in the HUD or the world. Small badge icons sit
 * along the button's bottom edge. Icons whose image can change get an idle action that re-reads
 * their region from the item.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class ClanPurchaseMenu extends DonateBaseScreen
{

	@Override
	public final void initUi() 
	{
		// The base class builds its part first. The sections below are then appended to
		// contentTable in the order clans, skins, sticker sets.
		super.initUi();
		Array<Clan> clans = null;
		// A null or empty list skips the whole section, title included.
		if ((clans = PetriGame.getProfile().getStickerList()) != null && clans.size > 0)
		{
			clanTitle = new TextLabel(TextKey.YOUR_CLANS.getText(), FontStyle.MENU, 40f, DonateBaseScreen.tintBlue, 0f, 0f);
			clanTitle.setAlign(Align.center);
			// Each row() starts a new table row, and padTop sets the gap above it: 20 before this
			// title and 10 between the title and the first button.
			this.contentTable.row().padTop(20f);
			this.contentTable.add(clanTitle);
			this.contentTable.row().padTop(10f);
			
			for (int ii = 0; ii < clans.size; ii++)
			{
				final Clan record = clans.get(ii);
				
				TextureActor skinButton = new TextureActor(TextureAsset.DONATE_MENU_BUTTON.getRegion());
				skinButton.setColor(DonateBaseScreen.tintBlue);
				
				TextureActor blob = new TextureActor(TextureAsset.BLOB.getRegion());
				blob.setSize(74f, 74f);
				// With Align.left the blob's left edge is at x 10 and its vertical middle is at
				// half the button height.
				blob.setPosition(10f, skinButton.getHeight() / 2f, Align.left);
				
				TextureActor icon = new TextureActor(record.getSkinRegion());
				icon.setSize(blob.getWidth(), blob.getHeight());
				// The icon copies the blob's 74x74 size and lower-left corner, so the two overlap
				// exactly.
				icon.setPosition(blob.getX(), blob.getY());
				// Only clans that have a skin get the refreshing idle action. Other clans keep the
				// region read here.
				if (record.hasSkin() == true)
				{
					icon.setIdleAction(new ClanIconRefreshTask(this, icon, record));
				}
				
				TextLabel label = new TextLabel(record.getClanPrefix(), FontStyle.GAME, 32f, Color.WHITE);
				// The label starts at x 95, just right of the icon, which spans 10 to 84, and sits
				// 8 above the button's middle.
				label.setPosition(95f, (skinButton.getHeight() / 2f) + 8f);
				
				skinButton.addActor(icon);
				skinButton.addActor(label);
				
				skinButton.addPressAction(new ClanSelectTask(this, record));
				// Clans can show only the first badge, driven by hasAccess. The invisible and
				// rotating badges are always off here.
				addDonateIcons(skinButton, record.hasAccess(), false, false);
				this.contentTable.add(skinButton);
				this.contentTable.row().padTop(20f);
			}
		}
		
		Array<NickSkin> skins = null;
		if ((skins = PetriGame.getProfile().getClanList()) != null && skins.size > 0)
		{
			this.skinTitle = new TextLabel(TextKey.YOUR_SKINS.getText(), FontStyle.MENU, 40f, DonateBaseScreen.tintBlue, 0f, 0f);
			this.skinTitle.setAlign(Align.center);
			this.contentTable.row().padTop(30f);
			this.contentTable.add(this.skinTitle);
			this.contentTable.row().padTop(10f);
			
			for (int ii = 0; ii < skins.size; ii++)
			{
				final NickSkin record = skins.get(ii);
				
				TextureActor skinButton = new TextureActor(TextureAsset.DONATE_MENU_BUTTON.getRegion());
				skinButton.setColor(DonateBaseScreen.tintBlue);
				
				TextureActor upgradeButton = new TextureActor(TextureAsset.DONATE_UPGRAFE_TO_HD_ICON.getRegion());
				upgradeButton.setSize(74f, 74f);
				// The upgrade icon's left edge is placed 100 in from the button's right edge and
				// centred vertically.
				upgradeButton.setPosition(skinButton.getWidth() - 100f, skinButton.getHeight() / 2f, Align.left);
				
				TextureActor blob = new TextureActor(TextureAsset.BLOB.getRegion());
				blob.setSize(74f, 74f);
				blob.setPosition(10f, skinButton.getHeight() / 2f, Align.left);
				
				TextureActor hdMarker = new TextureActor(TextureAsset.DONATE_HD_SKIN.getRegion());
				hdMarker.setSize(26f, 26f);
				hdMarker.setPosition(10f, skinButton.getHeight() / 2f, Align.left);
				
				TextureActor icon = new TextureActor(record.getTextureRegion());
				icon.setSize(blob.getWidth(), blob.getHeight());
				icon.setPosition(blob.getX(), blob.getY());
				// Only skins with a skin id get the idle action that refreshes the icon from the
				// skin's texture region.
				if (record.hasSkinId() == true)
				{
					icon.setIdleAction(new SkinIconRefreshTask(this, icon, record));
				}
				
				TextLabel label = new TextLabel(record.getNick(), FontStyle.GAME, 32f, Color.WHITE);
				label.setPosition(95f, (skinButton.getHeight() / 2f) + 8f);
							
				// The HD marker sits right after the nick text.
				hdMarker.setPosition(label.getX() + label.measureWidth() + 5f, (skinButton.getHeight() / 2f) + 6f);
				// Transparent skins get no blob behind their icon.
				if (record.isTransparentSkin() == false)
				{
					skinButton.addActor(blob);
				}
				
				skinButton.addActor(icon);
				skinButton.addActor(label);
				
				// The HD marker is added only for HD skins, after the label, so it is drawn above
				// it.
				if (record.isHdSkin() == true)
				{
					skinButton.addActor(hdMarker);
				}
				
				
				skinButton.addPressAction(new ToggleSkinTask(this, record));
				// Badges appear left to right in this order: password set, invisible nick,
				// rotating skin. A skin with none of them gets no badge row.
				addDonateIcons(skinButton, record.hasPasswordSet(), record.isInvisibleNick(), record.isRotatingSkin());
				
				this.contentTable.add(skinButton);
				// The upgrade button gets its own cell in the same table row only for skins that
				// are not HD and have a skin id. padLeft -95 pulls that cell left so it overlaps
				// the skin button's right end.
				if (skins.get(ii).isHdSkin() == false && skins.get(ii).hasSkinId() == true)
				{
					this.contentTable.add(upgradeButton).padLeft(-95f);
					upgradeButton.addPressAction(new ClaimSkinTask(this, record));
				}
				// The 20 gap also separates a skin button from the next row when an upgrade cell
				// was added.
				this.contentTable.row().padTop(20f);
			}
		}
		
		Array<StickerSet> stickers = null;
		if ((stickers = PetriGame.getProfile().getSkinList()) != null && stickers.size > 0)
		{
			this.stickerTitle = new TextLabel(TextKey.YOUR_STICKER_SETS.getText(), FontStyle.MENU, 40f, DonateBaseScreen.tintBlue, 0f, 0f);
			this.stickerTitle.setAlign(Align.center);
			this.contentTable.row().padTop(30f);
			this.contentTable.add(this.stickerTitle);
			this.contentTable.row().padTop(10f);
			
			for (int ii = 0; ii < stickers.size; ii++)
			{
				final StickerSet record = stickers.get(ii);
				
				TextureActor skinButton = new TextureActor(TextureAsset.DONATE_MENU_BUTTON.getRegion());
				skinButton.setColor(DonateBaseScreen.tintBlue);
				
				TextureActor blob = new TextureActor(TextureAsset.BLOB.getRegion());
				blob.setSize(74f, 74f);
				blob.setPosition(10f, skinButton.getHeight() / 2f, Align.left);
				
				TextureActor icon = new TextureActor(record.getIconImage());
				icon.setSize(blob.getWidth(), blob.getHeight());
				icon.setPosition(blob.getX(), blob.getY());
				// Unlike clans and skins, every sticker icon gets the idle refresh, with no
				// condition.
				icon.setIdleAction(new StickerIconRefreshTask(this, icon, record));
				
				TextLabel label = new TextLabel(record.getTitle(), FontStyle.GAME, 32f, Color.WHITE);
				// This label sits 16 above the middle, higher than the 8 used in the other
				// sections, and is top-anchored with a fixed width of 445.
				label.setPosition(95f, (skinButton.getHeight() / 2f) + 16f);
				label.enableTopAnchor();
				label.setWidth(445f);
				
				skinButton.addActor(blob);
				skinButton.addActor(icon);
				skinButton.addActor(label);
				
				skinButton.addPressAction(new StickerSelectTask(this, record));
				Array<NickSkin> affectedSkins = null;
				// The same skin list as the skins section is scanned. A null list skips this step,
				// while a list with no matches still calls addIconRow with nothing to place.
				if ((affectedSkins = PetriGame.getProfile().getClanList()) != null)
				{
					// Small icons of the skins that use this sticker set by default.
					Array<Actor> affectedIcons = new Array<Actor>();
					for (NickSkin entry : affectedSkins) 
					{
						// Only skins whose default sticker set id equals this set's id get a small
						// icon on the set's row.
						if (entry.getDefaultStickerSet() != record.getId())
						{
							continue;
						}
						
						Group panel = new Group();
						
						TextureActor background = new TextureActor(TextureAsset.BLOB.getRegion());
						background.setSize(24f, 24f);
						
						TextureActor icon2 = new TextureActor(entry.getTextureRegion());
						icon2.setSize(background.getWidth(), background.getHeight());
						// With Align.center the given point is the icon's centre, so the 24x24
						// skin image is centred on its background.
						icon2.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
						
						panel.addActor(background);
						panel.addActor(icon2);
						panel.setSize(background.getWidth(), background.getHeight());
						
						affectedIcons.add(panel);
					}
					
					addIconRow(skinButton, affectedIcons);
				}
				
				this.contentTable.add(skinButton);
				this.contentTable.row().padTop(20f);
			}
		}
	}
	
	/**
	 * Builds up to three 24x24 badge panels in the order password, invisible, rotating. Each panel
	 * is a blob with a 20-high icon centred on it. The panels are handed to addIconRow, so with
	 * all flags false nothing is added to the button.
	 */
	private static void addDonateIcons(Group destination, boolean showPasswordIcon, boolean showinvisibleIcon, boolean showFrames)
	{
		Array<Actor> iconList = new Array<Actor>();
		if(showPasswordIcon == true)
		{
			Group panel = new Group();
			
			TextureActor background = new TextureActor(TextureAsset.BLOB.getRegion());
			background.setSize(24f, 24f);
			
			TextureActor icon = new TextureActor(TextureAsset.DONATE_PASSWORD_ICON.getRegion());
			// The width keeps the actor's aspect ratio at a height of 20. For example, a 30x40
			// actor becomes (30/40)*20 = 15 wide and 20 high.
			icon.setSize((icon.getWidth() / icon.getHeight()) * 20f, 20f);
			icon.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
			
			panel.addActor(background);
			panel.addActor(icon);
			panel.setSize(background.getWidth(), background.getHeight());
			
			iconList.add(panel);
		}
		
		if (showinvisibleIcon == true)
		{
			Group panel = new Group();
			
			TextureActor background = new TextureActor(TextureAsset.BLOB.getRegion());
			background.setSize(24f, 24f);
			
			TextureActor icon = new TextureActor(TextureAsset.DONATE_INVISIBLE_SKIN.getRegion());
			icon.setSize((icon.getWidth() / icon.getHeight()) * 20f, 20f);
			icon.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
			
			panel.addActor(background);
			panel.addActor(icon);
			panel.setSize(background.getWidth(), background.getHeight());
			
			iconList.add(panel);
		}
		
		if (showFrames == true)
		{
			Group panel = new Group();
			
			TextureActor background = new TextureActor(TextureAsset.BLOB.getRegion());
			background.setSize(24f, 24f);
			
			TextureActor icon = new TextureActor(TextureAsset.DONATE_ROTATING_SKIN.getRegion());
			icon.setSize((icon.getWidth() / icon.getHeight()) * 20f, 20f);
			icon.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
			
			panel.addActor(background);
			panel.addActor(icon);
			panel.setSize(background.getWidth(), background.getHeight());
			
			iconList.add(panel);
		}
		
		addIconRow(destination, iconList);
	}
	
	// Lays the icons out left to right along the bottom of the button.
	private static void addIconRow(Group destination, Array<Actor> icons)
	{
		for (int ii = 0; ii < icons.size; ii++)
		{
			Actor icon = icons.get(ii);
			// Panels start at x 92 and step 30 apart, 10 up from the bottom. Three 24-wide panels
			// land at 92, 122 and 152 with 6 between them.
			icon.setPosition(92 + ii * 30, 10f);
			destination.addActor(icon);
		}
	}
	
	/**
	 * The section titles are assigned only when their section is built, so each call to initUi
	 * that builds a section replaces that title.
	 */
	private TextLabel skinTitle;
	
	private TextLabel stickerTitle;
	
	private TextLabel clanTitle;

}

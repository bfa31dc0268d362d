/*
 * A single chat line drawn as an actor. The constructor works out the sender's badge, social
 * platform and optional count bubbles from the inventory, turns a coordinates message into a short
 * clickable form, escapes brackets and sizes the line to its window. draw paints an optional glow,
 * the bubbles, the markup text and the badge icon. On its first pass after resetLayout it sets the
 * height from the measured text and flags the parent window. buildLabel and toString share the
 * leading-space padding that leaves room for the icon.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.Date;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.ClanTag;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.entity.CellManager;
import pw.mirivia.ui.ShadowLabel;

public class ChatMessage extends Actor {
	/**
	 * False until draw has measured the text height; resetLayout clears it so the next draw
	 * measures again.
	 */
	private transient boolean sizeDirty;
	final ChatWindow parent;
	
	private int badge;
	private boolean highlighted;
	private ClanTag platform;
	private int socialType;
	private int level;
	private String name;
	private String replyTo;
	private String message;
	private ShadowLabel firstCount;
	private ShadowLabel secondCount;
	private Date date;
	
	public ChatMessage(ChatWindow parent, int level, String name, String replyTo, String message, Color color, Date timestamp, boolean highlighted, int firstCount, int secondCount) {
		this.parent = parent;
		this.level = level;
		this.name = name;
		this.replyTo = replyTo;
		this.message = message;
		this.date = timestamp;
		this.highlighted = highlighted;
		// The platform tag is looked up by sender name and decides both the glow color in draw and
		// which social icon is used.
		this.platform = PetriGame.getInventory().getTag(this.name);

		this.badge = BadgeType.NONE;
		this.socialType = SocialType.NONE;

		// Bubbles exist only for positive counts, and the number of digits picks the texture and
		// width: 7 gives CIR1 at 14x14, 42 gives CIR2 at 20x14, 150 gives CIR2 at 28x14. The
		// second bubble follows the same rule with a different tint.
		if (firstCount > 0) {
			String countString = String.valueOf(firstCount);
			
			this.firstCount = new ShadowLabel(countString, FontStyle.GAME, 13, Color.BLACK, countString.length() > 1 ? TextureAsset.CIR2.getRegion() : TextureAsset.CIR1.getRegion());
			this.firstCount.setColor(Color.GOLDENROD);
			this.firstCount.disableShadow();
			
			if (countString.length() > 2) {
				this.firstCount.setSize(28, 14);
			} else if (countString.length() > 1) {
				this.firstCount.setSize(20, 14);
			} else {
				this.firstCount.setSize(14, 14);
			}
		}
		
		if (secondCount > 0) {
			String countString = String.valueOf(secondCount);
			
			this.secondCount = new ShadowLabel(countString, FontStyle.GAME, 13, Color.BLACK, countString.length() > 1 ? TextureAsset.CIR2.getRegion() : TextureAsset.CIR1.getRegion());
			this.secondCount.setColor(new Color(0x008800ff));
			this.secondCount.disableShadow();
			
			if (countString.length() > 2) {
				this.secondCount.setSize(28, 14);
			} else if (countString.length() > 1) {
				this.secondCount.setSize(20, 14);
			} else {
				this.secondCount.setSize(14, 14);
			}
		}

		NickSkin nameSkin = PetriGame.getInventory().findSkin(this.name);

		// Permission level two outranks level one, and both outrank a set password. The two
		// literal names never earn the verified badge from a password.
		if (nameSkin != null) {
			if (nameSkin.hasPermissionLevelTwo()) {
				this.badge = BadgeType.ADMIN;
			} else if (nameSkin.hasPermissionLevelOne()) {
				this.badge = BadgeType.MODERATOR;
			} else if (!this.name.equals("Wrong password") && !this.name.equals("Bad clan pass") && nameSkin.hasPasswordSet()) {
				this.badge = BadgeType.VERIFIED;
			}
		}

		// These checks compare the same tag, so at most one matches. socialType only changes which
		// icon a verified badge draws.
		if (this.platform == ClanTag.TIKTOK) {
			this.socialType = SocialType.TIKTOK;
		}

		if (this.platform == ClanTag.TWITCH) {
			this.socialType = SocialType.TWITCH;
		}

		if (this.platform == ClanTag.YOUTUBE) {
			this.socialType = SocialType.YOUTUBE;
		}

		if (this.platform ==  ClanTag.INSTAGRAM) {
			this.socialType = SocialType.INSTAGRAM;
		}
		
		Clan clan;
		
		// A clan found by name prefix, with access, verifies only senders still without a badge,
		// so an admin or moderator is not downgraded.
		if ((this.badge == BadgeType.NONE) && ((clan = PetriGame.getInventory().findClanByPrefix(this.name)) != null) && clan.hasAccess()) {
			this.badge = BadgeType.VERIFIED;
		}

		this.setColor(color);
		
		// Example: for "**coords:120,340" the text splits at the last comma. The part after the
		// nine-character prefix gives x = 120 and the rest gives y = 340, both clamped by the cell
		// group's bounds, and the text becomes "[120,340]". Unparsable numbers leave the text as
		// it came, with no listener.
		if (this.message.startsWith("**coords:")) {
			int index;
			
			if ((index = this.message.lastIndexOf(",")) != -1) {
				try {
					int x = Integer.parseInt(this.message.substring(9, index));
					int y = Integer.parseInt(this.message.substring(index + 1, this.message.length()));
					
					Rectangle bounds;
					CellManager mapCell;
					
					if ((mapCell = PetriGame.getHud().getCellGroup()) == null) {
						return;
					}
					
					bounds = mapCell.getBounds();
					x = (int) Math.max(bounds.getX(), Math.min(x, bounds.getWidth()));
					y = (int) Math.max(bounds.getX(), Math.min(y, bounds.getHeight()));
					
					this.message = "[" + x + "," + y + "]";
					this.addListener(new CoordsClickListener(this, parent, x, y));
				} catch (java.lang.NumberFormatException ignored) {
				}
			}
		} else {
			// Plain lines get the menu and tap listener, and coordinate lines get the minimap one,
			// never both.
			this.addListener(new ChatClickListener(this, parent));
		}
		
		// libGDX markup reads '[' as the start of a color tag; doubling it draws a literal
		// bracket.
		if (name.indexOf("[") != -1) {
			this.name = name.replaceAll("\\[", "[[");
		}
		
		if ((replyTo != null) && (replyTo.indexOf("[") != -1)) {
			this.replyTo = replyTo.replaceAll("\\[", "[[");
		}
		
		if (message.indexOf("[") != -1) {
			this.message = message.replaceAll("\\[", "[[");
		}
		
		this.resetLayout();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Markup is on only during this draw and is switched off at the end, because the font is
		// shared and other text drawn with it should not parse tags.
		FontStyle.GAME.getFont().getData().markupEnabled = true;
		
		// The glow is drawn for any platform tag that is not one of the four social ones. A tag
		// outside the four color cases keeps whatever color the batch already had.
		if (this.platform != null && this.platform != ClanTag.TIKTOK && this.platform != ClanTag.TWITCH && this.platform != ClanTag.YOUTUBE && platform != ClanTag.INSTAGRAM) {
			if (this.platform == ClanTag.VIOLET) {
				batch.setColor(Color.VIOLET);
			} else if (this.platform == ClanTag.GOLD) {
				batch.setColor(Color.GOLD);
			} else if (this.platform == ClanTag.GREEN) {
				batch.setColor(Color.GREEN);
			} else if (this.platform == ClanTag.SILVER) {
				batch.setColor(Color.LIGHT_GRAY);
			}
			
			batch.draw(TextureAsset.GLOW.getRegion(), this.getX(), this.getY() + 3, this.getWidth(), this.getHeight());
			batch.setColor(Color.WHITE);
		}

		// Running x for the badge icon: the actor's left edge plus each drawn bubble's width and a
		// one-pixel gap.
		float nameWidth = this.getX();
		GlyphLayout layout;
		
		if (this.firstCount != null) {
			nameWidth += this.firstCount.getWidth() + 1;
			this.firstCount.setPosition(this.getX(), this.getY() + this.getHeight() - this.firstCount.getHeight());
			this.firstCount.draw(batch, parentAlpha);
			
			if (this.secondCount != null) {
				nameWidth += secondCount.getWidth() + 1;
				// The second bubble is drawn only together with the first and overlaps it by three
				// pixels. The text then starts after both widths plus five.
				this.secondCount.setPosition(this.getX() + this.firstCount.getWidth() - 3, this.getY() + this.getHeight() - this.secondCount.getHeight());
				this.secondCount.draw(batch, parentAlpha);
				layout = FontStyle.GAME.drawMultiLineColored(this.buildLabel(), parent.fontSize, this.getColor(), this.firstCount.getWidth() + this.secondCount.getWidth()+ 5, this.getY() + this.getHeight(), this.getWidth() - this.firstCount.getWidth() - secondCount.getWidth() - 5, Align.left);
			} else {
				layout = FontStyle.GAME.drawMultiLineColored(this.buildLabel(), parent.fontSize, this.getColor(), this.firstCount.getWidth() + 5, this.getY() + this.getHeight(), this.getWidth() - this.firstCount.getWidth() - 5, Align.left);
			}

		} else {
			layout = FontStyle.GAME.drawMultiLineColored(this.buildLabel(), parent.fontSize, this.getColor(), 8, this.getY() + this.getHeight(), this.getWidth() - 5, Align.left);
		} 
		
		// The icon sits in the blank padding that buildLabel puts before the name. Social icons
		// replace the verified check at 17 pixels instead of 12.
		if (this.badge == BadgeType.ADMIN) {
			batch.setColor(Color.YELLOW);
			batch.draw(TextureAsset.ADMIN_NEW.getRegion(), nameWidth - 2, this.getY() + this.getHeight() - 15, 14, 14);
		} else if (this.badge == BadgeType.MODERATOR) {
			batch.setColor(Color.YELLOW);
			batch.draw(TextureAsset.MODERATOR.getRegion(), nameWidth - 2, this.getY() + this.getHeight() - 15, 14, 14);
		} else if (this.badge == BadgeType.VERIFIED) {
			if (this.socialType == SocialType.NONE) {
				batch.setColor(Color.YELLOW);
				batch.draw(TextureAsset.VERIFIED.getRegion(), nameWidth - 1, this.getY() + this.getHeight() - 13, 12, 12);
			}

			if (this.socialType == SocialType.TIKTOK) {
				batch.setColor(Color.WHITE);
				batch.draw(TextureAsset.TIKTOKER.getRegion(), nameWidth - 1, this.getY() + this.getHeight() - 15, 17, 17);
			}

			if (this.socialType == SocialType.YOUTUBE) {
				batch.setColor(Color.WHITE);
				batch.draw(TextureAsset.YOUTUBER.getRegion(), nameWidth - 1, this.getY() + this.getHeight() - 15, 17, 17);
			}

			if (this.socialType == SocialType.TWITCH) {
				batch.setColor(Color.WHITE);
				batch.draw(TextureAsset.TWITCHER.getRegion(), nameWidth - 1, this.getY() + this.getHeight() - 15, 17, 17);
			}

			if (this.socialType == SocialType.INSTAGRAM) {
				batch.setColor(Color.WHITE);
				batch.draw(TextureAsset.INSTAGRAMMER.getRegion(), nameWidth - 1, this.getY() + this.getHeight() - 15, 17, 17);
			}
		}
		
		// Runs once per resetLayout: the height becomes the text block height plus six, and the
		// parent's dirty flag is set.
		if (!this.sizeDirty && (layout != null)) {
			this.setHeight(layout.height + 6);
			this.sizeDirty = true;
			parent.dirty = true;
		}
		
		FontStyle.GAME.getFont().getData().markupEnabled = false;
	}
	
	/**
	 * Width follows the window minus six. Height is a one-font-size placeholder until the next
	 * draw measures the real text.
	 */
	public final void resetLayout() {
		this.setWidth(parent.getWidth() - 6);
		this.setHeight(parent.fontSize);
		this.sizeDirty = false;
	}
	
	public final int getLevel() {
		return level;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	private String getDisplayName() {
		return (this.replyTo != null) ? (this.getName() + " >> " + this.replyTo) : this.getName();
	}
	
	public final String getMessage() {
		return message;
	}
	
	@Override
	public String toString() {
		return ((this.badge != BadgeType.NONE) ? (parent.fontSize < 18 ? "    " : "   ") : " ") + this.getDisplayName() + ": " + message;
	}
	
	private String buildLabel() {
		String colorTag = "";
		
		// Highlight takes priority over rank, and admins, moderators and level 0 senders show red.
		// The tag comes after ": ", so only the message body takes it.
		if (this.highlighted) {
			colorTag = "[BLUE]";
		} else if ((this.badge == BadgeType.ADMIN) || (this.badge == BadgeType.MODERATOR) || (this.level == 0)) {
			colorTag = "[RED]";
		} else {
			colorTag = PetriGame.getSettings().isWhiteChat() ? "[WHITE]" : "[GRAY]";
		}
		
		// Badge holders get four leading spaces below font size 18 and three at 18 or more;
		// everyone else gets one.
		return ((this.badge != BadgeType.NONE) ? (parent.fontSize < 18 ? "    " : "   ") : " ") + this.getDisplayName() + ": " + colorTag + message;
	}
}

/*
 * Submit action for the skin purchase screen. It does nothing unless DonateSkinScreen.validate
 * accepts the screen. It then builds a NickSkin from the nick, the optional password, the
 * invisible and rotating check marks and the chosen sticker set, and passes it with the screen's
 * skin texture and skin name to the profile session's createNickSkin.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.network.ServerSession;

final class SubmitPurchaseTask implements Runnable
{
	SubmitPurchaseTask(DonateSkinScreen parent)
	{
		this.screen = parent;
	}
	
	@Override
	public final void run() 
	{
		if (DonateSkinScreen.validate(this.screen))
		{
			String password = null;
			
			// A null or empty password is sent as null.
			if (this.screen.password != null && this.screen.password.length() > 0)
			{
				password = this.screen.password;
			}
			else
			{
				DonateSkinScreen.updateNickState();
			}
			
			DonateSkinScreen.updateNickState();
			// The visibility of each check mark serves as that option's on/off state. -1 is passed
			// when no sticker set was chosen.
			NickSkin skinRecord = new NickSkin
			(
				this.screen.nick, 
				0,
				0, 
				password,
				this.screen.invisibleCheck.isVisible(),
				this.screen.rotatingCheck.isVisible(),
				false,
				this.screen.stickerSet != null ? this.screen.stickerSet.getId() : -1,
				false
			);
			
			ServerSession profile = PetriGame.getProfile();
			Texture texture = this.screen.skinTexture;
			DonateSkinScreen.updateNickState();
			profile.createNickSkin(skinRecord, texture, false, this.screen.skinName);
		}
	}
	
	private DonateSkinScreen screen;
}

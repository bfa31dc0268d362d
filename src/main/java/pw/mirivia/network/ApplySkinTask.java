/*
 * Runs on the render thread when a bought nick skin replaces an existing entry with the same nick.
 * It turns the buying handler's texture into a region and saves it under that skin's id.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;
import pw.mirivia.net.remote.SkinCache;
import pw.mirivia.skins.NickSkin;

final class ApplySkinTask implements Runnable
{
  private NickSkin skin;
  private BuyResponseHandler owner;

  ApplySkinTask(BuyResponseHandler owner, NickSkin skin)
  {
    this.owner = owner;
    this.skin = skin;
  }


  @Override
  public final void run()
  {
    PetriGame.getSaveStore();TextureRegion region = SkinCache.toRegion(this.owner.texture);
    
    PetriGame.getSaveStore().saveSkin(this.skin.getSkinId(), region);
  }
}

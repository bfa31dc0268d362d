/*
 * Runs on the render thread when a newly bought nick skin has been appended to the list. It turns
 * the buying handler's texture into a region and saves it under the new skin's id.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;
import pw.mirivia.net.remote.SkinCache;
import pw.mirivia.skins.NickSkin;

final class ApplyNewSkinTask implements Runnable
{
  private NickSkin skin;
  private BuyResponseHandler owner;

  ApplyNewSkinTask(BuyResponseHandler owner, NickSkin skin)
  {
    this.owner = owner;
    this.skin = skin;
  }


  @Override
  public final void run()
  {
    TextureRegion region = SkinCache.toRegion(this.owner.texture);
    PetriGame.getSaveStore().saveSkin(this.skin.getSkinId(), region);
  }
}

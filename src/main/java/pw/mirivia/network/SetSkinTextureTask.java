/*
 * Runs on the render thread after an upgrade succeeds. It converts the upgrade handler's texture
 * into a region and saves it under the skin id returned by the server.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;
import pw.mirivia.net.remote.SkinCache;

final class SetSkinTextureTask implements Runnable
{
  private int skinId;
  private UpgradeResponseHandler owner;

  SetSkinTextureTask(UpgradeResponseHandler owner, int skinId)
  {
    this.owner = owner;
    this.skinId = skinId;
  }


  @Override
  public final void run()
  {
    PetriGame.getSaveStore();TextureRegion region = SkinCache.toRegion(this.owner.texture);
    PetriGame.getSaveStore().saveSkin(this.skinId, region);
  }
}

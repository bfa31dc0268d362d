/*
 * Runs on the render thread when a purchase came with a skinName. It copies
 * engine/testskins/<skinName>.png to engine/serverskins/<skinId>.png and records the name in
 * settings.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.PetriGame;

final class CopySkinTask implements Runnable
{
  private int skinId;
  private BuyResponseHandler owner;

  CopySkinTask(BuyResponseHandler owner, int skinId)
  {
    this.owner = owner;
    this.skinId = skinId;
  }


  @Override
  public final void run()
  {
    com.badlogic.gdx.files.FileHandle testSkinFile = PetriGame.getSettings().getInstance().child("engine/testskins/" + this.owner.skinName + ".png");
    // When the source file is missing nothing happens, and settings keep the previous skin name.
    if (testSkinFile.exists())
    {
      com.badlogic.gdx.files.FileHandle file = PetriGame.getSettings().getInstance().child("engine/serverskins/" + this.skinId + ".png");
      try
      {
        testSkinFile.copyTo(file);

        PetriGame.getSettings().setSkinName(this.owner.skinName);
      }
      catch (Exception e)
      {
        // A failed copy is only logged. setSkinName is skipped because it follows the copy inside
        // the try block.
        Gdx.app.error("Skin copy error", e.getMessage());
      }
    }
  }
}

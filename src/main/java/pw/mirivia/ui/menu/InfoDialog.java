/*
 * Info window with a title bar, a body panel and a black layer larger than the screen. The body
 * lists three hint texts, each followed by a number given to the constructor. Every actor is built
 * in toFront, which the constructor calls, so raising the dialog again rebuilds it around the
 * camera's current position. Each layer carries its own click listener, and each listener holds
 * this dialog.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class InfoDialog extends Group {
   /**
    * Taken once from the world stage; all placement below uses this camera's position and viewport
    * size.
    */
   private OrthographicCamera camera = (OrthographicCamera) PetriGame.getWorld().getStage().getCamera();
   private ShadowLabel titleButton;
   private TextureActor windowImage;
   private TextureActor window3Image;
   private TextureActor glowImage;
   private TextLabel hint4Label;
   private TextLabel hint5Label;
   private TextLabel hint6Label;
   private int hint4Value;
   private int hint5Value;
   private int hint6Value;

   public InfoDialog(int hint4, int hint5, int hint6) {
      this.hint4Value = hint4;
      this.hint5Value = hint5;
      this.hint6Value = hint6;
      // The values are stored first because toFront appends them to the hint texts.
      this.toFront();
   }

   @Override
   public final void toFront() {
      super.toFront();
      // Clearing lets repeated calls rebuild the dialog without stacking duplicate actors or
      // listeners.
      this.clear();
      String title = TextKey.INFO.getText();
      // Centered on camera x using integer halving: camera x 640 with a 401-wide region gives 640
      // - 200 = 440, with the bar 20 above the camera center.
      this.titleButton = new ShadowLabel(
         title,
         FontStyle.MENU,
         40.0F,
         Color.WHITE,
         TextureAsset.WINDOW1.getRegion(),
         this.camera.position.x - (float)(TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2),
         this.camera.position.y + 20.0F
      );
      // The body sits 40 below the title and is forced to 40 high; the hint lines inside it sit at
      // zero or negative y.
      this.windowImage = new TextureActor(
         TextureAsset.WINDOW2.getRegion(), this.camera.position.x - (float)(TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2), this.titleButton.getY() - 40.0F
      );
      this.windowImage.setHeight(40.0F);
      // A y of minus its own height hangs this strip just below the body's origin.
      this.window3Image = new TextureActor(TextureAsset.WINDOW3.getRegion(), 0.0F, (float)(-TextureAsset.WINDOW3.getRegion().getRegionHeight()));
      // Offset by -100 and enlarged by 200 so the black layer overhangs each screen edge by 100.
      this.glowImage = new TextureActor(TextureAsset.GLOW.getRegion(), -100.0F, -100.0F);
      this.glowImage.setSize(this.camera.viewportWidth + 200.0F, this.camera.viewportHeight + 200.0F);
      this.glowImage.setColor(Color.BLACK);
      // Markup stays on only while the three labels carrying the [GOLDENROD] tag are built, then
      // is turned off again for every other user of the shared MENU font.
      FontStyle.MENU.getFont().getData().markupEnabled = true;
      this.hint4Label = new TextLabel(TextKey.LVL_POPUP_HINT_4.getText() + "[GOLDENROD]" + this.hint4Value, FontStyle.MENU, 30.0F, Color.OLIVE);
      this.hint4Label.setShadowed(false);
      this.hint4Label.setPosition(50.0F, 0.0F);
      this.hint5Label = new TextLabel(TextKey.LVL_POPUP_HINT_5.getText() + "[GOLDENROD]" + this.hint5Value, FontStyle.MENU, 30.0F, Color.OLIVE);
      this.hint5Label.setShadowed(false);
      // Hint lines step 30 down inside the body: y 0, then -30, then -60.
      this.hint5Label.setPosition(50.0F, this.hint4Label.getY() - 30.0F);
      this.hint6Label = new TextLabel(TextKey.LVL_POPUP_HINT_6.getText() + "[GOLDENROD]" + this.hint6Value, FontStyle.MENU, 30.0F, Color.OLIVE);
      this.hint6Label.setShadowed(false);
      this.hint6Label.setPosition(50.0F, this.hint5Label.getY() - 30.0F);
      FontStyle.MENU.getFont().getData().markupEnabled = false;
      // Add order sets draw order: the backdrop first, then the title, then the body with its
      // children on top.
      this.addActor(this.glowImage);
      this.addActor(this.titleButton);
      this.addActor(this.windowImage);
      this.windowImage.addActor(this.window3Image);
      this.windowImage.addActor(this.hint4Label);
      this.windowImage.addActor(this.hint5Label);
      this.windowImage.addActor(this.hint6Label);
      this.glowImage.addListener(new BackClickListener(this));
      this.titleButton.addListener(new CloseClickListener(this));
      this.windowImage.addListener(new ExitClickListener(this));
      this.window3Image.addListener(new IgnoreClickListener(this));
   }
}

/*
 * Aggregates per-frame statistics over all non-merging player cells into shared static fields.
 * beginUpdate zeroes the sums, and each cell's update adds its position, radius and target mass,
 * split into teammate and non-teammate position sums when the game state reports teams.
 * updateBlobType then turns the position sums into averages, records the peak mass and outlines
 * the last fixed cell. The order beginUpdate, every cell's update, then updateBlobType matters:
 * the getters return the accumulators themselves, so reading them mid-frame gives partial sums.
 * The first counted update after resetSyncFlag also stores that cell's name and may report login
 * acceptance.
 */
package pw.mirivia.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import pw.mirivia.chat.GameHud;
import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.skins.NickSkin;

public final class PlayerCell extends Cell
{
   /**
    * Sum of x and y over counted cells, divided in place by count in updateBlobType so it holds
    * the average afterwards; getAveragePosition hands out this same instance.
    */
   private static Vector2 ZERO_VECTOR_UNUSED = new Vector2();
   /**
    * Teammate position sum, turned into the teammate average by updateBlobType; returned by
    * getTrackedPosition.
    */
   private static Vector2 teamSum = new Vector2();
   /**
    * Non-teammate position sum, averaged the same way; returned by getEjectPosition.
    */
   private static Vector2 otherSum = new Vector2();
   /**
    * Sum of radii over counted cells; this is the value getTotalMass returns.
    */
   private static float radiusSum;
   /**
    * Sum of target masses over counted cells; returned by getMassLimit and compared against
    * totalMass each frame.
    */
   private static float massSum;
   /**
    * Highest massSum seen since resetSession; beginUpdate does not clear it.
    */
   private static float totalMass;
   private static int count;
   private static int teamCount;
   private static int nonTeamCount;
   /**
    * Skin id of the last cell updated in the current frame.
    */
   private static int state;
   private static int stateValue;
   /**
    * Once updateBlobType pushes an aim and target position it sets this, so the push happens once
    * per session until resetSession clears it.
    */
   private static boolean syncing;
   /**
    * Set after the first counted cell's name handling; resetSyncFlag clears it so the next update
    * runs that handling again.
    */
   private static boolean nameLoaded;
   private static boolean nameFound;
   private static Cell leader;
   private static String name2 = "";
   private static Cell lastCell;
   private long createdAt = System.currentTimeMillis();
   /**
    * Per-cell anchor allocated once and overwritten in place by update; getAnchor returns this
    * instance, so callers see later changes.
    */
   private Vector2 anchor = null;

   public PlayerCell (int id, float x, float y, boolean alive, float radius, Color color, String name)
   {
      super(id, x, y, alive, radius, color, CellType.PLAYER, name);
      // Starting at the spawn position means getAnchor is non-null even when no team branch in
      // update ever sets it.
      anchor = new Vector2(x, y);
   }

   @Override
   public final void update (float elapsed)
   {
      // Base update runs first so the position, radius and mass read below are this frame's
      // values.
      super.update(elapsed);
      if (isMerging())
      {
         // Merging cells are not counted.
         return;
      }
      // Each later fixed cell overwrites lastCell, so it ends as the last fixed cell in update
      // order.
      if (isFixed())
      {
         lastCell = this;
      }
      state = getSkinId();

      // Sums are collected here and averaged in updateBlobType().
      ZERO_VECTOR_UNUSED.x += getX();
      ZERO_VECTOR_UNUSED.y += getY();
      radiusSum += getRadius();
      massSum += (float)getTargetMass();
      count++;
      if (PetriGame.getAssets().getState().getTeamCount() > 0) // Check for teammate cells
      {
         if (isTeamMember())
         {
            teamSum.x += getX();
            teamSum.y += getY();
            teamCount++;
            // A teammate's anchor follows the logger's target when one exists, otherwise a copy of
            // its own position.
            if (PetriGame.getLogger().hasTarget())
            {
               anchor.set(PetriGame.getLogger().getTargetPosition());
            }
            else
            {
               anchor.set(getPositionCopy());
            }
         }
         else
         {
            otherSum.x += getX();
            otherSum.y += getY();
            nonTeamCount++;
            // A non-teammate's anchor only moves when there is no target; otherwise it keeps its
            // previous value.
            if (!PetriGame.getLogger().hasTarget())
            {
               anchor.set(getPositionCopy());
            }
         }
      }
      // Only the first counted cell after startup or resetSyncFlag reaches this block.
      if (!nameLoaded)
      {
         // Login is reported as accepted unless the name equals either of these two refusal texts.
         if (!getName().equals("Wrong password") && !getName().equals("Bad clan pass"))
         {
            PetriGame.getSettings().onLoginAccepted();
         }
         nameLoaded = true;
         // setName2 also looks up the inventory skin for this name and updates nameFound and
         // stateValue.
         setName2(getName());
         GameScreen gameScreen = PetriGame.getHud().getGameScreen();
         // The HUD relayout is skipped when no game screen exists.
         if (gameScreen != null)
         {
            gameScreen.getHud().layoutHud();
         }
      }
   }

   @Override
   public final void onRemoved ()
   {
      super.onRemoved();

      // Clearing the reference keeps getMainCell from returning a removed cell.
      if (lastCell == this)
      {
         lastCell = null;
      }
   }

   @Override
   public final boolean usesCustomSkin ()
   {
      return true;
   }

   @Override
   public final Vector2 getAnchor ()
   {
      return anchor;
   }

   //
   // STATIC
   //

   public static void updateBlobType ()
   {
      if (PetriGame.getAssets().getState().getTeamCount() > 0)
      {
         // Guards the division; for example, teammates at (10,0) and (30,20) give teamCount 2 and
         // an average of (20,10).
         if (teamCount > 0)
         {
            teamSum.x /= teamCount;
            teamSum.y /= teamCount;
            // The teammate average is pushed first and sets syncing, so when it applies the
            // overall average below is not pushed.
            if (!syncing)
            {
               syncing = true;
               PetriGame.getLogger().setAimPosition(teamSum.x, teamSum.y);
               PetriGame.getLogger().setTargetPosition(teamSum.x, teamSum.y);
            }
         }
         if (nonTeamCount > 0)
         {
            otherSum.x /= nonTeamCount;
            otherSum.y /= nonTeamCount;
         }
      }
      if (count > 0)
      {
         ZERO_VECTOR_UNUSED.x /= count;
         ZERO_VECTOR_UNUSED.y /= count;
         if (!syncing)
         {
            syncing = true;
            PetriGame.getLogger().setAimPosition(ZERO_VECTOR_UNUSED.x, ZERO_VECTOR_UNUSED.y);
            PetriGame.getLogger().setTargetPosition(ZERO_VECTOR_UNUSED.x, ZERO_VECTOR_UNUSED.y);
         }
      }
      // Track the peak mass.
      if (massSum > totalMass)
      {
         totalMass = massSum;
      }
      // Only the cell found last in this frame's updates is marked, and only when outlines are
      // enabled.
      if (lastCell != null && PetriGame.getAssets().getState().isOutlineEnabled())
      {
         lastCell.markOutlined();
      }
   }

   /**
    * Must run before the frame's cell updates; it leaves totalMass, syncing, lastCell, leader and
    * the name fields untouched.
    */
   public static void beginUpdate ()
   {
      ZERO_VECTOR_UNUSED.set(0f, 0f);
      teamSum.set(0f, 0f);
      otherSum.set(0f, 0f);
      radiusSum = 0f;
      massSum = 0f;
      count = 0;
      teamCount = 0;
      nonTeamCount = 0;
   }

   /**
    * Clears what persists across frames: the peak mass, the one-time sync flag and the main cell,
    * and restarts the HUD timer when a HUD exists.
    */
   public static void resetSession ()
   {
      totalMass = 0f;
      syncing = false;
      lastCell = null;
      GameHud hud = PetriGame.getHud().getGameHud();
      if (hud != null)
      {
         hud.resetElapsedTime();
      }
   }

   public static Vector2 getAveragePosition ()
   {
      return ZERO_VECTOR_UNUSED;
   }

   public static Vector2 getTrackedPosition ()
   {
      return teamSum;
   }

   public static Vector2 getEjectPosition ()
   {
      return otherSum;
   }

   /**
    * Returns the summed radii from the current frame.
    */
   public static float getTotalMass ()
   {
      return radiusSum;
   }

   /**
    * Returns the summed target masses from the current frame.
    */
   public static float getMassLimit ()
   {
      return massSum;
   }

   public static float getPeakMass ()
   {
      return totalMass;
   }

   public static int getCount ()
   {
      return count;
   }

   public static boolean isSyncing ()
   {
      return syncing;
   }

   /**
    * True when no cell was counted this frame; merging cells are skipped, so a frame with only
    * merging cells also reads as empty.
    */
   public static boolean isEmpty ()
   {
      if (count == 0)
      {
         return true;
      }
      return false;
   }

   public static Cell getLeader ()
   {
      return leader;
   }

   /**
    * Only nameLoaded is cleared; syncing stays as it is.
    */
   public static void resetSyncFlag ()
   {
      nameLoaded = false;
   }

   public static String getName2 ()
   {
      return name2;
   }

   public static boolean isBotActive ()
   {
      return false;
   }

   public static void noop ()
   {

   }

   /**
    * Returns the most recently updated fixed cell; cleared when that cell is removed.
    */
   public static Cell getMainCell ()
   {
      return lastCell;
   }

   public static boolean isNameFound ()
   {
      return nameFound;
   }

   public static int getState ()
   {
      return state;
   }

   public static int getStateValue ()
   {
      return stateValue;
   }

   public static void setLeader (Cell _leader)
   {
      leader = _leader;
   }

   /**
    * Stores the name first, then looks up a skin; with no inventory it returns early and leaves
    * nameFound and stateValue as they were.
    */
   public static void setName2 (String _name2)
   {
      name2 = _name2;

      if (PetriGame.getInventory() == null)
      {
         return;
      }
      NickSkin skin = PetriGame.getInventory().findSkin(name2);
      if (skin != null)
      {
         // A default sticker set of 4 gives nameFound true and stateValue 4; a set of 0 gives
         // false and 0.
         nameFound = skin.getDefaultStickerSet() != 0;
         if (nameFound)
         {
            stateValue = skin.getDefaultStickerSet();
         }
         else
         {
            stateValue = 0;
         }
      }
      else
      {
         // With no matching skin, nameFound becomes false but stateValue keeps its old value.
         nameFound = false;
      }
   }

   public static void setStickerSetId (int _stateValue)
   {
      stateValue = _stateValue;
   }
}

package pw.mirivia.network;

/**
 * One row of the PvP rankings: player uid, rating, points (level) and display name.
 */
public final class RankEntry
{
   private int uid;
   private float rating;
   private int points;
   private String displayName;

   /**
    * Values are stored unchecked and there are no setters, so an entry keeps its construction
    * values for its whole life.
    */
   public RankEntry (int _uid, float _rating, int _points, String _displayName)
   {
      uid = _uid;
      rating = _rating;
      points = _points;
      displayName = _displayName;
   }

   public final int getUid ()
   {
      return uid;
   }

   public final float getRating ()
   {
      return rating;
   }

   public final int getPoints ()
   {
      return points;
   }

   public final String getDisplayName ()
   {
      return displayName;
   }
}

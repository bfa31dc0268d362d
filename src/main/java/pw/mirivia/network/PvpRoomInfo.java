/*
 * Holds one PvP lobby entry built from twelve constructor values, with no setters. getDisplayName
 * and getStateText derive text from the fields. Equality and hashing use donidValue only, so two
 * entries with the same donidValue are equal whatever their other fields hold. roomKey and
 * playerUid are read only by toString.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.assets.TextKey;

public final class PvpRoomInfo
{
   private int roomKey;
   private int playerUid;
   private String key;
   private int donidValue;
   private int eloState;
   private String clan;
   private String avatar;
   private int level;
   private String tag;
   private int donid;
   private int uid;
   private String rating;

   public PvpRoomInfo (int _roomKey, int _playerUid, String _key, int _donidValue, int _eloState, String _clan, String _avatar, int _level, String _tag, int _donid, int _uid, String _rating)
   {
      roomKey = _roomKey;
      playerUid = _playerUid;
      key = _key;
      donidValue = _donidValue;
      eloState = _eloState;
      clan = _clan;
      avatar = _avatar;
      level = _level;
      tag = _tag;
      uid = _uid;
      donid = _donid;
      rating = _rating;
   }

   public final String getKey ()
   {
      return key;
   }

   public final int getUid ()
   {
      return uid;
   }

   public final int getDonid ()
   {
      return donid;
   }

   /**
    * A non-empty avatar wins over a non-empty key, and both win over the default; key "a" with an
    * empty avatar gives "a", while avatar "b" gives "b".
    */
   public final String getDisplayName ()
   {
      String result = "MiriVia";
      if ((key != null) && (key.length() > 0))
      {
         result = key;
      }
      if ((avatar != null) && (avatar.length() > 0))
      {
         result = avatar;
      }
      return result;
   }

   public final int getDonidValue ()
   {
      return donidValue;
   }

   public final int getEloState ()
   {
      return eloState;
   }

   public final String getRating ()
   {
      return rating;
   }

   public final String getAvatar ()
   {
      return avatar;
   }

   public final int getLevel ()
   {
      return level;
   }

   /**
    * States 0 to 3, 5 and 6 are localized, 4, 7, 8 and 9 are fixed text, and any other value, such
    * as -1 or 10, falls through to "---".
    */
   public final String getStateText ()
   {
      switch (eloState)
      {
         case 0:
         {
            return TextKey.PVP_STATE_0.get();
         }
         case 1:
         {
            return TextKey.PVP_STATE_1.get();
         }
         case 2:
         {
            return TextKey.PVP_STATE_2.get();
         }
         case 3:
         {
            return TextKey.PVP_STATE_3.get();
         }
         case 4:
         {
            return "@PVP";
         }
         case 5:
         {
            return TextKey.PVP_STATE_5.get();
         }
         case 6:
         {
            return TextKey.PVP_STATE_6.get();
         }
         case 7:
         {
            return "PVP over";
         }
         case 8:
         {
            return "@";
         }
         case 9:
         {
            return "AFK";
         }
      }
      return "---";
   }

   public final Color getColor ()
   {
      if (eloState == 9)
      {
         return Color.BLUE;
      }
      return Color.BLUE;
   }

   public final String getClan ()
   {
      return clan;
   }

   public final String getTag ()
   {
      return tag;
   }

   @Override
   public final int hashCode ()
   {
      // Kept consistent with equals, which also compares donidValue alone.
      return 31+donidValue;
   }

   @Override
   public final boolean equals (Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      if (obj == null)
      {
         return false;
      }
      if (getClass() != obj.getClass())
      {
         return false;
      }
      PvpRoomInfo other = (PvpRoomInfo)obj;
      if (donidValue != other.donidValue)
      {
         return false;
      }
      return true;
   }

   @Override
   public final String toString ()
   {
      return getClass().getSimpleName()+" [key="+roomKey+", uid="+playerUid+", name="+key+", donid="+donidValue+", state="+eloState+", rating="+clan+"]";
   }
}

package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;

import java.net.URI;
import java.util.HashMap;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

public final class RealtimeInfoClient extends org.a.a.a_2
{
   RealtimeInfoClient ()
   {
      super(URI.create(com.badlogic.gdx.i.b("5:szz=+2::5851;75<-=?3?;5;")+MathUtils.random(1, 7)), new org.a.b.b_2(), null);
   }

   @Override
   public final void a (org.a.g.f handshaked)
   {
      Gdx.a.a("RealtimeInfoListener Connected", handshaked.a());
      b("1");
   }

   @Override
   public final void b (int code, String reason, boolean remote)
   {
      Gdx.a.a("RealtimeInfoListener Closed", "["+code+"] "+reason+(remote ? " remote" : ""));
   }

   @Override
   public final void c (String message)
   {
      if (PetriGame.getItems().getServers() == null)
      {
         return;
      }
      Json json = new Json();
      HashMap data = (HashMap)json.fromJson(HashMap.class, message);
      Object total = data.get("total");
      if (total != null)
      {
         PetriGame.getAssets().setOnlineCount(Float.valueOf(String.valueOf(total)).intValue());
      }
      int i = 0;
      while (i < PetriGame.getItems().getServers().size)
      {
         GameServer server = (GameServer)PetriGame.getItems().getServers().get(i);
         Object obj = data.get(server.getServerId());
         if (obj != null)
         {
            String serverTotal = String.valueOf(obj);
            if (serverTotal.length() > 0)
            {
               server.setOnline(Integer.valueOf(serverTotal).intValue());
            }
         }
         i++;
      }
   }

   @Override
   public final void b (Exception ex)
   {
      Gdx.a.b("RealtimeInfoListener", "onError", ex);
   }
}

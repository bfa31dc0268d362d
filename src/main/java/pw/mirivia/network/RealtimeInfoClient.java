/*
 * WebSocket client for online counts. On open it sends "1"; each JSON message maps "total" and
 * server ids to counts, written into the assets' online count and into each listed GameServer.
 * Connection creates it, sends "0" or "1" through it and closes it.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;

import java.net.URI;
import java.util.HashMap;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;

public final class RealtimeInfoClient extends org.java_websocket.client.WebSocketClient
{
   RealtimeInfoClient ()
   {
      // A random integer from 1 to 7 inclusive is appended to the decoded base address, spreading
      // clients over seven URIs.
      super(URI.create(Endpoints.get("5:szz=+2::5851;75<-=?3?;5;")+MathUtils.random(1, 7)), new org.java_websocket.drafts.Draft_6455(), null);
   }

   @Override
   public final void onOpen (org.java_websocket.handshake.ServerHandshake handshaked)
   {
      Gdx.app.log("RealtimeInfoListener Connected", handshaked.getHttpStatusMessage());
      send("1");
   }

   @Override
   public final void onClose (int code, String reason, boolean remote)
   {
      Gdx.app.log("RealtimeInfoListener Closed", "["+code+"] "+reason+(remote ? " remote" : ""));
   }

   @Override
   public final void onMessage (String message)
   {
      // Messages arriving before the server list is loaded are dropped, including their total.
      if (PetriGame.getItems().getServers() == null)
      {
         return;
      }
      Json json = new Json();
      HashMap data = (HashMap)json.fromJson(HashMap.class, message);
      Object total = data.get("total");
      if (total != null)
      {
         // Going through Float accepts both "1234" and "1234.0", and both give 1234.
         PetriGame.getAssets().setOnlineCount(Float.valueOf(String.valueOf(total)).intValue());
      }
      int i = 0;
      while (i < PetriGame.getItems().getServers().size)
      {
         GameServer server = (GameServer)PetriGame.getItems().getServers().get(i);
         // Servers absent from the message keep their previous online count.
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
   public final void onError (Exception ex)
   {
      Gdx.app.error("RealtimeInfoListener", "onError", ex);
   }
}

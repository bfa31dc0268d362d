/*
 * Owns the game WebSocket plus two auxiliary websocket clients: a realtime info client and a PvP
 * lobby session client. connect builds the ws URI from the address and the profile and server
 * passwords, drops the old socket unless it is still connecting, clears pending-notice flags, and
 * starts the new socket on a background thread with PostLoginActions. The server parameters are
 * replaced on disconnect and by setState. Methods touching the auxiliary clients are synchronized,
 * so threads calling them share one client instance at a time.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.util.Random;

import pw.mirivia.chat.GameHud;
import pw.mirivia.config.GameServer;
import pw.mirivia.config.ServerParams;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;
import pw.mirivia.core.Tasks;
import pw.mirivia.screen.GameScreen;

public final class Connection
{
   private ServerParams state; // Reset whenever leaving a server
   /**
    * Starts as an unconnected socket, so the status methods have an object to ask before the first
    * connect.
    */
   private GameSocket socket = new GameSocket();
   private RealtimeInfoClient infoClient;
   PvpLobbyClient sessionClient = new PvpLobbyClient();
   private long lastPingTime;
   private int onlineCount;
   private StringBuilder onlineText;
   /**
    * Cleared by connect and disconnect; toggleInfo sets it on its first call, so the player info
    * is sent once and later calls send a leave instead.
    */
   private boolean listening;
   boolean started;
   private boolean paused;
   private boolean loggedIn;

   public Connection ()
   {
      state = new ServerParams();
      onlineText = new StringBuilder();
   }

   /**
    * Returns false when the same URI is already open and nothing changes; true when a new socket
    * has been started.
    */
   public final boolean connect (String address, boolean spectate, GameServer server)
   {
      URI uri = URI.create(new StringBuilder("ws://").append(address).append("/connect?tynda=").append(PetriGame.getProfile().getObjectPass()).append("&serverpass=").append(PetriGame.getSettings().getServerPassword()).toString());
      // The URI includes both passwords, so a changed password gives a different URI and forces a
      // fresh connection even to the same address.
      if (socket.getUri().equals(uri) && socket.isOpen()) // Already connected
      {
         return false;
      }
      // A socket still connecting is not disconnected here; it is only replaced by the new one
      // below.
      if (!socket.isConnecting())
      {
         disconnect();
      }
      Gdx.app.log("Connection", "startListener2: "+address);
      listening = false;
      started = false;
      // A room's refusal answers its own connection only
      PetriGame.getSettings().setNewsPending(false);
      PetriGame.getSettings().setOfferPending(false);
      PetriGame.getSettings().setBonusPending(false);
      PetriGame.getSettings().setRewardPending(false);
      PetriGame.getSettings().setGiftPending(false);
      socket = new GameSocket(uri);
      // The task gets this local reference, so a later connect replacing the field does not change
      // which socket the task starts.
      GameSocket socket = this.socket;
      PostLoginActions actions = new PostLoginActions(this, spectate, server);
      Tasks.startThread(new SocketStartTask(socket, actions));
      return true;
   }

   // Opened by the join of the room's game screen (connect), after its room screen's Play: the nick typed there
   // is the one sent, and the room's first packets meet the game screen. The closed connection leaves no session
   // for that join to reuse. The address, from getAddress, is null where the room is not in the server list.
   public final boolean open (String serverId, String address)
   {
      return address != null;
   }

   /**
    * Returns null when no listed server has this id, otherwise its address with port.
    */
   public final String getAddress (String serverId)
   {
      GameServer server = findServer(serverId);
      return server == null ? null : server.getAddressWithPort();
   }

   private static GameServer findServer (String serverId)
   {
      com.badlogic.gdx.utils.Array servers = PetriGame.getItems().getServers();
      // A null server list ends the loop at once and yields null; with duplicate ids the first
      // match wins.
      for (int i = 0; servers != null && i < servers.size; i++)
      {
         if (((GameServer) servers.get(i)).getServerId().equals(serverId))
         {
            return (GameServer) servers.get(i);
         }
      }
      return null;
   }

   /**
    * The socket object is kept and told to reconnect, while the server parameters are replaced
    * with a fresh instance.
    */
   public final void disconnect ()
   {
      Gdx.app.log("Connection", "stopListener");
      listening = false;
      socket.reconnect();
      state = new ServerParams();
   }

   public final void toggleInfo ()
   {
      if (!listening)
      {
         // The skin name is passed for both skin arguments.
         GameProtocol.sendPlayerInfo(PetriGame.getSettings().getNickname(), PetriGame.getSettings().getSkinName(), PetriGame.getSettings().getSkinName());
         listening = true;
         return;
      }
      GameProtocol.sendLeaveGame();
   }

   /**
    * Sends a ping, then switches the game screen to spectator mode when one exists.
    */
   public static void stopAll ()
   {
      GameProtocol.sendPing();
      GameScreen gameScreen = PetriGame.getHud().getGameScreen();
      if (gameScreen != null)
      {
         gameScreen.setSpectator(true);
      }
   }

   public final boolean isSocketOpen ()
   {
      return socket.isOpen();
   }

   public final boolean isSocketReady ()
   {
      return socket.getReconnecting();
   }

   public final void setSocketFlag (boolean flag)
   {
      socket.setReconnecting(flag);
   }

   public final long getLastPingTime ()
   {
      return lastPingTime;
   }

   final void markPing ()
   {
      lastPingTime = System.currentTimeMillis();
   }

   public final ServerParams getState ()
   {
      return state;
   }

   public final boolean isTeamMode ()
   {
      return paused;
   }

   public final void setTeamScoresShown (boolean _paused)
   {
      paused = _paused;
   }

   public final boolean isTeamOverlay ()
   {
      return loggedIn;
   }

   public final void setTeamChoiceOpen (boolean _loggedIn)
   {
      loggedIn = _loggedIn;
   }

   /**
    * The HUD is relaid out to reflect the new parameters when a HUD exists.
    */
   final void setState (ServerParams _state)
   {
      state = _state;
      GameHud hud = PetriGame.getHud().getGameHud();
      if (hud != null)
      {
         hud.layoutHud();
      }
   }

   /**
    * Rebuilds the text in place; a count of 1234 gives the localized label followed by ": 1234".
    */
   public final void setOnlineCount (int _onlineCount)
   {
      onlineCount = _onlineCount;
      onlineText.setLength(0);
      onlineText.append(TextKey.TOTAL_PLAYERS_ONLINE.get());
      onlineText.append(": ");
      onlineText.append(onlineCount);
   }

   /**
    * An empty builder gets the label with no number; the shared builder itself is returned, so
    * later setOnlineCount calls change what callers hold.
    */
   public final StringBuilder getOnlineText ()
   {
      if (onlineText.length() == 0)
      {
         onlineText.append(TextKey.TOTAL_PLAYERS_ONLINE.get());
         onlineText.append(": ");
      }
      return onlineText;
   }

   /**
    * An open client is told "1" again; otherwise a new client is created, and its onOpen sends "1"
    * itself.
    */
   public final synchronized void startRealtime ()
   {
      if (infoClient != null && infoClient.isOpen())
      {
         if (infoClient != null && infoClient.isOpen())
         {
            infoClient.send("1");
         }
         return;
      }
      infoClient = new RealtimeInfoClient();
      infoClient.connect();
   }

   public final synchronized void sendIdle ()
   {
      if (infoClient != null && infoClient.isOpen())
      {
         infoClient.send("0");
      }
   }

   /**
    * Only an open client is closed and dropped; a non-null closed client stays until startRealtime
    * replaces it.
    */
   public final synchronized void stopRealtime ()
   {
      if (infoClient != null && infoClient.isOpen())
      {
         infoClient.send("0");
         infoClient.close();
         infoClient = null;
      }
   }

   /**
    * A lobby client that is not open is replaced and connected; when it is open, "1" goes to the
    * realtime client instead.
    */
   public final synchronized void startSession ()
   {
      if (!sessionClient.isOpen())
      {
         sessionClient = new PvpLobbyClient();
         sessionClient.connect();
         return;
      }
      if (infoClient != null && infoClient.isOpen())
      {
         infoClient.send("1");
      }
   }

   /**
    * The reference is kept after closing; startSession replaces it because it no longer reports
    * open.
    */
   public final synchronized void stopSession ()
   {
      if (sessionClient != null && sessionClient.isOpen())
      {
         sessionClient.close();
      }
   }

   public final synchronized PvpLobbyClient getSession ()
   {
      return sessionClient;
   }

   /**
    * nextInt(6)+1 gives 1 to 6 with equal chance, and the chosen index is logged before the
    * decoded endpoint is returned.
    */
   public static String randomDataKey ()
   {
      // One of six encoded endpoints is picked at random.
      int keySelector = new Random().nextInt(6)+1;
      switch (keySelector)
      {
         case 1:
         {
            Gdx.app.log("Start-up", "Selected data #1");
            return Endpoints.get("istk{wl=62kdpd81whpup0klok5u|26kp");
         }
         case 2:
         {
            Gdx.app.log("Start-up", "Selected data #2");
            return Endpoints.get(".s/k{wl=62kdpd91whpup0klok5u|26w2");
         }
         case 3:
         {
            Gdx.app.log("Start-up", "Selected data #3");
            return Endpoints.get("-itk{wl=62kdpd:1whpup0klok5u|2luk");
         }
         case 4:
         {
            Gdx.app.log("Start-up", "Selected data #4");
            return Endpoints.get("i.ik{wl=62kdpd;1whpup0klok5u|2=lp");
         }
         case 5:
         {
            Gdx.app.log("Start-up", "Selected data #5");
            return Endpoints.get("-etk{wl=62kdpd<1whpup0klok5u|2|0=");
         }
         case 6:
         {
            Gdx.app.log("Start-up", "Selected data #6");
            return Endpoints.get("truk{wl=62kdpd=1whpup0klok5u|2=1d");
         }
         default:
         {
            return Endpoints.get("istk{wl=62kdpd81whpup0klok5u|26kp");
         }
      }
   }

   /**
    * tag and skinId only feed the log line; nextInt(8)+1 picks 1 to 8, with 5 to 8 logged as the
    * cached servers.
    */
   public static String skinRequestKey (String tag, int skinId)
   {
      // One of eight encoded skin servers is picked at random.
      int keySelector = new Random().nextInt(8)+1;
      switch (keySelector)
      {
         case 1:
         {
            Gdx.app.log(tag+" request", "Server: skins1, id: "+skinId);
            return Endpoints.get("iiek{wl=62zneqz45sawyl4gevo1yx+6ll");
         }
         case 2:
         {
            Gdx.app.log(tag+" request", "Server: skins2, id: "+skinId);
            return Endpoints.get("pssk{wl=62zneqz55sawyl4gevo1yx+lqn");
         }
         case 3:
         {
            Gdx.app.log(tag+" request", "Server: skins3, id: "+skinId);
            return Endpoints.get("stpk{wl=62zneqz65sawyl4gevo1yx+15x");
         }
         case 4:
         {
            Gdx.app.log(tag+" request", "Server: skins4, id: "+skinId);
            return Endpoints.get("4:ik{wl=62zneqz75sawyl4gevo1yx+=q1");
         }
         case 5:
         {
            Gdx.app.log(tag+" request", "Server: skins1cached, id: "+skinId);
            return Endpoints.get("dtrk{wl=62zneqz4jd_klg5sawyl4gevo1yx+dnk");
         }
         case 6:
         {
            Gdx.app.log(tag+" request", "Server: skins2cached, id: "+skinId);
            return Endpoints.get("riek{wl=62zneqz5jd_klg5sawyl4gevo1yx+qda");
         }
         case 7:
         {
            Gdx.app.log(tag+" request", "Server: skins3cached, id: "+skinId);
            return Endpoints.get("et-k{wl=62zneqz6jd_klg5sawyl4gevo1yx+eej");
         }
         case 8:
         {
            Gdx.app.log(tag+" request", "Server: skins4cached, id: "+skinId);
            return Endpoints.get("hphk{wl=62zneqz7jd_klg5sawyl4gevo1yx+6pp");
         }
         default:
         {
            return Endpoints.get("iiek{wl=62zneqz45sawyl4gevo1yx+6ll");
         }
      }
   }

   /**
    * Bytes go to whichever socket connect most recently installed.
    */
   final void send (byte[] bytes)
   {
      socket.send(bytes);
   }
}

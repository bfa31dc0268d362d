package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;
import pw.mirivia.core.Tasks;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.TextKey;

import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * WebSocket client for the PvP lobby. Outgoing messages are plain text, a two-digit code followed
 * by its payload; incoming ones are JSON objects with a code and data. The two code sets are
 * separate: sending 13 asks for a server, receiving 13 carries an arena port.
 */
public final class PvpLobbyClient extends WebSocketClient {
	/** Store entire player list */
	private Array playerList = new Array(128);
	
	/** Store current logs to be displayed */
	private Array chatLog = new Array(128);

	/** Store entire PvP rankings */
	private Array rankings = new Array(128);
	
	/** Store the stake of each rank */
	private IntMap stakeMap = new IntMap(128);
	
	/** Store opponents available for matching */
	private Array opponentList = new Array(512);
	
	
	/**
	 * Set true only by code 3, false by codes 1, 2, 4 and 6; not reset on close.
	 */
	private boolean loggedIn;
	private int balance;
	/** The current PvP balance (Points) */
	private int pvpBalance;
	
	private Actor inviteButton;
	/**
	 * Written by incoming codes 10, 11 and 13 and read by the connect tasks only when they run, so
	 * the latest port wins.
	 */
	int arenaPort;

	/** The player's own row of the battle rating at a server (account API "accountrating"); -1 until known */
	private String ratingName = "";
	private float ratingValue = -1;
	private int ratingTier;
	
	/** 
	 * Initialize the lobby client. URI to the PvP lobby. 
	 */
	PvpLobbyClient() {
		// URI.create throws IllegalArgumentException if the "pvp.lobby" endpoint is malformed.
		super(URI.create(Endpoints.get("pvp.lobby")), new Draft_6455(), null);
	}

	/**
	 * Called after an opening of a web socket.
	 * 
	 * @param handshakedata The handshake of the websocket instance
	 */
	@Override
	public void onOpen (ServerHandshake handshakedata) {
		Gdx.app.log("PvP Lobby Connected", handshakedata.getHttpStatusMessage());

		// Login order: code 11 with server info, then 21 with user id and password, then 39
		// (idle). The lobby answers with 1, 2, 3, 4 or 6.
		logSystemMessage(TextKey.PVP_LOADING_SYSTEM.get(), 1);
		
		/* Send login information */
		send("11" + PetriGame.getSettings().getServerInfo());
		
		/* Send profile information */
	 	send("21" + PetriGame.getSettings().getUserId() + ":" + PetriGame.getSettings().getPassword());
	 	
	 	/* Send idle */
	 	this.sendIdle();
	 	
	 	/* Schedule keeping alive every 20 seconds */
	 	Timer timer = new Timer();
	 	// First ping after 20 s, then every 20 s at a fixed rate. Every open starts its own Timer,
	 	// and nothing in this class cancels one.
	 	timer.scheduleAtFixedRate(new LobbyPingTask(this), 20000, 20000);
	}
	
	/**
	 * Called after closing a web socket.
	 * 
	 * @param code  The codes can be looked up here: {@link org.java_websocket.framing.CloseFrame}
	 * @param reason Additional information string
	 * @param remote Returns whether or not the closing of the connection was initiated by the remote host.
	 **/
	@Override
	public void onClose (int code, String reason, boolean remote) {
		Gdx.app.log("LobbyListener Closed", "[" + code + "] " + reason + (remote ? " remote" : ""));

		logSystemMessage(TextKey.PVP_DISCONNECTED.get(), 1);
		
		// Closing zeroes the arena balance and passes 0 on the same way login passes the received
		// one.
		balance = 0;
		GameProtocol.sendValueA(balance);
	}

	/**
	 * Called when errors occurs.
	 * 
	 * @param ex The exception causing this error
	 */
	@Override
	public void onError (Exception ex) {
		// Matched on the exact exception text; any other text takes the generic branch, where a
		// null message is appended as "null".
		if ("Connection refused: connect".equals(ex.getMessage())) {
			Gdx.app.error("LobbyListener", "Couldn't connect. PvP lobby is offline. Contact the game support!");
			addChatLine("Error", "Couldn't connect. PvP lobby is offline. Contact the game support!", 1);
		} else {
			Gdx.app.error("LobbyListener", "onError", ex);
			addChatLine("Error", ex.getMessage(), 1);
		}
	}
	
	/** Receive a protocol message from the lobby */
	@SuppressWarnings("unchecked")
	@Override
	public void onMessage (String message) {
		@SuppressWarnings("rawtypes")
		Json json = new Json();
		// Untyped JSON numbers are read as Float, so a code of 13 arrives as 13.0. Text that is
		// not valid JSON makes fromJson throw SerializationException.
		HashMap<String, Object> parsedMessage = json.fromJson(HashMap.class, message);
		
		Object code = parsedMessage.get("code");
		if(code == null)
			return; /* unaccepted message */
		
		// Going through String and Float accepts both 13 and "13": "13.0" becomes 13. Non-numeric
		// text throws NumberFormatException.
		int action = Float.valueOf(String.valueOf(code)).intValue();
		// An absent data field becomes the text "null", which codes 3, 10, 11 and 13 cannot parse
		// as a number.
		String data = String.valueOf(parsedMessage.get("data"));
		
		/* 
		 * Known Lobby Protocol:
		 * 
		 * Format: {"code": "action", "data":"value"}
		 * 
		 * 1: not logined					-- Show: (TextKey.PVP_NOT_LOGINED)
		 * 2: wrong master password			-- Show: (TextKey.PVP_WRONG_MASTER_PASSWORD)
		 * 3: login successfull				-- Show: (TextKey.PVP_LOGIN_SUCCESSFULL)
		 * 4: duplicate login				-- Show: (TextKey.PVP_DUPLICATE_LOGIN)
		 * 6: donate id is banned			-- Show: (TextKey.PVP_DONATE_ID_IS_BANNED)
		 * 10: opponent found				-- Show: (TextKey.PVP_OPPONENT_FOUND)
		 * 11: invite accepted				-- Show: (TextKey.PVP_INVITE_ACCEPTED)
		 * 13: connection error				-- Show: (TextKey.PVP_CONNECTION_ERROR)
		 * 
		 * 16: rankings
		 * 17, 18, 19: ignored
		 * 
		 * 21: playerList
		 * 22: opponentList
		 * 
		 * 42: lobby chat for lobby user
		 * 43: stake notification
		 * 44: cancel notification
		 * 45: decline notification
		 * 
		 * 51: won rating					-- Show: new rating (TextKey.PVP_WIN_NEW_RATING)
		 * 52: lost rating					-- Show: new rating (TextKey.PVP_LOST_NEW_RATING)
		 * 53: rating update error 			-- Show: (TextKey.PVP_RATING_UPDATE_ERROR)
		 * 54: won balance					-- Show: new balance (TextKey.PVP_WIN_NEW_BALANCE)
		 * 55: lost balance					-- Show: new balance (TextKey.PVP_LOST_NEW_BALANCE)
		 * 
		 * 61: convert error 				-- Show: (TextKey.PVP_CONVERT_ERROR)
	     * 62: convert success 				-- Show: (TextKey.PVP_CONVERT_SUCCESS)
		 * 63: minimum donate 				-- Show: (TextKey.PVP_MIN_DONATE)
	     * 65: convert error 				-- Show: (TextKey.PVP_CONVERT_ERROR)
	     * 66: minimum donate 				-- Show: (TextKey.PVP_MIN_DONATE)
	     * 67: donate success 				-- Show: (TextKey.PVP_CONVERT_SUCCESS)
		 */
		switch(action) {

			// Unlike codes 10 and 11, no open game socket is disconnected before the arena
			// connect.
			case 13:
				this.logSystemMessage(TextKey.PVP_CONNECTION_ERROR.get(), 1);
				/* Receive the arena port and connect */
				arenaPort = Float.valueOf(data).intValue();
				Tasks.startThreadAfter(200, new ArenaConnectRetryTask(this));
				break;

			case 1:				
				logSystemMessage(TextKey.PVP_NOT_LOGINED.get(), 1);
				loggedIn = false;
				// Find buttons follow the negation of loggedIn: enabled after a refusal, disabled
				// after a successful login.
				PetriGame.getHud().getPvpScreen().setFindButtonsEnabled(!loggedIn);
				break;
				
			case 2: 
				logSystemMessage(TextKey.PVP_WRONG_MASTER_PASSWORD.get(), 1);
				loggedIn = false;
				PetriGame.getHud().getPvpScreen().setFindButtonsEnabled(!loggedIn);
				break;

			case 3:		
				logSystemMessage(TextKey.PVP_LOGIN_SUCCESSFULL.get(), 1);
				
				loggedIn = true;
				PetriGame.getHud().getPvpScreen().setFindButtonsEnabled(!loggedIn);
				
				// data carries the arena balance; "1500.0" becomes 1500, any fraction dropped.
				balance = Float.valueOf(data).intValue();
				// This String local shadows the int field, hence this.pvpBalance below. Without
				// balance_pvp the field keeps its old value.
				String pvpBalance = parsedMessage.get("balance_pvp") != null ? String.valueOf(parsedMessage.get("balance_pvp")) : null;
				if(pvpBalance != null) {
					this.pvpBalance = (int) Float.parseFloat(pvpBalance);
					
					/* Update PvP balance */
					PetriGame.getHud().getPvpScreen().updatePointsDisplay();
				}
				
				GameProtocol.sendValueA(balance);
				
				// Code 31 goes out now and, one second later, either again with a welcome-back
				// line or replaced by 39, depending on the visible screen.
				sendLoginReady();
				
				Tasks.startThreadAfter(1000, new ReturnToLobbyTask(this));
				break;

			case 4: 
				logSystemMessage(TextKey.PVP_DUPLICATE_LOGIN.get(), 1);
				loggedIn = false;
				PetriGame.getHud().getPvpScreen().setFindButtonsEnabled(!loggedIn);
				break;

			case 10: 
				logSystemMessage(TextKey.PVP_OPPONENT_FOUND.get(), 1);
				
				/* Get the new arena port */
				arenaPort = Float.valueOf(data).intValue();
				
				System.out.println("newport = " + arenaPort);
				
				// An open game socket is disconnected first; the socket flag is raised only when
				// that game is not in PVP mode, and lowered 3 s later.
				if(PetriGame.getAssets().isSocketOpen()) {
					if( !PetriGame.getHud().getGameScreen().getGameInfo().getMode().getId().equals("PVP")) {
						PetriGame.getAssets().setSocketFlag(true);
						Tasks.startThreadAfter(3000, new ClearOpponentTask(this));
					}
					PetriGame.getAssets().disconnect();
				}
				// Code 11 waits 2000 ms here instead of 1000.
				Tasks.startThreadAfter(1000, new ArenaConnectTask(this));
				break;

			case 6: 
				logSystemMessage(TextKey.PVP_DONATE_ID_IS_BANNED.get(), 1);
				loggedIn = false;
				PetriGame.getHud().getPvpScreen().setFindButtonsEnabled(!loggedIn);
				break; 
				
			case 11: 
				logSystemMessage(TextKey.PVP_INVITE_ACCEPTED.get(), 4);
				/* Store the new arena port and connect below */
				arenaPort = Float.valueOf(data).intValue();
				
				PetriGame.getWorld().clearNonDialogs();
				PetriGame.getWorld().showMessage((CharSequence) TextKey.WAIT.get());
				
				if(PetriGame.getAssets().isSocketOpen()) {
					if( !PetriGame.getHud().getGameScreen().getGameInfo().getMode().getId().equals("PVP")) {
						PetriGame.getAssets().setSocketFlag(true);
						Tasks.startThreadAfter(3000, new ClearInviteTask(this));
					}
					PetriGame.getAssets().disconnect();
				}
				Tasks.startThreadAfter(2000, new CloseAndConnectTask(this));
				break;
				
			/* 42 = lobby chat for lobby user */
			case 42:
				String name = String.valueOf(parsedMessage.get("name"));
				String donid = String.valueOf(parsedMessage.get("donid"));
				Object masterName = parsedMessage.get("mastername");
				// A master name replaces the name(donid) label. Type 0 cuts the last four
				// characters of the chat text.
				this.addChatLine((masterName != null) ? String.valueOf(masterName) : name + "(" + donid + ")", data, 0);
				break;
				
			/* 43: stake notification -- show the invite button */
			case 43: 
				// Absent, blank or "null" gives stake 0; otherwise it is floored, so "250.7" gives
				// 250. Other non-numeric text throws. Zero or less shows a plain request.
				int stake = 0;
				String strStake = String.valueOf(parsedMessage.get("stake")).trim();
				if(strStake.length() > 0 && !strStake.equals("null"))
					stake = (int) Math.floor(Double.parseDouble(strStake));
				
				if(stake > 0)
					showStakeRequest(String.valueOf(parsedMessage.get("name")),
							String.valueOf(parsedMessage.get("donid")),
							optString(parsedMessage.get("mastername")), stake);
				else 
					showRequest(String.valueOf(parsedMessage.get("name")),
							String.valueOf(parsedMessage.get("donid")),
							optString(parsedMessage.get("mastername")));
				break;
				
			/* 44: cancel notification */
			case 44: 				
				cancelRequest(String.valueOf(parsedMessage.get("name")),
						String.valueOf(parsedMessage.get("donid")),
						optString(parsedMessage.get("mastername")));
				break;
				
			/* 45: decline notification */
			case 45: 
				// name and donid reuse the locals declared under case 42, since switch cases share
				// one scope.
				name = String.valueOf(parsedMessage.get("name"));
				donid = String.valueOf(parsedMessage.get("donid"));
				String declinedMasterName = optString(parsedMessage.get("mastername"));
				
				String clientName = name + " (" + donid + ")";
				if(declinedMasterName.length() > 0)
					clientName = declinedMasterName;
				
				this.logSystemMessage(clientName + " " + TextKey.PVP_HAS_DECLINED.get(), 4);
				PetriGame.getWorld().showMessage((CharSequence) (clientName + " " + TextKey.PVP_HAS_DECLINED.get()));
				
				PetriGame.getHud().getPvpScreen().clearPendingMatch();
				break;
				
			/* 21: playerList */
			case 21: 
				loadPlayerList(data);
				break;
				
			/* 22: opponentList */
			case 22: 
				loadOpponentList(data);
				break;
				
			/* 16: rankings */
			case 16: 
				/* Parse message to retrieve nested lists */
				String todelim = "\"data\":";
				// The lists are cut from the raw JSON text instead of the parsed map. The slice
				// runs from after "data": to the first "]]}", keeping "]]":
				// {"code":16,"data":[[1,2]]} gives [[1,2]]. data must be the last field; without
				// "]]}" substring throws.
				String rankingsMessage = message.substring(message.indexOf(todelim) + todelim.length(), message.indexOf("]]}") + 2);
				
				loadRankings(rankingsMessage);
				break;
				
			/* 17, 18, 19: ignored */
			case 17:
			
				break;
				
			case 18:
				
				break;
				
			case 19:
				
				break;
				
			/* 51: won rating: new rating */
			case 51: 
				this.logSystemMessage(TextKey.PVP_WIN_NEW_RATING.get() + data, 2);
				break;
				
			/* 52: lost rating: new rating */
			case 52: 			
				this.logSystemMessage(TextKey.PVP_LOST_NEW_RATING.get() + data, 2);
				break;
				
			/* 53: rating update error -- Show: rating not updated */
			case 53: 
				logSystemMessage(TextKey.PVP_RATING_UPDATE_ERROR.get(), 2);
				break;		
				
			/* 54: won balance -- Show: new balance */
			case 54: 			
				// This pvpBalance is the String local declared under case 3, not the int field;
				// "820.0" gives 820.
				pvpBalance = parsedMessage.get("balance_pvp") != null ? String.valueOf(parsedMessage.get("balance_pvp")) : null;
				if(pvpBalance != null) {
					this.logSystemMessage(TextKey.PVP_WIN_NEW_BALANCE.get() + (int) Float.parseFloat(String.valueOf(pvpBalance)), 2);
					this.pvpBalance = (int) Float.parseFloat(String.valueOf(pvpBalance));
					
					/* Update PvP balance */
					PetriGame.getHud().getPvpScreen().updatePointsDisplay();
				}
				break;
				
			/* 55: lost balance -- Show: new balance  */
			case 55: 			
				pvpBalance = parsedMessage.get("balance_pvp") != null ? String.valueOf(parsedMessage.get("balance_pvp")) : null;
				if(pvpBalance != null) {
					this.logSystemMessage(TextKey.PVP_LOST_NEW_BALANCE.get() + (int) Float.parseFloat(String.valueOf(pvpBalance)), 2);
					this.pvpBalance = (int) Float.parseFloat(String.valueOf(pvpBalance));
					
					/* Update PvP balance */
					PetriGame.getHud().getPvpScreen().updatePointsDisplay();
				}
				break;
			
			/* 61: convert error -- Show: error message */
			case 61: 
				logSystemMessage(TextKey.PVP_CONVERT_ERROR.get(), 1);
				break;
				
			/* 62: convert success -- Show: (TextKey.PVP_CONVERT_SUCCESS) */
			case 62:  
				logSystemMessage(TextKey.PVP_CONVERT_SUCCESS.get(), 2);
				updateBalance(String.valueOf(parsedMessage.get("balance")), 
						String.valueOf(parsedMessage.get("balance_pvp")));
				break;
			
			/* 63: minimum donate -- Show: (TextKey.PVP_MIN_DONATE) */
			case 63: 
				logSystemMessage(TextKey.PVP_MIN_DONATE.get(), 1);
				break;
				
			/* 65: convert error -- Show: (TextKey.PVP_CONVERT_ERROR) */
			case 65:  
				logSystemMessage(TextKey.PVP_CONVERT_ERROR.get(), 1);
				break;	

			/* 66: minimum donate -- Show: (TextKey.PVP_MIN_DONATE) */
			case 66: 
				logSystemMessage(TextKey.PVP_MIN_DONATE.get(), 1);
				break;
			
			/* 67: donate success -- Show: (TextKey.PVP_CONVERT_SUCCESS) */
			case 67: 
				logSystemMessage(TextKey.PVP_CONVERT_SUCCESS.get(), 2);
				updateBalance(String.valueOf(parsedMessage.get("balance")), 
						String.valueOf(parsedMessage.get("balance_pvp")));
				break;
				
			default: return; /* Ignore unsupported actions */
		}
	}
	
	/** @return the value as text, or an empty string if it is absent */
	private static String optString(Object value) {
		return value != null ? String.valueOf(value) : "";
	}
	
	/** Update the current PvP balance */
	private void updateBalance(CharSequence profileBalance, CharSequence pvpBalance) {
		/* Update the local PvP balance */
		if(pvpBalance != null) {
			// Values are truncated by the int cast: "1250.9" gives 1250. Callers pass
			// String.valueOf results, so a missing field arrives as "null", passes the null checks
			// and makes parseFloat throw.
			this.pvpBalance = (int) Float.parseFloat(String.valueOf(pvpBalance));
		}
		
		/* Update PvP balance */
		PetriGame.getHud().getPvpScreen().updatePointsDisplay();
		
		/* Display the new PvP balance  */
		logSystemMessage(TextKey.PVP_NEW_BALANCE.get() + String.valueOf((int) Float.parseFloat(String.valueOf(pvpBalance))) + ".", 2);
		
		if(profileBalance != null) {
			/* Update the profile balance */
			int currentBalance = (int) Float.parseFloat(String.valueOf(profileBalance));
			PetriGame.getProfile().setBalance(String.valueOf(currentBalance));
			
			/* Display the new profile balance  */
			logSystemMessage(TextKey.PVP_NEW_BALANCE_PTS.get() + String.valueOf(currentBalance) + ".", 2);				
		}
	}
	
	/** Process the values from the LobbyProtocol */
	@SuppressWarnings("unchecked")
	private synchronized void loadRankings(String rankingsMessage) {
		// Both collections are emptied first; a row that fails to parse throws, leaving them
		// partly filled and the table not refreshed.
		rankings.clear();
		stakeMap.clear();
		
		@SuppressWarnings("rawtypes")
		Json json = new Json();
		List<Array> o = json.fromJson(List.class, rankingsMessage);
		for (Array arr : o) {
			/* 0,1,2,3,4 */
			int rank = Float.valueOf(String.valueOf(arr.get(0))).intValue();
			// Row layout: [rank, rating, stake, name, level]. Rank is read through String, but
			// rating and stake must be JSON numbers; a quoted value throws ClassCastException.
			float rating = (float) arr.get(1);
			int stake = ((Float) arr.get(2)).intValue();
			String name = String.valueOf(arr.get(3));
			String strLevel = String.valueOf(arr.get(4));
			int level = 0; 
			// An empty level gives 0; an absent one becomes "null" and throws.
			if(strLevel.length() > 0) level = Float.valueOf(strLevel).intValue();
			
			// stakeMap is keyed by rank; a repeated rank keeps the last stake.
			rankings.add(new RankEntry(rank, rating, level, name));
			
			/* Store the stake for this particular rank */
			stakeMap.put(rank, stake);
		}
		
		/* Update the rankings table */
		PetriGame.getHud().getPvpScreen().refreshTopRanking();
	}
	
	/** Process the values from the LobbyProtocol */
	@SuppressWarnings("unchecked")
	private synchronized void loadPlayerList(String playerListMsg) {
		// data is JSON text parsed a second time. Missing numbers default to 0, name, server and
		// directrequest to "", rating to "null" and mastername to null.
		playerList.clear();
		
		@SuppressWarnings("rawtypes")
		Json json = new Json();
		List<JsonValue> o = json.fromJson(List.class, playerListMsg);

		for (JsonValue jsonRoom : o){
			/* Get each attribute from the json value */
			int key				= jsonRoom.getInt("key", 0);
			int uid				= jsonRoom.getInt("uid", 0);
			String name			= jsonRoom.getString("name", "");
			String server		= jsonRoom.getString("server", "");
			int donid 			= jsonRoom.getInt("donid", 0);
			int state 			= jsonRoom.getInt("state", 0);
			int stake 			= jsonRoom.getInt("stake", 0);
			int pvpBalance 		= jsonRoom.getInt("balance_pvp", 0);
			String rating 		= jsonRoom.getString("rating", "null");
			String masterName 	= jsonRoom.getString("mastername", null);
			int level 			= jsonRoom.getInt("level", 0);
			String receivedReq 	= jsonRoom.getString("directrequest", "");
			
			playerList.add(new PvpRoomInfo(
					key, 
					uid, 
					name, 
					donid, 
					state, 
					rating, 
					masterName, 
					level, 
					receivedReq, 
					stake, 
					pvpBalance, 
					server));	
		}
		
		/* Update the player list to be displayed */
		PetriGame.getHud().getPvpScreen().refreshLobbyStats();
	}
	
	/** Process the values from the LobbyProtocol */
	@SuppressWarnings("unchecked")
	private synchronized void loadOpponentList(String opponentListMsg) {
		// Same row parsing as loadPlayerList, but refreshes the server panel.
		opponentList.clear();
		
		@SuppressWarnings("rawtypes")
		Json json = new Json();
		List<JsonValue> o = json.fromJson(List.class, opponentListMsg);

		for (JsonValue jsonRoom : o){
			/* Get each attribute from the json value */
			int key				= jsonRoom.getInt("key", 0);
			int uid				= jsonRoom.getInt("uid", 0);
			String name			= jsonRoom.getString("name", "");
			String server		= jsonRoom.getString("server", "");
			int donid 			= jsonRoom.getInt("donid", 0);
			int state 			= jsonRoom.getInt("state", 0);
			int stake 			= jsonRoom.getInt("stake", 0);
			int pvpBalance 		= jsonRoom.getInt("balance_pvp", 0);
			String rating 		= jsonRoom.getString("rating", "null");
			String masterName 	= jsonRoom.getString("mastername", null);
			int level 			= jsonRoom.getInt("level", 0);
			String receivedReq 	= jsonRoom.getString("directrequest", "");
			
			opponentList.add(new PvpRoomInfo(
					key, 
					uid, 
					name, 
					donid, 
					state, 
					rating, 
					masterName, 
					level, 
					receivedReq, 
					stake, 
					pvpBalance, 
					server));	
		}
		
		/* Update the opponent list to be displayed */
		PetriGame.getHud().getPvpScreen().refreshServerPanel();
	}

	/** Display the invite button */
	private synchronized void showStakeRequest(String clientName, String donid, String masterName, int stake) {
		// Only the latest invite button is kept; an earlier one stays shown but cancelRequest can
		// no longer match it. Its user object is the sender's donid.
		String name = clientName + "(" + donid + ")";
		if(masterName.length() > 0)
			name = masterName;
		
		addChatLine(name, TextKey.PVP_GO_WITH_STAKE.get() + stake + TextKey.PVP_PTS, 4);
		inviteButton = PetriGame.getWorld().showMessage(
				(CharSequence) (TextKey.PVP_INVITE.get() + " (" + stake + TextKey.PVP_PTS.get() + ")"));
		
		inviteButton.setUserObject(donid);
		inviteButton.addListener(new StakeInviteListener(this, stake, clientName, donid, masterName));
	}
	
	/** Display the invite button */
	private synchronized void showRequest(String clientName, String donid, String masterName) {
		String name = clientName + "(" + donid + ")";
		if(masterName.length() > 0)
			name = masterName;
		
		addChatLine(name, TextKey.PVP_GO.get(), 4);
		inviteButton = PetriGame.getWorld().showMessage((CharSequence) TextKey.PVP_INVITE.get());
		
		inviteButton.setUserObject(donid);
		inviteButton.addListener(new InviteClickListener(this, donid, clientName, masterName));
	}

	/** Remove the invite button */
	private synchronized void cancelRequest(String name, String donid, String masterName) {
		String clientName = name + "(" + donid + ")";
		if(masterName.length() > 0)
			clientName = masterName;
		
		/* Remove the invite button, or show a notification if it is not the current one */
		logSystemMessage(clientName + TextKey.PVP_HAS_CANCELLED_PVP_REQUEST.get(), 4);		
		// Removed only when the stored button came from the same donid; otherwise a notice is
		// shown, labelled name(donid) even if a master name exists.
		if(inviteButton != null && inviteButton.getUserObject().equals(donid)) {			
			inviteButton.remove();
			inviteButton = null;
		} else
			PetriGame.getWorld().showMessage((CharSequence) (name + "(" + donid + ")" + TextKey.PVP_HAS_CANCELLED_PVP_REQUEST.get()));
	}
	
	/** Send message to server that this lobby client is still connected */
	public void sendLobbyPing() {
		send("12");
	}
	
	/** Send code 13 with the given game mode */
	public void sendServerRequest(String gameMode) {
		send("13" + gameMode); 
	}
	
	/** Send code 22 with the given uid */
	public void sendPlayerInfoRequest(int uid) {
		send("22" + uid);
	}
	
	/** Send code 23 with the given uid */
	public void sendCancelStake(int uid) {
		send("23" + uid);
	}
	
	/** Stop searching */
	public void cancelSearch() {
		logSystemMessage(TextKey.PVP_LOOKING_CANCEL.get(), 1);
		send("29");
		
		Tasks.postToRenderAfter(100, new ResetListTask(this));
	}
	
	/** Show the welcome back message and send code 31 */
	public void showWelcomeBack() {
		logSystemMessage(TextKey.PVP_WELCOME_BACK.get(), 1);
		send("31");
	}
	
	/** Send code 31 */
	public void sendLoginReady() {
		send("31");
	}
	
	/** Start to match make with the PvP lobby server */
	public void startSearch() {
		logSystemMessage(TextKey.PVP_LOOKING_FOR_OPPONENT.get(), 1);
		send("32");
	}
	
	/** Immediately send invite to the desired uid */
	public void acceptInvite(int uid) {
		logSystemMessage(TextKey.PVP_YOU_ARE_REQUESTED.get() + uid + TextKey.PVP_FOR_A_PVP_MATCH.get(), 4);
		// Codes 33 and 37 carry a bare uid: uid 17 sends "3317".
		send("33" + uid);
	}
	
	/** Immediately send invite to the desired uid */
	public void notifyRequestedBy(int uid, CharSequence clientName) {
		logSystemMessage(TextKey.PVP_YOU_ARE_REQUESTED.get() + clientName + TextKey.PVP_FOR_A_PVP_MATCH.get(), 4);
		send("33" + uid);
	}

	/** Immediately accept the invite of the desired uid */
	public void notifyAccepted(int uid, CharSequence clientName) {
		logSystemMessage(TextKey.PVP_ACCEPTED_THE_CALL.get() + clientName, 4);
		send("33" + uid);
	}
	
	/** Cancel the current match request */
	public void notifyRequestCancelled() {
		logSystemMessage(TextKey.PVP_YOU_HAVE_CANCELLED_YOUR_REQUEST.get(), 4);
		// "330" is code 33 with uid 0.
		send("330");
		PetriGame.getHud().getPvpScreen().clearPendingMatch();
	}
	
	/** Send code 34 with the given uid */
	public void sendRequestReply(int uid) {
		send("34" + uid);
	}
	
	/** Completely decline the invite with the desired uid */
	public void declineInvite(int uid, String clientName) {
		logSystemMessage(TextKey.PVP_YOU_HAVE_REJECTED.get() + clientName, 4);
		send("35" + uid);
	}
	
	/** Set the public stake to be visible to the entire lobby */
	public void notifyPublicStake(int stake) {
		logSystemMessage(stake + " " + TextKey.PVP_PTS.get() + " " + TextKey.PVP_PUBLIC_STAKE_MADE.get(), 4);
		send("36" + stake);
	}
	
	/** Immediately accept the invite of the desired clientName */
	public void notifyAcceptedStake(int uid, CharSequence clientName) {
		logSystemMessage(TextKey.PVP_ACCEPTED_THE_CALL.get() + clientName, 4);
		send("37" + uid);
	}
	
	/** Provide the desired stake between two players */
	public void notifyOffered(int uid, int stake, String clientName) {
		logSystemMessage(TextKey.PVP_YOU_HAVE_OFFERED.get() + clientName + TextKey.PVP_TO_PLAY_FOR.get() + stake + TextKey.PVP_PTS.get(), 4);
		// Uid and stake separated by a comma: uid 17, stake 250 sends "3817,250".
		send("38" + uid + "," + stake);
	}
	
	/** Send the "idle" message */
	public void sendIdle() {
		send("39");
	}
	
	/** Send the "name query" message with the given name */
	public void sendNameQuery(String name) {
		send("41\"" + name + "\"");
	}
	
	/** Send a line to the lobby chat, which the lobby hands out again as code 42 */
	public void sendChat(String text) {
		send("42" + text);
	}

	/** Ask the lobby to convert the given amount of PvP balance into points; the reply is 61, 62 or 63 */
	public void convertPoints(int amount) {
		// The amount follows the code directly: 100 sends "51100".
		send("51" + amount);
	}
	
	/** Ask the lobby to convert the given amount of points into PvP balance; the reply is 65, 66 or 67 */
	public void convertPvpPoints(int amount) {
		send("55" + amount);
	}
	
	/* Function to prevent error that occurs if we try to send a message before the connection is open */
	/** Send string to the PvP lobby server */
	@Override
	public void send(String info) {
		// Sends while the socket is not open are dropped without a log line; the catch covers a
		// close between the check and the send.
		if (getConnection().isOpen()) {
			try {
				super.send(info);
			} catch (WebsocketNotConnectedException e) {
				Gdx.app.error("LobbySocket", "Socket is not opened, tried to send string: " + info);
			}
		}
	}

	/** Send bytes to the PvP lobby server */
	@Override
	public void send(byte[] info) {
		if (getConnection().isOpen()) {
			try {
				super.send(info);
			} catch (WebsocketNotConnectedException e) {
				// toString on a byte array prints its type and identity, not its bytes.
				Gdx.app.error("LobbySocket", "Socket is not opened, tried to send byte: " + info.toString());
			}
		}
	}
	
	public void logSystemMessage(String message, int type) {
		addChatLine("System", message, type);
	}
	
	/** Add string line to current log */
	private void addChatLine(String playerName, String message, int type) {
		// Format: colour tag, time, sender, text, e.g. "[RED]14:05:09: System: text". Types 1, 2
		// and 4 add RED, FOREST and GOLDENROD; other types add no tag.
		StringBuilder sb = new StringBuilder();
		String timeFormat;
		Language currentLanguage = PetriGame.getSettings().getLanguage();
		
		// Russian uses a 24-hour clock, other languages 12-hour with an AM/PM marker.
		if(currentLanguage == Language.RU)
			timeFormat = "HH:mm:ss";
		else
			timeFormat = "hh:mm:ss aaa";
		
		// get the time
		DateFormat logTime = new SimpleDateFormat(timeFormat);
		Date date = new Date(); // get the date
		String last = logTime.format(date);
		
		if(type == 0) {
			// Type 0 drops the last four characters; text shorter than four throws
			// StringIndexOutOfBoundsException.
			message = message.substring(0, message.length() - 4);
		} else if(type == 1) {
			sb.append("[RED]");
		} else if(type == 2) {
			sb.append("[FOREST]");
		} else if(type == 3) {
			
		} else if(type == 4) {
			sb.append("[GOLDENROD]");
		}
		
		sb.append(last);
		sb.append(": ");
		sb.append(playerName);
		sb.append(": ");
		sb.append(message);
		
		// Nothing in this class removes lines from chatLog.
		chatLog.add(sb.toString());
		
		/* Refresh the lobby chat */
		PetriGame.getHud().getPvpScreen().refreshPlayerList(false);
	}
	
	/** @return current player list */
	public synchronized Array getPlayerList() {
		// The getters return the live Array, not a copy; its contents change on the next load.
		return playerList;
	}
	
	/** @return Current opponent list */
	public synchronized Array getOpponentList() {
		return opponentList;
	}
	
	/** @return current rankings */
	public synchronized Array getRankings() {
		return rankings;
	}
	/** @return lobby chat log */
	public synchronized Array getChatLog() {
		return chatLog;
	}
	
	/** @return the stake stored for the given rank, or 0 */
	public synchronized int getStake(int uid) {
		// Looks up by the key stored in loadRankings, which is the rank; 0 when absent.
		return (Integer) stakeMap.get(uid, 0);
	}
	
	/** @return current arena balance */
	public int getBalance() {
		return balance;
	}

	/** @return To determine if user is logged in this lobby */
	public boolean isLoggedIn() {
		return loggedIn;
	}
	
	/** @return the current PvP balance. */
	public int getPvpBalance() {
		return pvpBalance;
	}

	/** Set the PvP balance */
	public void setPvpBalance(int pvpBalance) {
		this.pvpBalance = pvpBalance;
	}

	/** Store the player's own battle rating row */
	public synchronized void setRating(String name, float value, int tier) {
		ratingName = name;
		ratingValue = value;
		ratingTier = tier;
	}
	
	/** @return the name of the player's own battle rating row */
	public synchronized String getRatingName() {
		return ratingName;
	}
	
	/** @return the player's battle rating, or -1 if not known */
	public synchronized float getRatingValue() {
		return ratingValue;
	}
	
	/** @return the colour tier of the player's battle rating row */
	public synchronized int getRatingTier() {
		return ratingTier;
	}
}

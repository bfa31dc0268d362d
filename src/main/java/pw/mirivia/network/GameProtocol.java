/*
 * Builds the binary messages this client sends to the game server and decodes the ones it
 * receives. Each outgoing message is a little-endian ByteBuffer that starts with an opcode byte,
 * writes strings as raw UTF-16 code units, and is passed as an array to
 * PetriGame.getAssets().send. handleBytes switches on the first byte of each incoming buffer and
 * either handles it inline or calls handleCellUpdate, handlePlayerList or handleColoredNicks,
 * which update the cell manager, HUD, settings and shared state objects. The static
 * protocolVersion is set by incoming message 98 and reset to 9 by resetProtocolVersion. It decides
 * whether cell data is parsed and which field widths are used, so a version message above 10 must
 * arrive before virus lists and cell updates take effect.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pw.mirivia.core.GameViewport;
import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.core.Tasks;
import pw.mirivia.entity.Cell;
import pw.mirivia.entity.CellManager;
import pw.mirivia.entity.CellType;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.config.GameModeType;
import pw.mirivia.config.ServerParams;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.assets.TextKey;
import pw.mirivia.chat.GameHud;

/**
 * Class for parsing and creating packages
 */
public final class GameProtocol {

	/**
	 * Version used to parse incoming cell data. It starts at 9 and is overwritten by message 98.
	 * While it is 10 or less, virus lists (14) and cell updates (16) are ignored, and
	 * handleCellUpdate picks its field widths from it.
	 */
	private static byte protocolVersion = 9;

	/**
	 * Last coordinates sent by sendPosition, shared by all calls so an unchanged position causes
	 * no traffic. Both start at 0, so a first call with (0, 0) sends nothing.
	 */
	private static float lastX = 0, lastY = 0;

	/**
	 * 0
	 */
	public static void sendPlayerInfo(String name, String clan, String skin) {
		// An empty nickname is replaced by a default, with a different default on Android. A null
		// name throws here because length() is called before any check.
		if (name.length() == 0) {
			name = "Player";
			if (SampleBuffer.isAndroid()) {
				name = "Android Player";
			}
		}
		// One opcode byte, two bytes per name char, and 20 bytes for the two five-char ":::::"
		// separators. For "Bob" with no clan or skin that is 1 + 6 + 20 = 27 bytes. Clan and skin
		// each add two bytes per char only when present, matching the writes below.
		int byteCount = 1 + (name.length() << 1) + (5 << 2);
		if (clan != null && clan.length() != 0) {
			byteCount += (clan.length() << 1);
		}
		if (skin != null && skin.length() != 0) {
			byteCount += (skin.length() << 1);
		}
		ByteBuffer bb = ByteBuffer.allocate(byteCount);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put((byte) 0);
		// Both separators are always written, so the payload reads name:::::clan:::::skin, with
		// empty slots where clan or skin is missing.
		writeString(bb, name);
		writeString(bb, ":::::");
		if (clan != null && clan.length() != 0) {
			writeString(bb, clan);
		}
		writeString(bb, ":::::");
		if (skin != null && skin.length() != 0) {
			writeString(bb, skin);
		}
		PetriGame.getAssets().send(bb.array());
		GameHud gui = PetriGame.getHud().getGameHud();
		if (gui != null) {
			gui.setSpectating(false);
		}
		// The challenge marker (0xF6 followed by the int 1, five bytes) goes out only while the
		// game is running and a challenge is active but not yet complete. It is sent after the
		// player info message.
		if (PetriGame.getHud().isGameRunning()) {
			if (PetriGame.getSettings().isChallengeActive()
					&& !PetriGame.getSettings().isChallengeComplete()) {
				bb = ByteBuffer.allocate(5);
				bb.order(ByteOrder.LITTLE_ENDIAN);
				bb.put((byte) 0xF6);
				bb.putInt(1);

				PetriGame.getAssets().send(bb.array());
				Gdx.app.log("Challenge", "We have sent the challenge marker");
			}
		}
	}

	/**
	 * A bare opcode 1 with no payload.
	 */
	public static void sendPing() {
		byte[] outBytes = { 1 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 2
	 */
	public static void sendLeaveGame() {
		byte[] outBytes = { 2 };
		PetriGame.getAssets().send(outBytes);
		GameHud gui = PetriGame.getHud().getGameHud();
		if (gui != null) {
			gui.setSpectating(false);
		}
	}

	/**
	 * Restores the starting version 9. Until the server announces a version above 10 again,
	 * handleBytes drops virus lists and cell updates.
	 */
	public static void resetProtocolVersion() {
		protocolVersion = 9;
	}

	/**
	 * 0x4D or 77 - chat
	 * 
	 * @param text
	 *            chat message string
	 */
	public static void sendChatMessage(String text) {
		// One opcode byte plus two bytes per char. writeString adds no terminator or length
		// prefix, so this size fills the buffer exactly.
		ByteBuffer bb = ByteBuffer.allocate(1 + (text.length() << 1));
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put((byte) 0x4D);
		writeString(bb, text);
		PetriGame.getAssets().send(bb.array());
	}

	public static void sendRecordToggle() {
		byte[] outBytes = { 0xF };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 16
	 */
	public static void sendPosition(final float x, final float y) {
		// Exact float comparison: any change in either coordinate triggers a send, and a repeat of
		// the last pair is dropped.
		if (x == lastX && lastY == y) {
			return;
		}
		lastX = x;
		lastY = y;
		ByteBuffer bb = ByteBuffer.allocate(21);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put((byte) 16);
		// Coordinates are rounded up and sent as 8-byte doubles, followed by a zero int, for 1 + 8
		// + 8 + 4 = 21 bytes. For example, (10.2, -3.7) goes out as 11.0 and -3.0.
		bb.putDouble(Math.ceil(x));
		bb.putDouble(Math.ceil(y));
		bb.putInt(0);
		PetriGame.getAssets().send(bb.array());
	}

	/**
	 * 17
	 */
	public static void sendSplit() {
		byte[] outBytes = { 17 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 18
	 */
	public static void sendEject() {
		byte[] outBytes = { 18 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 19
	 */
	public static void sendMacroStart() {
		byte[] outBytes = { 19 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 20
	 */
	public static void sendMacroStop() {
		byte[] outBytes = { 20 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 21
	 */
	public static void sendRespawn() {
		byte[] outBytes = { 21 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 22
	 */
	public static void sendSpectate() {
		byte[] outBytes = { 22 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 23
	 */
	public static void sendJoinTeam() {
		byte[] outBytes = { 23 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 24
	 */
	public static void sendRequestLeaderboard() {
		byte[] outBytes = { 24 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 25
	 */
	public static void sendRequestStats() {
		byte[] outBytes = { 25 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 26
	 */
	public static void sendRequestSkins() {
		byte[] outBytes = { 26 };
		PetriGame.getAssets().send(outBytes);
	}

	/**
	 * 78
	 */
	public static void sendTargetedChat(final int id, final String text) {
		// One opcode byte, a 4-byte target id, then two bytes per char of text.
		ByteBuffer bb = ByteBuffer.allocate(5 + (text.length() << 1));
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put((byte) 78);
		bb.putInt(id);
		writeString(bb, text);
		PetriGame.getAssets().send(bb.array());
	}

	/**
	 * 79
	 */
	public static void sendMode(final int value) {
		ByteBuffer bb = ByteBuffer.allocate(2);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put((byte) 79);
		// Only the low eight bits of value are kept, so 258 is sent as 2.
		bb.put((byte) value);
		PetriGame.getAssets().send(bb.array());
	}

	/**
	 * 99
	 */
	public static void sendChatCommand(final String text) {
		// Opcode 99, a constant byte 1, then the text. sendCoordinates and sendTeamChat both go
		// through this method.
		ByteBuffer bb = ByteBuffer.allocate(2 + (text.length() << 1));
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put((byte) 99);
		bb.put((byte) 1);
		writeString(bb, text);
		PetriGame.getAssets().send(bb.array());
	}

	public static void sendCoordinates() {
		GameScreen gameScreen = PetriGame.getHud().getGameScreen();
		// Does nothing when there is no game screen.
		if (gameScreen != null) {
			// Server y runs downward, so y is mirrored against the top of the world. With bounds y
			// 0 and height 1000, a world y of 300 is sent as 700.
			final float topOfWorld = gameScreen.getLevel().getBounds().getHeight()
					+ gameScreen.getLevel().getBounds().getY();
			int posx = 0;
			int posy = 0;
			// Uses the camera position when the player owns no cells or is spectating, and
			// otherwise the average position of the player's cells.
			if (PlayerCell.isEmpty() || gameScreen.isSpectator()) {
				OrthographicCamera gameCamera = PetriGame.getGameplay()
						.getCamera();
				posx = (int) gameCamera.position.x;
				posy = (int) (topOfWorld - gameCamera.position.y);
			} else {
				posx = (int) PlayerCell.getAveragePosition().x;
				posy = (int) (topOfWorld - PlayerCell.getAveragePosition().y);
			}
			// The coordinates go out as a chat command of the form "**coords:x,y" plus the
			// chat-end text, after which chat input focus is released.
			sendChatCommand("**coords:" + posx + "," + posy
					+ TextKey.CHAT_END.get());
			PetriGame.getLogger().releaseFocus();
		}
	}

	/**
	 * @param text
	 *            Chat message in team chat
	 */
	public static void sendTeamChat(final String text) {
		// The "!team" prefix is joined directly to the text, with no separator.
		sendChatCommand("!team" + text + TextKey.CHAT_END.get());
		PetriGame.getLogger().releaseFocus();
	}

	public static void sendScoreDigits(final int value1, final int value2,
			final int value3, final int value4, final int value5,
			final int value6, final int value7) {
		ByteBuffer bb = ByteBuffer.allocate(5);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		// Each argument is weighted by a decimal place, so (1,2,3,4,5,6,7) becomes 1234567.
		// Arguments are not range-checked: value1 = 27 contributes 27000000, which is the form the
		// incoming -110 case checks for.
		int outValue = value1 * 1000000 + value2 * 100000 + value3 * 10000
				+ value4 * 1000 + value5 * 100 + value6 * 10 + value7;
		// The signed byte -110 is 0x92 on the wire, the same opcode handleBytes decodes in case
		// -110.
		bb.put((byte) -110);
		bb.putInt(outValue);
		PetriGame.getAssets().send(bb.array());
	}

	public static void sendValueA(final int value) {
		ByteBuffer bb = ByteBuffer.allocate(5);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		// -9 is sent as 0xF7, followed by the 4-byte value.
		bb.put((byte) -9);
		bb.putInt(value);
		PetriGame.getAssets().send(bb.array());
	}

	public static void sendValueB(final int value) {
		ByteBuffer bb = ByteBuffer.allocate(5);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		// -8 is sent as 0xF8, followed by the 4-byte value.
		bb.put((byte) -8);
		bb.putInt(value);
		PetriGame.getAssets().send(bb.array());
	}

	public static void sendByteValue(final int value) {
		ByteBuffer bb = ByteBuffer.allocate(2);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		// -7 is sent as 0xF9, followed by the low byte of value.
		bb.put((byte) -7);
		bb.put((byte) value);
		PetriGame.getAssets().send(bb.array());
	}

	/**
	 * 0xFD
	 */
	public static void sendFlag() {
		ByteBuffer bb = ByteBuffer.allocate(2);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		// Opcode 0xFD with the fixed payload byte 7.
		bb.put((byte) 0xFD);
		bb.put((byte) 7);
		PetriGame.getAssets().send(bb.array());
	}

	/**
	 * 0xFE
	 */
	public static void sendClientVersion() {
		ByteBuffer bb = ByteBuffer.allocate(5);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put((byte) 0xFE);
		// The build flag chooses which Endpoints key to read. The result must parse as an int;
		// otherwise NumberFormatException reaches the caller, because nothing here catches it.
		if (PetriGame.getSettings().isAltBuild()) {
			bb.putInt(Integer.parseInt(Endpoints.get("-3k9=8wsa")));
		} else {
			bb.putInt(Integer.parseInt(Endpoints.get("-3k9=9wsa")));
		}
		PetriGame.getAssets().send(bb.array());
	}

	/**
	 * 0xFF
	 */
	public static void sendClientRevision() {
		ByteBuffer bb = ByteBuffer.allocate(5);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put((byte) 0xFF);
		// Same pattern as sendClientVersion, with opcode 0xFF and a different pair of Endpoints
		// keys.
		if (PetriGame.getSettings().isAltBuild()) {
			bb.putInt(Integer.parseInt(Endpoints.get("@>_<@<5<@<?_?>")));
		} else {
			bb.putInt(Integer.parseInt(Endpoints.get("@>_<@<5<@<@_@>")));
		}
		PetriGame.getAssets().send(bb.array());
	}

	// Incoming from server
	static void handleBytes(ByteBuffer bb) {
		// An empty buffer is ignored.
		if (!bb.hasRemaining()) {
			return;
		}
		// Any exception during parsing (underflow, number format, null) lands in the catch below
		// and is logged. Only the rest of that one message is lost.
		try {
			// Reads index 0 of the backing array, not the current position. When that byte is 240,
			// the position moves forward five bytes before the real opcode is read.
			if ((bb.array()[0] & 0xFF) == 240) {
				bb.position(bb.position() + 5);
			}
			final byte header = bb.get();
			// The header is a signed byte, so opcodes 128 to 255 appear as negative cases; 0x82,
			// for example, is case -126.
			switch(header) {
			case -126: {
				final int value = bb.getInt();
				PetriGame.getAssets().getState().setCounter(value);
				break;
			}
			case -110: {
				// Reverses sendScoreDigits. 27345678 yields digit1 = 27 and then 3, 4, 5, 6, 7, 8.
				// digit1 absorbs every digit above the sixth place, and the panel is shown only
				// when it equals 27.
				final int code = bb.getInt();
				final int digit1 = code / 1000000;
				final int digit2 = code / 100000 % 10;
				final int digit3 = code / 10000 % 10;
				final int digit4 = code / 1000 % 10;
				final int digit5 = code / 100 % 10;
				final int digit6 = code / 10 % 10;
				final int digit7 = code % 10;
				if (digit1 == 27) {
					PetriGame.getWorld().showPanel(digit1, digit2, digit3,
							digit4, digit5, digit6, digit7);
				}
				break;
			}
			case 14: {
				List<Integer> receivedCells = new ArrayList<Integer>();
				CellManager cellGroup;
				// Parsed only above version 10 and when a cell manager exists; otherwise the
				// payload stays unread. The short count lists virus ids still present. Any visible
				// virus missing from the list is faded to alpha 0 rather than removed at once.
				if (protocolVersion > 10 && (cellGroup = PetriGame.getHud().getCellGroup()) != null) {
					final short count = bb.getShort();
					for (int i = 0; i < count; i++) {
						receivedCells.add(bb.getInt());
					}
					SnapshotArray visibleCells = cellGroup.getCells();
					for (int i = 0; i < visibleCells.size; i++) {
						Cell cell = (Cell) visibleCells.get(i);
						if (cell != null) {
							if (cell.getCellType() == CellType.VIRUS
									&& receivedCells.indexOf(cell.getId()) == -1) {
								if (cellGroup.getCell(cell.getId()) != null) {
									cellGroup
											.getCell(cell.getId())
											.setAlphaTarget(0);
								}
							}
						}
					}
				}
				break;
			}
			case 32:
				break;
			case 16:
				handleCellUpdate(bb);
				break;
			// The server is asking for identity. The client resends nickname, password in the clan
			// slot, and skin name, then the team colour ordinal through sendMode.
			case 97:
				sendPlayerInfo(PetriGame.getSettings().getNickname(), PetriGame
						.getSettings().getPassword(), PetriGame.getSettings().getSkinName());
				sendMode(PetriGame.getSettings().getTeamColor().ordinal());
				break;
			case 17:
				break;
			case 20: {
				final CellManager cellGroup = PetriGame.getHud().getCellGroup();
				if (cellGroup != null) {
					// Clears all cells and the leader, but only when a cell manager exists.
					cellGroup.clearCells();
					PlayerCell.setLeader((Cell) null);
				}
				break;
			}
			case 21:
				break;
			case 49:
				handlePlayerList(bb);
				break;
			case 50: {
				int teamsCount;
				GameHud gui = PetriGame.getHud().getGameHud();
				if (gui != null) {
					gui.getLeaderboard().clear();
					// Only the three-team layout is displayed. Each float is a fraction turned
					// into a truncated percentage, so 0.425 becomes "42%".
					teamsCount = bb.getInt();
					if (teamsCount == 3) {
						final float sc1 = bb.getFloat();
						final float sc2 = bb.getFloat();
						final float sc3 = bb.getFloat();
						gui.getLeaderboard().setEntryText(
								0,
								TextKey.RED.get() + ": "
								+ String.valueOf((int) (sc1 * 100f)) + "%");
						gui.getLeaderboard().setEntryText(
								0,
								TextKey.GREEN.get() + ": "
										+ String.valueOf((int) (sc2 * 100f)) + "%");
						gui.getLeaderboard().setEntryText(
								0,
								TextKey.BLUE.get() + ": "
										+ String.valueOf((int) (sc3 * 100f)) + "%");
					}
				}
				break;
			}
			case 64: {
				CellManager cells;
				if ((cells = PetriGame.getHud().getCellGroup()) != null) {
					// Four doubles are read in order and narrowed to float before being passed to
					// setBorders.
					cells.setBorders((float) bb.getDouble(),
							(float) bb.getDouble(), (float) bb.getDouble(),
							(float) bb.getDouble());
				}
				break;
			}
			case -79: {
				final int timerUntilDeathQueue = bb.getInt();
				// The int is handed to the HUD countdown as received.
				PetriGame.getHud().getGameHud().setCountdown(timerUntilDeathQueue);
				System.out.println("dqtimer = " + timerUntilDeathQueue);
				break;
			}
			case -78: {
				final int timerUntilTeamChallengeDeathQueue = bb.getInt();
				PetriGame.getHud().getGameHud().setCountdown(
						timerUntilTeamChallengeDeathQueue);
				break;
			}
			case 78:
				// Only sets a pending flag; cases 112, 110, 109 and 108 below do the same for
				// other flags.
				PetriGame.getSettings().setNewsPending(true);
				break;
			case 88: {
				// Reasons 1 to 19 append their matching text. Any other value leaves only the
				// kicked prefix and ". ".
				byte reason = bb.get();
				String message = TextKey.YOU_HAVE_BEEN_KICKED.get() + ". ";
				if (reason == 1) {
					message = message + TextKey.BAN_REASON_1.get();
				} else if (reason == 2) {
					message = message + TextKey.BAN_REASON_2.get();
				} else if (reason == 3) {
					message = message + TextKey.BAN_REASON_3.get();
				} else if (reason == 4) {
					message = message + TextKey.BAN_REASON_4.get();
				} else if (reason == 5) {
					message = message + TextKey.BAN_REASON_5.get();
				} else if (reason == 6) {
					message = message + TextKey.BAN_REASON_6.get();
				} else if (reason == 7) {
					message = message + TextKey.BAN_REASON_7.get();
				} else if (reason == 8) {
					message = message + TextKey.BAN_REASON_8.get();
				} else if (reason == 9) {
					message = message + TextKey.BAN_REASON_9.get();
				} else if (reason == 10) {
					message = message + TextKey.BAN_REASON_10.get();
				} else if (reason == 11) {
					message = message + TextKey.BAN_REASON_11.get();
				} else if (reason == 12) {
					message = message + TextKey.BAN_REASON_12.get();
				} else if (reason == 13) {
					message = message + TextKey.BAN_REASON_13.get();
				} else if (reason == 14) {
					message = message + TextKey.BAN_REASON_14.get();
				} else if (reason == 15) {
					message = message + TextKey.BAN_REASON_15.get();
				} else if (reason == 16) {
					message = message + TextKey.BAN_REASON_16.get();
				} else if (reason == 17) {
					message = message + TextKey.BAN_REASON_17.get();
				} else if (reason == 18) {
					message = message + TextKey.BAN_REASON_18.get();
				} else if (reason == 19) {
					message = message + TextKey.BAN_REASON_19.get();
				}
				GameScreen gameScreen;
				if ((gameScreen = PetriGame.getHud().getGameScreen()) != null) {
					// The banned flag is set only when a game screen exists to show the message.
					PetriGame.getWorld().banned = true;
					gameScreen.requestJoin(message, true);
				}
				break;
			}
			case 89: {
				byte reason = bb.get();
				short duration = 0;
				// The duration is optional. If the message ends after the reason byte, the
				// underflow is caught here and duration stays 0.
				try {
					duration = bb.getShort();
				} catch (BufferUnderflowException e) {
				}
				String message = TextKey.YOU_HAVE_BEEN_BANNED_LOCAL.get() + ". ";
				if (reason == 1) {
					message = message + TextKey.BAN_REASON_1.get();
				} else if (reason == 2) {
					message = message + TextKey.BAN_REASON_2.get();
				} else if (reason == 3) {
					message = message + TextKey.BAN_REASON_3.get();
				} else if (reason == 4) {
					message = message + TextKey.BAN_REASON_4.get();
				} else if (reason == 5) {
					message = message + TextKey.BAN_REASON_5.get();
				} else if (reason == 6) {
					message = message + TextKey.BAN_REASON_6.get();
				} else if (reason == 7) {
					message = message + TextKey.BAN_REASON_7.get();
				} else if (reason == 8) {
					message = message + TextKey.BAN_REASON_8.get();
				} else if (reason == 9) {
					message = message + TextKey.BAN_REASON_9.get();
				} else if (reason == 10) {
					message = message + TextKey.BAN_REASON_10.get();
				} else if (reason == 11) {
					message = message + TextKey.BAN_REASON_11.get();
				} else if (reason == 12) {
					message = message + TextKey.BAN_REASON_12.get();
				} else if (reason == 13) {
					message = message + TextKey.BAN_REASON_13.get();
				} else if (reason == 14) {
					message = message + TextKey.BAN_REASON_14.get();
				} else if (reason == 15) {
					message = message + TextKey.BAN_REASON_15.get();
				} else if (reason == 16) {
					message = message + TextKey.BAN_REASON_16.get();
				} else if (reason == 17) {
					message = message + TextKey.BAN_REASON_17.get();
				} else if (reason == 18) {
					message = message + TextKey.BAN_REASON_18.get();
				} else if (reason == 19) {
					message = message + TextKey.BAN_REASON_19.get();
				}
				GameScreen gameScreen;
				if ((gameScreen = PetriGame.getHud().getGameScreen()) != null) {
					PetriGame.getWorld().banned = true;
					// A positive duration is shown through requestJoinWithCode. Zero or negative
					// uses requestJoin, as in a kick.
					if (duration > 0) {
						gameScreen.requestJoinWithCode(message, duration);
						break;
					}
					gameScreen.requestJoin(message, true);
				}
				break;
			}
			case 90: {
				final double timePassed = bb.getDouble();
				final double remainingTime = bb.getDouble();
				// The minute counter starts at 1. After 150 s, 150/60 + 1 = 3.5, stored as 3.
				// Remaining time is truncated to int the same way.
				final double minute = timePassed / 60d + 1;
				PetriGame.getAssets().getState().setTimeLeft((int) remainingTime);
				PetriGame.getAssets().getState().setMinute((int) minute);
				break;
			}
			case 91: {
				byte reason = bb.get();
				String message = TextKey.YOU_HAVE_BEEN_BANNED_GLOBAL.get() + ". ";
				if (reason == 1) {
					message = message + TextKey.BAN_REASON_1.get();
				} else if (reason == 2) {
					message = message + TextKey.BAN_REASON_2.get();
				} else if (reason == 3) {
					message = message + TextKey.BAN_REASON_3.get();
				} else if (reason == 4) {
					message = message + TextKey.BAN_REASON_4.get();
				} else if (reason == 5) {
					message = message + TextKey.BAN_REASON_5.get();
				} else if (reason == 6) {
					message = message + TextKey.BAN_REASON_6.get();
				} else if (reason == 7) {
					message = message + TextKey.BAN_REASON_7.get();
				} else if (reason == 8) {
					message = message + TextKey.BAN_REASON_8.get();
				} else if (reason == 9) {
					message = message + TextKey.BAN_REASON_9.get();
				} else if (reason == 10) {
					message = message + TextKey.BAN_REASON_10.get();
				} else if (reason == 11) {
					message = message + TextKey.BAN_REASON_11.get();
				} else if (reason == 12) {
					message = message + TextKey.BAN_REASON_12.get();
				} else if (reason == 13) {
					message = message + TextKey.BAN_REASON_13.get();
				} else if (reason == 14) {
					message = message + TextKey.BAN_REASON_14.get();
				} else if (reason == 15) {
					message = message + TextKey.BAN_REASON_15.get();
				} else if (reason == 16) {
					message = message + TextKey.BAN_REASON_16.get();
				} else if (reason == 17) {
					message = message + TextKey.BAN_REASON_17.get();
				} else if (reason == 18) {
					message = message + TextKey.BAN_REASON_18.get();
				} else if (reason == 19) {
					message = message + TextKey.BAN_REASON_19.get();
				}
				GameScreen gameScreen;
				if ((gameScreen = PetriGame.getHud().getGameScreen()) != null) {
					PetriGame.getWorld().banned = true;
					// A global ban always passes -1 as the code, where a local ban passes its
					// duration.
					gameScreen.requestJoinWithCode(message, (short) -1);
				}
				break;
			}
			case 92: {
				GameScreen gameScreen;
				if ((gameScreen = PetriGame.getHud().getGameScreen()) != null) {
					// Cases 92 and 94 pass true as requestJoin's second argument, and case 93
					// passes false.
					gameScreen.requestJoin(TextKey.TOO_MANY_CONNECTIONS.get(), true);
				}
				break;
			}
			case 93: {
				GameScreen gameScreen;
				if ((gameScreen = PetriGame.getHud().getGameScreen()) != null) {
					gameScreen.requestJoin(TextKey.NO_MORE_SLOTS.get(), false);
				}
				break;
			}
			case 94: {
				GameScreen gameScreen;
				if ((gameScreen = PetriGame.getHud().getGameScreen()) != null) {
					gameScreen.requestJoin(TextKey.TOO_MANY_NICKS.get(), true);
				}
				break;
			}
			case 95:
				// Cases 95 and 101 stop every connection. Case 102 schedules a server refresh 200
				// ms later through Tasks.
				Connection.stopAll();
				break;
			case 96:
				break;
			case 100:
				break;
			case 101:
				Connection.stopAll();
				break;
			case 102:
				Tasks.startThreadAfter(200L, new ServerRefreshTask());
				break;
			case 98: {
				// The version is stored even when it is above 19. The error is only logged, and
				// only while a game screen exists.
				protocolVersion = bb.get();
				GameScreen gameScreen2 = PetriGame.getHud().getGameScreen();
				if (protocolVersion > 19 && gameScreen2 != null) {
					Gdx.app.error(
							TextKey.UNSUPPORTED_SERVER_PROTOCOL.get(),
							protocolVersion + " (19)");
				}
				break;
			}
			case 99: {
				GameHud gui2 = PetriGame.getHud().getGameHud();
				if (gui2 != null) {
					// The flag bits are tested with else-if, so the first set bit among 2, 4 and 8
					// decides what follows: one int, two ints, or four skipped ints. Both ids stay
					// -1 (0xFFFFFFFF) when absent.
					byte flags = bb.get();
					int someHash = 0xFFFFFFFF;
					int someTime = 0xFFFFFFFF;
					if ((flags & 2) != 0) {
						// swapEndianness reverses the byte order of the int just read.
						someHash = (int) swapEndianness(bb.getInt());
					} else if ((flags & 4) != 0) {
						someHash = (int) swapEndianness(bb.getInt());
						someTime = (int) swapEndianness(bb.getInt());
					} else if ((flags & 8) != 0) {
						someHash = 0xFFFFFFFF;
						someTime = 0xFFFFFFFF;
						for (int i = 0; i < 4; i++) {
							bb.getInt();
						}
					}
					// After the optional ints come a 3-byte colour, the sender string and the
					// message string.
					Color color = readColor(bb);
					String skinName = readString(bb);
					String messageText = readString(bb);
					// The sender is expected as "(n)name": "(3)Bob" gives nickColor 3 and the name
					// "Bob". A sender with no ')' after index 1 makes substring throw, and the
					// outer catch drops the message.
					int someSeparator = skinName.indexOf(')', 1);
					int nickColor = Integer.parseInt(skinName.substring(1,
							someSeparator));
					skinName = skinName.substring(someSeparator + 1);
					gui2.getChat().addMessage(nickColor, skinName,
									messageText, color, new Date(),
									someHash, someTime);
				}
				break;
			}

			case 103: {
				byte adminRights;
				// 0 means user, 1 moderator, 2 administrator. Both 0 and any unknown value leave
				// the stored permission level unchanged.
				if ((adminRights = bb.get()) == 0) {
					Gdx.app.log("setPermissionLevel", "You're user");
				} else if (adminRights == 1) {
					Gdx.app.log("setPermissionLevel", "You're moderator");
					PetriGame.getAssets().getState().setPermissionLevel(1);
				} else if (adminRights == 2) {
					Gdx.app.log("setPermissionLevel", "You're administrator");
					PetriGame.getAssets().getState().setPermissionLevel(2);
				}
				break;
			}

			case 104: {
				final int gameFreeSlotsLeft = bb.getInt();
				// The received int is stored through setLeaderSkinId.
				PetriGame.getAssets().getState().setLeaderSkinId(gameFreeSlotsLeft);
				break;
			}

			case 105: {
				GameHud gui3 = PetriGame.getHud().getGameHud();
				if (gui3 != null) {
					byte flags = bb.get();
					// Same flag rule as case 99, but the ids are skipped. One extra string, the
					// server text, follows the message.
					if ((flags & 2) != 0) {
						bb.position(bb.position() + 4);
					} else if ((flags & 4) != 0) {
						bb.position(bb.position() + 8);
					} else if ((flags & 8) != 0) {
						bb.position(bb.position() + 16);
					}
					Color color = readColor(bb);
					String skinName = readString(bb);
					String messageText = readString(bb);
					String serverMsg = readString(bb);
					int someSeparator = skinName.indexOf(')', 1);
					int nickColor = Integer.parseInt(skinName.substring(1,
							someSeparator));
					skinName = skinName.substring(someSeparator + 1);
					gui3.getChat().addServerMessage(nickColor, skinName,
							serverMsg, messageText, color, new Date());
				}
				break;
			}

			case 106: {
				Gdx.app.log("Server msg", "Server initiated scheduled reboot");
				GameScreen gameScreen;
				if ((gameScreen = PetriGame.getHud().getGameScreen()) != null) {
					gameScreen.getHud().showReboot();
				}
				break;
			}

			case (byte) -56: {
				// These nine bytes are required and are passed to ServerParams in the order
				// received.
				byte first = bb.get(), second = bb.get(), third = bb
				.get(), fourth = bb.get(), fifth = bb.get();
				byte sixth = bb.get(), seventh = bb.get(), eighth = bb
				.get(), ninth = bb.get();
				// The three queue bytes are optional and default to 0, so shorter messages still
				// parse.
				final byte minQueueTime = bb.hasRemaining() ? bb.get()
						: (byte) 0;
				final byte maxQueueTime = bb.hasRemaining() ? bb.get()
						: (byte) 0;
				final byte minQueueTimeWhenPlayers = bb.hasRemaining() ? bb
						.get()
						: (byte) 0;

				ServerParams serverParams = new ServerParams(first, second,
						third, fourth, fifth, sixth, seventh, eighth,
						ninth, minQueueTime, maxQueueTime, minQueueTimeWhenPlayers);
				// The new ServerParams replaces the whole state object, discarding whatever the
				// earlier one held.
				PetriGame.getAssets().setState(serverParams);
				break;
			}

			case (byte) -96:
				handleColoredNicks(bb);
				break;
			case (byte) -105: {
				// Passed to the HUD as challenge progress only when a HUD exists.
				int doubleVictories = bb.getInt();
				GameHud currentGui = PetriGame.getHud().getGameHud();
				if (currentGui != null) {
					currentGui.setChallengeProgress(doubleVictories);
				}
				break;
			}
			case (byte) -104:
				// When a challenge is completed, the user id (as a string) and password are
				// submitted, then fresh challenge data is requested.
				PetriGame.getProfile().submitNextLevel(
						Integer.valueOf(
								PetriGame.getSettings()
								.getUserId()).toString(),
								PetriGame.getSettings().getPassword());
				PetriGame.getSettings().requestChallenge();
				Gdx.app.log("Challenge", "Current challenge has been completed");
				Gdx.app.log("Challenge", "We have requested new challenge info");
				break;
			case 112:
				PetriGame.getSettings().setOfferPending(true);
				break;
			case 110:
				PetriGame.getSettings().setBonusPending(true);
				break;
			case 109:
				PetriGame.getSettings().setRewardPending(true);
				break;
			case 108:
				PetriGame.getSettings().setGiftPending(true);
				break;
			case (byte) -85: {
				// The layout is one byte, one double and one short, passed to setScaling with the
				// speed narrowed to float.
				final byte timerNumber = bb.get();
				final double speed = bb.getDouble();
				final short lifeTime = bb.getShort();
				PetriGame.getAssets().getState().setScaling(timerNumber, lifeTime, (float) speed);
				break;
			}
			case 123: {
				final GameHud gameHud = PetriGame.getHud().getGameHud();
				if (gameHud != null) {
					// Fixed 55-byte layout: double, double, skipped short, short mass, double
					// next-level mass, skipped byte and double, byte percentage, two skipped
					// doubles, skipped byte.
					final double currentAmount = bb.getDouble();
					final double maxAmount = bb.getDouble();
					bb.getShort();
					final short currentMass = bb.getShort();
					final double nextPrestigeMinimalMass = bb.getDouble();
					bb.get();
					bb.getDouble();
					byte percentage = bb.get();
					bb.getDouble();
					bb.getDouble();
					bb.get();
					// percentage is a signed byte. Values 101 to 127 clamp to 100, -1 becomes 0,
					// other negatives pass through, and a zero currentAmount forces 0.
					if (percentage > 100) {
						percentage = 100;
					} else if (percentage == -1) {
						percentage = 0;
					}
					if (currentAmount == 0) {
						percentage = 0;
					}
					// This case updates the view controls and the team mass fields; case 122 fills
					// the zoom controls and the player's own mass fields instead.
					gameHud.getViewControls().setLabel(
							String.valueOf(currentMass));
					gameHud.getViewControls().setProgress(
							percentage,
							(int) maxAmount);
					gameHud.setTeamMass(currentMass);
					gameHud.setTeamMaxMass((int) currentAmount);
					gameHud.setTeamNextLevelMass((int) nextPrestigeMinimalMass);
				}
				break;
			}
			// Same 55-byte layout and percentage rules as case 123.
			case 122: {
				GameHud gameHud = PetriGame.getHud().getGameHud();
				if (gameHud != null) {
					final double currentAmount = bb.getDouble();
					final double maxAmount = bb.getDouble();
					bb.getShort();
					final short currentMass = bb.getShort();
					final double nextPrestigeMinimalMass = bb.getDouble();
					bb.get();
					bb.getDouble();
					byte percentage = bb.get();
					bb.getDouble();
					bb.getDouble();
					bb.get();
					if (percentage > 100) {
						percentage = 100;
					} else if (percentage == -1) {
						percentage = 0;
					}
					if (currentAmount == 0) {
						percentage = 0;
					}
					gameHud.getZoomControls().setLabel(
							String.valueOf(currentMass));
					gameHud.getZoomControls()
					.setProgress(percentage, (int) maxAmount);
					gameHud.setMass(currentMass);
					gameHud.setMaxMass((int) currentAmount);
					gameHud.setNextLevelMass((int) nextPrestigeMinimalMass);
				}
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			Gdx.app.error("Packages", "handleBytes", e);
		}

	}

	private static void handleCellUpdate(ByteBuffer bb) {
		// The ping is marked before any check, so every cell update counts, even one discarded for
		// its version or a missing cell manager.
		PetriGame.getAssets().markPing();
		// Ids already handled in this message. Only the first record for an id is applied.
		List<Integer> modifiedCells = new ArrayList<Integer>();
		if (protocolVersion <= 10) {
			return;
		}
		CellManager cells;
		if ((cells = PetriGame.getHud().getCellGroup()) == null) {
			return;
		}

		int eaterId, victimId;
		int count = 0;
		// The eat-event count is a short only for version 17 exactly, and an int below 17 and from
		// 18 up.
		if (protocolVersion >= 18) {
			count = bb.getInt();
		}
		if (protocolVersion == 17) {
			count = bb.getShort();
		}
		if (protocolVersion < 17) {
			count = bb.getInt();
		}
		// Each event is two ints. Events naming an unknown cell are skipped but still consumed, so
		// later fields stay aligned.
		for (int i = 0; i < count; i++) {
			eaterId = bb.getInt();
			victimId = bb.getInt();
			Cell eater = cells.getCell(eaterId), victim = cells
					.getCell(victimId);
			if (eater == null || victim == null) {
				continue;
			}
			victim.setEatenBy(eater);
			// When the eaten cell is fixed and the player has exactly one cell, the leader moves
			// to the eater.
			if (victim.isFixed()) {
				if (PlayerCell.getCount() == 1) {
					PlayerCell.setLeader(eater);
				}
			}
		}

		// Records have no count; the list ends at an id of 0.
		for (;;) {
			int cellId = bb.getInt();
			if (cellId == 0) {
				break;
			}
			byte objectType = 0;
			// The type byte exists from version 17 on. Without it, objectType stays 0 and
			// CellType.fromId(0) is used.
			if (protocolVersion >= 17) {
				objectType = bb.get();
			}
			// Coordinates are shorts through version 15 and ints after. y is then mirrored: with
			// bounds y -500 and height 1000, a server y of 200 becomes 300.
			float x, y;
			if (protocolVersion <= 15) {
				x = bb.getShort();
				y = bb.getShort();
			} else {
				x = bb.getInt();
				y = bb.getInt();
			}
			// server y axis points down, the world's points up
			y = cells.getBounds().getHeight()
					+ cells.getBounds().getY() - y;
			float radius = bb.getShort();
			int customId = 0;
			// customId is a byte for versions 12 to 14 and an int from 15; skinNumber appears from
			// version 14. Older versions leave both at 0.
			if (protocolVersion >= 12 && protocolVersion < 15) {
				customId = bb.get();
			} else if (protocolVersion >= 15) {
				customId = bb.getInt();
			}
			int skinNumber = 0;
			if (protocolVersion >= 14) {
				skinNumber = bb.getInt();
			}
			Color color = readColor(bb);
			// Bit 0x1 marks an alpha skin, 0x10 fixed, 0x20 player. Bits 0x2, 0x4 and 0x8 skip 4,
			// 8 and 16 bytes; unlike the chat cases, every set bit applies, so 0x6 skips 12 bytes.
			byte properties = (byte) bb.get();
			final boolean isAlphaSkin = (properties & 0x1) != 0;
			final boolean isFixed = (properties & 0x10) != 0;
			if ((properties & 0x2) != 0) {
				bb.position(bb.position() + 4);
			}
			if ((properties & 0x4) != 0) {
				bb.position(bb.position() + 8);
			}
			if ((properties & 0x8) != 0) {
				bb.position(bb.position() + 16);
			}
			final boolean isPlayer = (properties & 0x20) != 0;

			// The meaning of 0x40 and 0x80 depends on the game mode. 0x40 marks a dual cell in the
			// dual modes, or team 1 (otherwise 2) in TEAMBASEDEFEND. 0x80 marks invisibility in
			// BATTLEROYALE and a team flag in TEAMBASEDEFEND. Other modes ignore both bits.
			boolean isDualCell = false;
			if (PetriGame.getAssets().getState()
					.getGameMode() == GameModeType.DUAL
					|| PetriGame.getAssets().getState().getGameMode() == GameModeType.DUAL_ARENA) {
				isDualCell = (properties & 0x40) != 0;
			}
			boolean isInvisible = false;
			if (PetriGame.getAssets().getState()
					.getGameMode() == GameModeType.BATTLEROYALE) {
				isInvisible = (properties & 0x80) != 0;
			}
			boolean isTeamFlag = false;
			if (PetriGame.getAssets().getState()
					.getGameMode() == GameModeType.TEAMBASEDEFEND) {
				isTeamFlag = (properties & 0x80) != 0;
			}
			int teamId = 0;
			if (PetriGame.getAssets().getState()
					.getGameMode() == GameModeType.TEAMBASEDEFEND) {
				teamId = 2;
				if ((properties & 0x40) != 0) {
					teamId = 1;
				}
			}
			byte someProperty = 0;
			// The extra property byte exists only from version 19 on.
			if (protocolVersion >= 19) {
				someProperty = bb.get();
			}
			final String name = readString(bb);
			// A repeated id is fully read, keeping the buffer aligned, but not applied again.
			if (modifiedCells.indexOf(cellId) == -1) {
				modifiedCells.add(cellId);
				Cell cell = cells.getCellByIdAndType(cellId,
						CellType.fromId(objectType));
				if (cell == null) {
					// The player bit decides between PlayerCell and a plain Cell of the decoded
					// type.
					if (isPlayer) {
						cell = new PlayerCell(cellId,
								x, y, isFixed, radius, color, name);
					} else {
						cell = new Cell(cellId,
								x, y, isFixed, radius, color,
								CellType.fromId(objectType), name);
					}
					// Animated skins load by file name. Otherwise a positive skinNumber loads a
					// skin. For a player cell whose name matches an inventory skin, that skin is
					// used, and its id is first replaced when the server number differs.
					if (cell.getSkinInfo().isAnimatedSkin()) {
						PetriGame.getSaveStore().loadAnimation(
								cell.getSkinInfo().getAnimationFileName(),
								cell.getSkinInfo().getNick());
					} else {
						if (skinNumber > 0) {
							if (cell.getCellType() == CellType.PLAYER) {
								NickSkin skin;
								if ((skin = PetriGame.getInventory().findSkin(name)) != null) {
									if (skin.getSkinId() == skinNumber) {
										PetriGame.getSaveStore().loadSkin(skin,
												isPlayer);
									} else {
										skin.setSkinIdFromServer(skinNumber);
										Gdx.app.log("Skin updated", "Player "
												+ skin.getNick() + " changed skin to "
												+ skinNumber);
										PetriGame.getSaveStore().loadSkin(skin,
												isPlayer);
									}
								} else {
									PetriGame.getSaveStore().loadSkin(
											skinNumber, isPlayer);
								}
							}  else {
								PetriGame.getSaveStore().loadSkin(skinNumber,
										isPlayer);
							}
						}
					}
					// For a player-type cell with a matching inventory skin, its default sticker
					// set is loaded. It is recorded as the player's own set only when PlayerCell's
					// state value is 0.
					if (cell.getCellType() == CellType.PLAYER) {
						NickSkin skin;
						if ((skin = PetriGame.getInventory().findSkin(name)) != null) {
							if (isPlayer && PlayerCell.getStateValue() == 0) {
								PlayerCell.setStickerSetId(skin.getDefaultStickerSet());
							}
							PetriGame.getSaveStore().loadStickerSet(skin.getDefaultStickerSet(),
									isPlayer);
						}
					}

				} else {
					// Existing cells receive the new position, target radius, type, name and fixed
					// flag from this record.
					cell.setPosition(x, y);
					cell.setTargetRadius(radius);
					cell.setCellType(CellType.fromId(objectType));
					cell.setName(name);
					cell.setFixed(isFixed);
				}
				// These flags are applied to new and existing cells alike.
				cell.setDual(isDualCell);
				cell.setAlphaSkin(isAlphaSkin);
				cell.setFixed(isFixed);

				cell.setInvisible(isInvisible);
				cell.setCustomId(customId);
				cell.setTeamFlag(isTeamFlag);
				cell.setTeam(teamId);
				cell.setPlayer(isPlayer);
				cell.setExtraProperty(someProperty);

				if (cell.getCellType() == CellType.PLAYER) {
					cell.refreshPlayer();
				}
				// Large (radius above 158) nameless viruses in SPACEINVADERS get a fixed skin.
				// Like the branches below that end in continue, this skips the final
				// setColor(color) for the cell.
				if (cell.getCellType() == CellType.VIRUS) {
					if (cell.getRadius() > 158
							&& cell.getName().length() == 0 &&  PetriGame.getAssets().getState()
							.getGameMode() == GameModeType.SPACEINVADERS ) {
						cell.setSkin(24927);
						continue;
					}
					// With no skin number, viruses outside ONESHOT get a mass-based skin and the
					// blue clear colour, while ONESHOT viruses get the alternate clear colour
					// only.
					if (skinNumber == 0) {
						if ( PetriGame.getAssets().getState()
								.getGameMode() != GameModeType.ONESHOT) {
							int skinId = 63895;
							// Viruses with no skin number get one of two fixed skins, chosen by
							// whether their target mass reaches 200.
							if (cell.getTargetMass() >= 200) {
								skinId = 282566;
							}
							cell.setSkin(skinId);
							cell.setColor(GameViewport.clearColorBlue);
							continue;
						}
						cell.setColor(GameViewport.clearColorAlt);
						continue;
					}
					// A virus with a server skin number falls through to setColor(color) like
					// other cells.
					cell.setSkin(skinNumber);
				} else {
					// Fixed non-virus cells take their skin from profile lists when the last sync
					// is under 5 minutes (300000 ms) old. The first exact nick match in the clan
					// list applies, then the first lowercase-name prefix match in the sticker
					// list, which wins if both match. An older sync refetches the account list and
					// leaves the skin unchanged this time. A sync time of 0 falls to the server
					// skin.
					if (cell.isFixed()
							&& PetriGame.getProfile().getLastSyncTime() > 0L) {
						if ((System.currentTimeMillis() - PetriGame
								.getProfile().getLastSyncTime()) < 60000 * 5) {
							for (int i = 0; i < PetriGame.getProfile().getClanList().size; i++) {
								NickSkin temp = (NickSkin) PetriGame
										.getProfile()
										.getClanList().get(i);
								if (temp.getNick().equals(cell.getName())) {
									cell.setSkin(temp.getSkinId());
									break;
								}
							}

							for (int i = 0; i < PetriGame.getProfile()
									.getStickerList().size; i++) {
								Clan tempClan = (Clan) PetriGame
										.getProfile()
										.getStickerList().get(i);
								if (cell.getName()
										.toLowerCase()
										.startsWith(tempClan.getClanPrefix())) {
									cell.setSkin(tempClan.getSkinId());
									break;
								}
							}
						} else {
							PetriGame.getProfile().fetchAccountList(PetriGame.getSettings().getUserId(), PetriGame.getSettings().getPassword(), false);
						}
					} else {
						cell.setSkin(skinNumber);
					}
				}
				cell.setColor(color);
			}
		}
		// The trailing list holds ids to drop. Known cells fade to alpha 0, and unknown ids are
		// ignored.
		final int numberOfEatenEntities = bb.getInt();
		for (int i = 0; i < numberOfEatenEntities; i++) {
			final int removedId = bb.getInt();
			final Cell gameEntity = cells
					.getCell(removedId);
			if (gameEntity != null) {
				gameEntity.setAlphaTarget(0f);
			}
		}
	}

	private static void handlePlayerList(ByteBuffer bb) {
		// Nothing is read when there is no HUD.
		GameHud gui = PetriGame.getHud().getGameHud();
		if (gui == null) {
			return;
		}
		// The board and both team flags are reset, so they reflect only this message.
		gui.getLeaderboard().clear();
		final int playerCount = bb.getInt();
		PetriGame.getAssets().setTeamScoresShown(false);
		PetriGame.getAssets().setTeamChoiceOpen(false);
		for (int i = 0; i < playerCount; i++) {
			// Each entry is an int slot followed by a string.
			final int nameC = bb.getInt();
			final String readString = readString(bb);
			// In TEAMBASEDEFEND, marker texts set the team-score and team-choice flags, and the
			// team labels are laid out again after every entry.
			if (PetriGame.getAssets().getState().getGameMode() == GameModeType.TEAMBASEDEFEND) {
				if (readString.indexOf("*** Team 1 ***") >= 0 ) {
					PetriGame.getAssets().setTeamScoresShown(true);
				}
				if (readString.indexOf("Game over!") >= 0) {
					PetriGame.getAssets().setTeamScoresShown(true);
				}
				if (readString.indexOf("Choose your team!") >= 0) {
					PetriGame.getAssets().setTeamChoiceOpen(true);
				}
				gui.layoutTeamLabels();
			}
			// "Bob:::120:::x:::7" splits into 4 fields: text Bob, value 120, label 7, extra -1,
			// with data[2] unused. Five fields take the extra from data[4]. Other field counts
			// leave the slot untouched. A non-numeric value throws, and handleBytes' catch stops
			// the rest.
			if (readString.indexOf(":::") >= 0) {
				final String[] data = readString.split(":::");
				if (data.length == 4) {
					gui.getLeaderboard().setEntryText(
							i, data[0]);
					gui.getLeaderboard().setEntryValue(
							i,
							Integer.valueOf(data[1])
							.intValue());
					gui.getLeaderboard()
					.setEntryExtra(i, -1);
					gui.getLeaderboard().setEntryLabel(i,
							data[3]);

				}
				if (data.length == 5) {
					gui.getLeaderboard().setEntryText(
							i, data[0]);
					gui.getLeaderboard().setEntryValue(
							i,
							Integer.valueOf(data[1])
							.intValue());
					gui.getLeaderboard().setEntryExtra(
							i,
							Integer.valueOf(data[4])
							.intValue());
					gui.getLeaderboard().setEntryLabel(i,
							data[3]);
				}
			} else {
				// Plain strings go to the slot named by the entry's int, not the loop index.
				gui.getLeaderboard().setEntryText(nameC,
						readString);
			}
		}

		// The trailing block is optional. It needs at least 4 bytes and a positive entry count.
		if (bb.remaining() < 4) {
			return;
		}
		int sizeCompensation = bb.getInt();
		if (sizeCompensation <= 0) {
			return;
		}
		int sizeCoef;
		int remaining = bb.remaining();

		// entry layout is guessed from the bytes left per entry: 7 or 9
		sizeCoef = 1;
		// Integer division: 3 entries with 27 or 28 bytes left gives 9, selecting the layout with
		// an extra short. 21 bytes gives 7. Any other ratio falls back to the 7-byte layout.
		if ((remaining / sizeCompensation == 9)) {
			sizeCoef = 2;
		}
		if ((remaining / sizeCompensation == 7)) {
			sizeCoef = 1;
		}
		short playerId;
		if (sizeCoef == 1) {
			// A 7-byte entry holds a short value, a skipped byte, and an int user id shown as the
			// label.
			for (int k = 0; k < sizeCompensation; k++) {
				playerId = bb.getShort();
				bb.get();
				int userId = bb.getInt();
				gui.getLeaderboard().setEntryValue(k, playerId);
				gui.getLeaderboard().setEntryLabel(k, String.valueOf(userId));
			}
		}

		if (sizeCoef == 2) {
			// A 9-byte entry adds a short extra after the user id.
			for (int k = 0; k < sizeCompensation; k++) {
				playerId = bb.getShort();
				bb.get();
				int userId = bb.getInt();
				short extra = bb.getShort();
				gui.getLeaderboard().setEntryValue(k, playerId);
				gui.getLeaderboard().setEntryLabel(k, String.valueOf(userId));
				gui.getLeaderboard().setEntryExtra(k, extra);
			}
		}
	}

	/**
	 * Reverses the byte order: 0x11223344 becomes 0x44332211. The unsigned shift keeps the top
	 * byte from sign-extending.
	 */
	private static int swapEndianness(int value) {
		return (((value) & 0xff) << 24) | (((value) & 0xff00) << 8)
				| (((value) & 0xff0000) >> 8) | ((value) >>> 24);
	}

	private static void handleColoredNicks(ByteBuffer ba) {
		// The whole payload is one string holding a JSON object whose keys map to arrays. loadTags
		// runs only when at least one key is present.
		String string = readString(ba);
		Json json = new Json();
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) json.fromJson(
				HashMap.class, string);
		ObjectMap<String, Array<String>> icons = new ObjectMap<String, Array<String>>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			icons.put(entry.getKey().toString(),
					(Array<String>) entry.getValue());
		}
		if (icons.size > 0) {
			PetriGame.getInventory().loadTags(icons);
			Gdx.app.log("In-game update", "Chat colored nicks and icons");
		}
	}

	private static Color readColor(ByteBuffer bb) {
		// Three bytes are packed into an RGBA8888 int with alpha 255 for libGDX's Color(int). r
		// 255, g 0, b 128 gives 0xFF0080FF.
		byte r = bb.get(), g = bb.get(), b = bb.get();
		return new Color((((0xFF & r) << 24) | ((0xFF & g) << 16)
				| ((0xFF & b) << 8) | 0xFF));
	}

	private static String readString(ByteBuffer bb) {
		StringBuilder sb = new StringBuilder();
		char ch;
		// Reads UTF-16 chars until a 0 char, which is consumed, or until fewer than two bytes
		// remain. An unterminated string at the end of the buffer still returns what was read.
		while (bb.remaining() > 1 && (ch = bb.getChar()) != 0) {
			sb.append(ch);
		}
		String res = sb.toString();
		sb.setLength(0);
		return res;
	}

	private static void writeString(ByteBuffer bb, String str) {
		// Each char becomes two bytes in the buffer's order, with no terminator or length prefix.
		// The caller must size the buffer at two bytes per char, or putChar throws
		// BufferOverflowException.
		char[] chars = new char[str.length()];
		str.getChars(0, str.length(), chars, 0);
		for (int i = 0; i < chars.length; i++) {
			bb.putChar(chars[i]);
		}
	}

}

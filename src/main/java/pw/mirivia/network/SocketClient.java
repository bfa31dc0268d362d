/*
 * Game-server WebSocket client that logs open, error and text events and passes binary frames to
 * GameProtocol in little-endian order. On close it chooses between reboot handling and rejoin
 * requests. An abnormal or protocol-error remote close while in game, on a port up to 9000,
 * schedules either a disconnect notice or a timed warning-and-reconnect sequence. Other closes
 * while in game build a connection-closed message and then request a rejoin, switch to menu mode
 * with a delayed cancel task, or request a rejoin with a reason for each settings flag that is
 * set.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.chat.GameHud;

/**
 * Handles the game server web socket
 */
final class SocketClient extends WebSocketClient {
	private GameSocket owner;

	SocketClient(GameSocket owner, URI serverUri, Draft d, Map<String, String> httpHeaders) {
		super(serverUri, d, httpHeaders);
		this.owner = owner;
	}

	@Override
	public final void onOpen(final ServerHandshake handshakedata) {
		Gdx.app.log("Socket Connected", handshakedata.getHttpStatusMessage());
	}

	@Override
	public final void onClose(int code, String reason, boolean remote) {		
		Gdx.app.log("Socket Closed", "[" + code + "] " + reason
				+ (remote ? " remote" : ""));

		// abnormal remote close on a game port: server reboot handling
		if ((code == CloseFrame.ABNORMAL_CLOSE || code == CloseFrame.PROTOCOL_ERROR)
				&& remote
				&& PetriGame.getHud().isInGame()
				&& uri.getPort() <= 9000) {
			GameHud hud = PetriGame.getHud().getGameHud();
			// The disconnect task is posted only when not already rebooting and the HUD's elapsed
			// time exceeds 2.0, so a close at 1.5 posts nothing.
			if (hud != null && !hud.isRebooting() && hud.getElapsedTime() > 2.0F) {
				Tasks.postToRender(new RebootDisconnectTask(this));
			}
			// While rebooting, three render tasks follow at delays of 1, 3 and 5 seconds: two
			// warnings, then the reconnect.
			if (hud != null && hud.isRebooting()) {
				Tasks.postToRenderAfter(1000L, new RebootWarning2Task(this));
				Tasks.postToRenderAfter(3000L, new RebootWarning1Task(this));
				Tasks.postToRenderAfter(5000L, new RebootReconnectTask(this));
			}

			// The reboot path returns here, so none of the connection-closed handling below runs,
			// even when hud is null.
			return;
		}

		if (PetriGame.getHud().isInGame()) {
			String msg = TextKey.CONNECTION_CLOSED.get();
			if (reason != null && reason.length() > 0) {
				msg += ": " + reason;
				if (reason.contains("Network is unreachable")) {
					// An unreachable-network reason also sets the JVM-wide system property that
					// prefers the IPv4 stack.
					System.setProperty("java.net.preferIPv4Stack", "true");
				}
			}
			GameScreen gs = PetriGame.getHud().getGameScreen();
			if (gs != null) {
				// The generic handling runs only when none of the five settings flags is set; each
				// flag that is set gets its own requestJoin below.
				if (!PetriGame.getSettings().isWrongServerPassword() && !PetriGame.getSettings().isLkOnly()
						&& !PetriGame.getSettings().isNonEmptyLk() && !PetriGame.getSettings().isTokenExpired()
						&& !PetriGame.getSettings().isAccountBanned()) {
					if (!gs.getHud().isRebooting()) {
						// Outside a reboot, a rejoin with the close message is requested only
						// while the assets report the socket as not ready.
						if (!PetriGame.getAssets().isSocketReady()) {
							gs.requestJoin(msg, false);
						}
					} else {
						Tasks.postToRender(() -> PetriGame.getHud().setMenuMode(true));
						// While rebooting, the game stops running (as under a menu) and the
						// cancel task, on a thread after 3 seconds, returns to it on a new connection.
						Tasks.startThreadAfter(3000L, new RebootCancelTask(this));
					}
				}
				// These checks are independent, so with the wrong-password and banned flags both
				// set, requestJoin is called twice and the banned reason comes last.
				if (PetriGame.getSettings().isWrongServerPassword()) {
					gs.requestJoin(TextKey.WRONG_SERVER_PASSWORD.get(), false);
				}
				if (PetriGame.getSettings().isLkOnly()) {
					gs.requestJoin(TextKey.LK_ONLY.get(), false);
				}
				if (PetriGame.getSettings().isNonEmptyLk()) {
					gs.requestJoin(TextKey.NON_EMPTY_LK.get(), false);
				}
				if (PetriGame.getSettings().isTokenExpired()) {
					gs.requestJoin(TextKey.TOKEN_EXPIRED.get(), false);
				}
				if (PetriGame.getSettings().isAccountBanned()) {
					gs.requestJoin(TextKey.YOUR_ACCOUNT_BANNED.get(), false);
				}
			}
		}
	}

	@Override
	public final void onError(Exception ex) {
		Gdx.app.error("Socket", "onError", ex);
	}

	@Override
	public final void onMessage(String message) {
		Gdx.app.log("Socket Message", message);
	}

	@Override
	public final void onMessage(ByteBuffer bytes) {
		// The order is set on the buffer itself before it is handed on, so GameProtocol reads
		// multi-byte values as little-endian.
		bytes.order(ByteOrder.LITTLE_ENDIAN);
		GameProtocol.handleBytes(bytes);
	}
}

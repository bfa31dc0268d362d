/*
 * Wraps a WebSocket client that uses the RFC 6455 draft and sends an Origin header taken from the
 * endpoint config. It exposes send, reconnect and state queries, plus a reconnecting flag that
 * callers set and read. Sends are dropped while the socket is not open.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.util.HashMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.config.Endpoints;

public final class GameSocket
{
	/** Флаг на реконнект */
	private boolean reconnecting = false;

	/** Сокет. */
  org.java_websocket.client.WebSocketClient socket;

	public final boolean getReconnecting()
	{
		return this.reconnecting;
	}

	public final void setReconnecting(boolean value)
	{
		this.reconnecting = value;
	}

  public GameSocket()
  {
    this(null);
  }

	public GameSocket(URI uri)
	{
    HashMap<String, String> headers = new HashMap<String, String>(1);
    headers.put("Origin", Endpoints.get("web.origin"));
    if (uri == null) {
      uri = URI.create("ws://ws/");
    }
		this.socket = new SocketClient(this, uri, new org.java_websocket.drafts.Draft_6455(), headers);
  }

	final void send(byte[] data)
	{
		// Data sent while the socket is closed is dropped without logging. The catch below covers
		// a socket that closes between this check and the send.
		if (!this.socket.isOpen()) {
			return;
		}

		try
		{
			this.socket.send(data);
		}
		catch (org.java_websocket.exceptions.WebsocketNotConnectedException ex)
		{
      Gdx.app.error("Websocket", "Socket is not opened, tried to send smth: " + data.toString());
			
		}
	}

  public final void reconnect()
  {
    // Only a socket that has left the not-yet-connected state and is not already closing gets
    // closed. The FlushQueueTask that follows runs later on the render thread.
    if (socket.getReadyState() != org.java_websocket.enums.ReadyState.NOT_YET_CONNECTED && !socket.isClosing()) {
      socket.close();
      Tasks.postToRender(new FlushQueueTask(this));
    }
  }


  public final URI getUri()
  {
    return socket.getURI();
  }

  public final boolean isOpen()
  {
    return socket.isOpen();
  }

  public final boolean isConnecting()
  {
    return socket.getReadyState() == org.java_websocket.enums.ReadyState.NOT_YET_CONNECTED;
  }
}

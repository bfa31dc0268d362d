package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.net.URI;
import java.util.HashMap;

import pw.mirivia.core.Tasks;

/**
 * Wraps the websocket client. It sends only while the socket is open and reconnects only when the
 * socket is idle.
 */
public final class GameSocket
{
	/** Флаг на реконнект */
	private boolean reconnecting = false;

	/** Сокет. */
  org.a.a.a_2 socket;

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
    headers.put("Origin", "http://game.example");
    // A null URI falls back to a fixed placeholder address.
    if (uri == null) {
      uri = URI.create("ws://ws/");
    }
		this.socket = new SocketClient(this, uri, new org.a.b.b_2(), headers);
  }

	/**
	 * Data is dropped silently when the socket is closed. A race that closes it mid-send is caught
	 * and logged.
	 */
	final void send(byte[] data)
	{
		if (!this.socket.a()) {
			return;
		}

		try
		{
			this.socket.a(data);
		}
		catch (org.a.d.i ex)
		{
      // Arrays have no content toString, so this logs only the array's identity.
      Gdx.a.b("Websocket", "Socket is not opened, tried to send smth: " + data.toString());
			
		}
	}

  /**
   * Does nothing while the socket is connecting or in its other busy state, which avoids
   * overlapping reconnects. After reconnecting, queued work is flushed on the render thread.
   */
  public final void reconnect()
  {
    if (!socket.l() && !socket.m()) {
      socket.j();
      Tasks.postToRender(new FlushQueueTask(this));
    }
  }


  public final URI getUri()
  {
    return socket.g();
  }

  public final boolean isOpen()
  {
    return socket.a();
  }

  public final boolean isConnecting()
  {
    return socket.l();
  }
}

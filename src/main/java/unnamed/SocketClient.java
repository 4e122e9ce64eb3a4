/*
 * Keeps one TCP connection served by a background ResponseReader: connect opens the socket with a
 * 100 ms timeout, creates the streams and starts the reader, and disconnect stops the reader
 * before closing everything. sendRequest writes a packet made of a type byte, an argument byte and
 * the payload, then asks the reader for the reply matching that argument. The connection counts as
 * alive only while the reader thread is running.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

public class SocketClient
{
	protected String host = "192.168.1.100";
	private int port = 2002;
	private Socket socket;
	private DataOutputStream output;
	private DataInputStream input;
	private ResponseReader reader;
	protected boolean connected = false;
	protected boolean ready = false;
	public SocketClient()
	{
		
	}

	public SocketClient(String host, int port)
	{
		setHost(host);
		this.port = port;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public final void setPort(int port)
	{
		this.port = port;
	}

	public boolean connect()
	{
		return connect(false);
	}

	private boolean connect(boolean force)
	{
		// A live connection is reused unless force asks for a fresh socket, as the retry in
		// sendRequest does.
		if (isConnected() && !force)
		{
			return true;
		}
		try
		{
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), 100);

			// Set up the streams
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream(socket.getOutputStream());

			// The reader is created only after the input stream exists, since createResponseReader reads
			// it.
			reader = createResponseReader();
			reader.start();

			connected = true;
		}
		catch (UnknownHostException e)
		{
			// Any failure tears down the half-built state, which leaves connected false.
			disconnect();
		}
		catch (IOException e)
		{
			disconnect();
		}
		
		System.out.println("RETURNING: " + connected);
		return connected;
	}

	protected ResponseReader createResponseReader()
	{
		return new ResponseReader(getInputStream());
	}

	protected DataInputStream getInputStream()
	{
		return input;
	}

	public void disconnect()
	{
		try
		{
			if (reader != null)
			{
				reader.interrupt();
				// Waits until the interrupted reader thread has ended before the socket and
				// streams are closed.
				while (reader.isAlive())
				{
					Thread.sleep(2);
				}
			}
			if (socket != null)
				socket.close();
			if (input != null)
				input.close();
			if (output != null)
				output.close();
		}
		catch (IOException e)
		{
		}
		catch (NullPointerException e)
		{
		}
		catch (InterruptedException e)
		{
		}
		// The fields are cleared even when closing threw, so the next connect starts from scratch.
		socket = null;
		input = null;
		output = null;
		reader = null;
		connected = false;
		setReady(false);
	}

	protected void setReady(boolean ready)
	{
		this.ready = ready;
	}

	protected boolean checkReady()
	{
		return ready;
	}

	public boolean isReady()
	{
		return checkReady();
	}

	public boolean isConnected()
	{
		// a missing or stopped reader thread counts as disconnected
		if (reader == null || !reader.isAlive())
		{
			connected = false;
		}
		return connected;
	}

	public int getValidity()
	{
		TrackerReply status = sendRequest(new PluginUtils());
		return status.value;
	}

	/**
	 * Tries once on the current connection, then once more after a forced reconnect; if both fail
	 * it returns a default TrackerReply.
	 */
	protected TrackerReply sendRequest(PluginUtils pkt)
	{
		if (connect() && send(pkt))
			return reader.fetchStatus(pkt.argument);
		if (connect(true) && send(pkt))
			return reader.fetchStatus(pkt.argument);
		return new TrackerReply();
	}

	protected boolean isAcknowledged(PluginUtils pkt, TrackerReply status)
	{
		// A reply is acknowledged when it echoes the packet's argument as its command and carries
		// 1 in extra.
		if (status.command == pkt.argument && status.extra == 1)
			return true;
		else
			return false;
	}

	protected boolean send(PluginUtils pkt)
	{
		try
		{
			// Two header bytes come before the payload. For example, a 4-byte payload gives 6
			// bytes: type, argument, then the payload array.
			ByteBuffer buf = ByteBuffer.allocate(2+pkt.payload.capacity());
			buf.put((byte) pkt.messageType);
			buf.put((byte) pkt.argument);
			buf.put(pkt.payload.array());
			byte[] data = buf.array();
			output.write(data);		
			return true;
		}
		catch (IOException e)
		{
			// A failed write drops the connection, so isConnected reports false and the caller's
			// retry reconnects.
			disconnect();
			return false;
		}
	}
}

package stubs.tracker;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for a tracker device (EM, IR or force-torque tracker): a TCP server on loopback
 * speaking the device's frame protocol, {@code [length = 2 + payload][command][payload]} both
 * ways. It acks each command with {@code [3][command][1]} (0 when the value is out of range),
 * answers the status query (command 14) with 1 once it has a pose, and streams that pose as
 * command 2 frames (x, y, z, qw, qx, qy, qz) to each connection that enabled (7) and started (21)
 * the stream, at the rate it set (8, poses per second).
 */
public final class TrackerDevice implements Closeable {

	private final List<ServerSocket> servers = new ArrayList<>();
	private final List<Socket> connections = new ArrayList<>();
	private final List<Thread> acceptors = new ArrayList<>();
	private final Map<Integer, Integer> received = new ConcurrentHashMap<>();
	private volatile double[] pose;

	/** Listens on 127.0.0.1 at each port, e.g. the stream port 2001 and the command port 2002. */
	public TrackerDevice(int... ports) throws IOException {
		for (final int port : ports) {
			final ServerSocket server = new ServerSocket();
			server.setReuseAddress(true);
			server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
			this.servers.add(server);
			this.acceptors.add(start(() -> accept(server)));
		}
	}

	/** The pose to stream: x, y, z in metres and the orientation as a quaternion qw, qx, qy, qz. */
	public void setPose(double... pose) {
		this.pose = pose.clone();
	}

	/** The last value received with this command, or -1. */
	public int valueOf(int command) {
		return this.received.getOrDefault(command, -1);
	}

	@Override
	public void close() throws IOException {
		synchronized (this) {
			for (final ServerSocket server : this.servers) {
				server.close();
			}
			for (final Socket socket : this.connections) {
				socket.close();
			}
		}
		// A closed server socket lets go of its port only once the thread blocked in its accept
		// has woken, so the port is free for the next listener when those threads have ended.
		for (final Thread acceptor : this.acceptors) {
			try {
				acceptor.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	private void accept(ServerSocket server) {
		try {
			while (true) {
				final Socket socket = server.accept();
				synchronized (this) {
					this.connections.add(socket);
				}
				start(() -> serve(socket));
			}
		} catch (IOException e) {
			// closed
		}
	}

	private void serve(Socket socket) {
		final Connection connection = new Connection();
		try {
			final DataInputStream in = new DataInputStream(socket.getInputStream());
			final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			start(() -> stream(socket, out, connection));
			while (true) {
				final int length = in.readUnsignedByte();
				final int command = in.readUnsignedByte();
				final byte[] payload = new byte[length - 2];
				in.readFully(payload);
				if (command == 14) {
					send(out, command, this.pose != null ? 1 : 0);
					continue;
				}
				final int value = payload.length > 0 ? payload[0] & 0xff : -1;
				this.received.put(command, value);
				send(out, command, connection.take(command, value) ? 1 : 0);
			}
		} catch (IOException e) {
			// the client closed the connection
		}
	}

	private void stream(Socket socket, DataOutputStream out, Connection connection) {
		try {
			while (!socket.isClosed()) {
				final double[] p = this.pose;
				if (connection.enabled && connection.started && p != null) {
					synchronized (out) {
						out.writeByte(2 + 7 * 8);
						out.writeByte(2);
						for (final double d : p) {
							out.writeDouble(d);
						}
						out.flush();
					}
				}
				Thread.sleep(1000L / connection.rate);
			}
		} catch (IOException | InterruptedException e) {
			// connection gone
		}
	}

	/** Stream state of one connection. */
	private static final class Connection {
		volatile boolean enabled;
		volatile boolean started;
		volatile int rate = 1;

		/** Applies a command; false when the command is unknown or its value out of range. */
		boolean take(int command, int value) {
			switch (command) {
			case 3: // hemisphere, FRONT 0 .. BOTTOM 5
				return value >= 0 && value <= 5;
			case 7: // enable 1, disable 0
				this.enabled = value == 1;
				return value == 0 || value == 1;
			case 8: // poses per second
				if (value < 1 || value > 210) {
					return false;
				}
				this.rate = value;
				return true;
			case 21: // start
				this.started = this.started || value == 1;
				return value == 1;
			default:
				return false;
			}
		}
	}

	private static void send(DataOutputStream out, int command, int value) throws IOException {
		synchronized (out) {
			out.writeByte(3);
			out.writeByte(command);
			out.writeByte(value);
			out.flush();
		}
	}

	private static Thread start(Runnable task) {
		final Thread thread = new Thread(task, "tracker-device");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}
}

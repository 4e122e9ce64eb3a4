package stubs.controller;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the robot controller: a server on loopback with its RTDE interface (port 30004) as
 * the plug-in's client speaks it, and its text socket (port 30001) that takes URScript lines.
 * RTDE frames are {@code [u16 size with the 3-byte header][u8 type][body]}, big-endian. It accepts
 * protocol version 2 (V), answers the output setup (O: frequency, then names each ended by a comma)
 * and the input setup (I: names) with a recipe id and the type of each name, NOT_FOUND for a name it
 * does not know (an input recipe then gets id 0), and after the start request (S) streams data
 * packages (U) of the output recipe at its frequency, built from the values set here. The input
 * packages it receives are decoded and kept by field name.
 */
public final class RobotController implements Closeable {

	public static final int RTDE_PORT = 30004;
	public static final int SCRIPT_PORT = 30001;

	private final List<ServerSocket> servers = new ArrayList<>();
	private final List<Socket> connections = new ArrayList<>();
	private final List<Thread> acceptors = new ArrayList<>();
	private final Map<String, Object> values = new ConcurrentHashMap<>();
	private final Map<String, Object> inputs = new ConcurrentHashMap<>();
	private final List<String> lines = new CopyOnWriteArrayList<>();

	/** Listens on 127.0.0.1 at the two ports the plug-in uses. */
	public RobotController() throws IOException {
		this(RTDE_PORT, SCRIPT_PORT);
	}

	public RobotController(int rtdePort, int scriptPort) throws IOException {
		final ServerSocket rtde = listen(rtdePort);
		final ServerSocket script = listen(scriptPort);
		this.acceptors.add(start(() -> accept(rtde, true)));
		this.acceptors.add(start(() -> accept(script, false)));
	}

	/**
	 * Sets the value streamed for an output field, e.g. runtime_state (Integer, 2 playing, 4
	 * paused), target_speed_fraction (Double), actual_TCP_pose (double[6]) or
	 * output_int_register_26 (Integer). Fields never set stream as zero.
	 */
	public void set(String field, Object value) {
		this.values.put(field, value);
	}

	/** The last value received for an input field, or null. */
	public Object input(String field) {
		return this.inputs.get(field);
	}

	/** The non-empty lines received on the text socket, in order. */
	public List<String> lines() {
		return new ArrayList<>(this.lines);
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

	/** The type the controller gives a field name; only the names the plug-in asks for are known. */
	static String typeOf(String field) {
		if (field.matches("(in|out)put_bit_register_\\d+")) {
			return "BOOL";
		} else if (field.matches("(in|out)put_int_register_\\d+")) {
			return "INT32";
		} else if (field.matches("(in|out)put_double_register_\\d+")) {
			return "DOUBLE";
		}
		switch (field) {
		case "actual_TCP_pose":
			return "VECTOR6D";
		case "target_speed_fraction":
			return "DOUBLE";
		case "actual_digital_output_bits":
			return "UINT64";
		case "runtime_state":
			return "UINT32";
		case "safety_mode":
			return "INT32";
		case "standard_digital_output_mask":
			return "UINT8";
		default:
			return "NOT_FOUND";
		}
	}

	private ServerSocket listen(int port) throws IOException {
		final ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		try {
			server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		} catch (IOException e) {
			close();
			throw new IOException("port " + port + " on 127.0.0.1 is taken", e);
		}
		this.servers.add(server);
		return server;
	}

	private void accept(ServerSocket server, boolean rtde) {
		try {
			while (true) {
				final Socket socket = server.accept();
				synchronized (this) {
					this.connections.add(socket);
				}
				start(() -> {
					try {
						if (rtde) {
							serveRtde(socket);
						} else {
							serveScript(socket);
						}
					} catch (IOException e) {
						// the client closed the connection
					}
				});
			}
		} catch (IOException e) {
			// closed
		}
	}

	/**
	 * This only reads. The controller's port 30001 also sends state messages to each client, but
	 * this never writes to the socket.
	 */
	private void serveScript(Socket socket) throws IOException {
		final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!line.trim().isEmpty()) {
				this.lines.add(line.trim());
			}
		}
	}

	private void serveRtde(Socket socket) throws IOException {
		final DataInputStream in = new DataInputStream(socket.getInputStream());
		final DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		final Map<Integer, String[]> inputRecipes = new ConcurrentHashMap<>();
		String[] outputs = new String[0];
		double frequency = 125.0;
		while (true) {
			final int size = in.readUnsignedShort();
			final int type = in.readUnsignedByte();
			final byte[] body = new byte[size - 3];
			in.readFully(body);
			final DataInputStream data = new DataInputStream(new ByteArrayInputStream(body));
			switch (type) {
			case 'V':
				send(out, 'V', new byte[] { (byte) (data.readUnsignedShort() == 2 ? 1 : 0) });
				break;
			case 'O':
				frequency = data.readDouble();
				outputs = new String(body, 8, body.length - 8, StandardCharsets.US_ASCII).split(",");
				send(out, 'O', recipe(1, outputs));
				break;
			case 'I':
				final String[] names = new String(body, StandardCharsets.US_ASCII).split(",");
				final int id = inputRecipes.size() + 2;
				final byte[] reply = recipe(id, names);
				if (new String(reply, StandardCharsets.US_ASCII).contains("NOT_FOUND")) {
					reply[0] = 0;
				} else {
					inputRecipes.put(id, names);
				}
				send(out, 'I', reply);
				break;
			case 'S':
				send(out, 'S', new byte[] { 1 });
				final String[] fields = outputs;
				final long period = (long) (1000.0 / frequency);
				start(() -> stream(socket, out, fields, period));
				break;
			case 'U':
				final String[] recipe = inputRecipes.get(data.readUnsignedByte());
				for (int i = 0; recipe != null && i < recipe.length; i++) {
					this.inputs.put(recipe[i], read(data, typeOf(recipe[i])));
				}
				break;
			// Any other type gets no reply, including a pause request, which the controller
			// answers with an accepted byte. A client waiting for that reply blocks here.
			default:
				break;
			}
		}
	}

	/** The recipe id followed by the types of the names, comma separated. */
	private static byte[] recipe(int id, String[] names) {
		final StringBuilder types = new StringBuilder();
		for (final String name : names) {
			types.append(types.length() > 0 ? "," : "").append(typeOf(name));
		}
		final byte[] text = types.toString().getBytes(StandardCharsets.US_ASCII);
		final byte[] reply = new byte[1 + text.length];
		reply[0] = (byte) id;
		System.arraycopy(text, 0, reply, 1, text.length);
		return reply;
	}

	private void stream(Socket socket, DataOutputStream out, String[] fields, long period) {
		try {
			while (!socket.isClosed()) {
				final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				final DataOutputStream data = new DataOutputStream(bytes);
				data.writeByte(1);
				for (final String field : fields) {
					write(data, typeOf(field), this.values.get(field));
				}
				send(out, 'U', bytes.toByteArray());
				Thread.sleep(Math.max(1L, period));
			}
		} catch (IOException | InterruptedException e) {
			// connection gone
		}
	}

	private static void write(DataOutputStream data, String type, Object value) throws IOException {
		switch (type) {
		case "BOOL":
			data.writeBoolean(Boolean.TRUE.equals(value));
			break;
		case "INT32":
		case "UINT32":
			data.writeInt(value == null ? 0 : ((Number) value).intValue());
			break;
		case "UINT64":
			data.writeLong(value == null ? 0L : ((Number) value).longValue());
			break;
		case "DOUBLE":
			data.writeDouble(value == null ? 0.0 : ((Number) value).doubleValue());
			break;
		case "VECTOR6D":
			for (int i = 0; i < 6; i++) {
				data.writeDouble(value == null ? 0.0 : ((double[]) value)[i]);
			}
			break;
		default:
			break;
		}
	}

	private static Object read(DataInputStream data, String type) throws IOException {
		switch (type) {
		case "BOOL":
			return data.readBoolean();
		case "UINT8":
			return data.readUnsignedByte();
		case "INT32":
			return data.readInt();
		case "DOUBLE":
			return data.readDouble();
		default:
			return null;
		}
	}

	private static void send(DataOutputStream out, int type, byte[] body) throws IOException {
		synchronized (out) {
			out.writeShort(3 + body.length);
			out.writeByte(type);
			out.write(body);
			out.flush();
		}
	}

	private static Thread start(Runnable task) {
		final Thread thread = new Thread(task, "robot-controller");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}
}

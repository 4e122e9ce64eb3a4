package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * Daemon thread that reads length-prefixed replies and queues them so that callers can wait for a
 * command id.
 */
public class ResponseReader extends Thread {

	// region Fields

	private final TrackerReply status = new TrackerReply();
	private final DataInputStream input;
	/**
	 * ids and entries are parallel lists; index i of one always matches index i of the other, and
	 * add and take change both under the same lock.
	 */
	private final List ids = new Vector();
	private final List entries = new Vector();

	// endregion

	// region Constructors

	public ResponseReader(DataInputStream input) {
		super();
		this.input = input;
	}

	// endregion

	// region Methods

	protected final synchronized void add(TrackerReply e) {
		this.ids.add(Integer.valueOf(e.command));
		this.entries.add(e);
	}

	public final TrackerReply fetchStatus(int id) {
		boolean ready = false;
		int pollCount = 0;
		// The wait is bounded to 50 polls of about 2 ms each, so about 100 ms at most. An
		// interrupt while sleeping is swallowed and polling goes on.
		while (!ready && pollCount < 50) {
			synchronized (this) {
				ready = this.ids.contains(id);
				++pollCount;
			}
			try {
				sleep(2L);
			} catch (InterruptedException e) {
			}
		}
		if (!ready) {
			// On timeout an empty TrackerReply is returned rather than null.
			return new TrackerReply();
		}
		synchronized (this) {
			// If several replies share an id, the oldest one is taken first.
			int idx = this.ids.indexOf(id);
			this.ids.remove(idx);
			TrackerReply result = (TrackerReply) this.entries.remove(idx);
			return result;
		}
	}

	@Override
	public void run() {
		while (!this.isInterrupted()) {
			try {
				if (this.input.available() != 0) {
					// Each frame is length then command, both single unsigned bytes; the length
					// counts these two bytes as well.
					this.status.length = this.input.readUnsignedByte();
					this.status.command = this.input.readUnsignedByte();
					switch (this.status.command) {
					case 14:
						this.status.value = this.input.readUnsignedByte();
						// After the two header bytes and one value byte, the rest of the frame
						// (length - 3 bytes) is skipped; for example length 6 skips 3.
						this.input.skip(this.status.length - 2 - 1);
						this.add(this.status.replyCopy());
						break;
					case 69:
						ErrorInfo info = this.status.info;
						this.input.readUnsignedByte();
						int errorFlag = this.input.readUnsignedByte();
						if (errorFlag > 0) {
							info.code = ErrorLevel.RECOVERABLE_ERROR;
						}
						// The message is the rest of the frame: its length less the four bytes
						// read so far.
						byte[] msg = new byte[this.status.length - 4];
						this.input.readFully(msg);
						String message = new String(msg);
						info.message = message;
						TrackerReply next = this.status.replyCopy();
						this.add(next);
						break;
					default:
						this.readMessage(this.status.length, this.status.command);
					}
					// The shared status is reset only after replyCopy has handed off the entry, so
					// a snapshot is queued before the fields are reused.
					this.status.clearBytes();
				}

				// CPU cooldown
				sleep(1L);

			} catch (IOException e) {
				System.out.println("Reader failed");
				e.printStackTrace();
				// After a read failure the thread interrupts itself and the loop ends.
				this.interrupt();
			} catch (InterruptedException e) {
				System.out.println("Reader Interrupted");
				this.interrupt();
			}
		}
	}

	/**
	 * Generic frame: one extra byte is kept and the remaining length - 3 bytes are skipped.
	 */
	public void readMessage(int length, int command) throws IOException {
		TrackerReply status = new TrackerReply();
		status.length = length;
		status.command = command;
		status.extra = this.input.readUnsignedByte();
		skip(status.length - 2 - 1);
		add(status);
	}

	protected final int readByte() throws IOException {
		return this.input.readUnsignedByte();
	}

	protected final void skip(int length) throws IOException {
		this.input.skip(length);
	}

	protected final DataInputStream getInput() {
		return this.input;
	}

	// endregion

}

package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.Test;

import stubs.tracker.TrackerDevice;

/** The tracker link against the tracker device's stand-in on 127.0.0.1 (stream 2001, commands 2002). */
public class TrackerManagerTest {

	/**
	 * This stays null in tests that open no device, which stop() allows for.
	 */
	private TrackerDevice device;
	private final TrackerManager manager = new TrackerManager();

	@After
	public void stop() throws Exception {
		// Called even when connect failed.
		manager.disconnect();
		if (device != null) {
			device.close();
		}
	}

	/** Waits up to a second for the manager's pose to become the expected one. */
	private void assertPoseBecomes(double[] expected) throws InterruptedException {
		// 100 tries of 10 ms is about a second. The final assert then reports the last pose seen.
		for (int i = 0; i < 100 && !poseIs(expected); i++) {
			Thread.sleep(10);
		}
		assertArrayEquals(expected, manager.getPose(), 1e-9);
	}

	private boolean poseIs(double[] expected) {
		final double[] pose = manager.getPose();
		// Only the first expected.length values are compared.
		for (int i = 0; i < expected.length; i++) {
			if (Math.abs(pose[i] - expected[i]) > 1e-9) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void connectedTrackerFollowsTheStreamedPose() throws Exception {
		device = new TrackerDevice(2001, 2002);
		final TrackerConfig entry = new TrackerConfig();
		entry.ip = "127.0.0.1";
		assertTrue(manager.connect(entry.ip, TrackerType.POSE_TRACKER, 125));
		// Acked, but not ready before the stream delivered a pose.
		assertFalse(manager.isReady());
		// The 125 given to connect is what the device reports as valueOf(8).
		assertEquals(125, device.valueOf(8));

		// A quarter turn about z: the rotation vector is (0, 0, pi/2).
		final double h = Math.sqrt(0.5);
		device.setPose(0.1, -0.2, 0.3, h, 0, 0, h);
		assertPoseBecomes(new double[] { 0.1, -0.2, 0.3, 0, 0, Math.PI / 2 });
		assertTrue(manager.isReady());
		// At rest (qw 1) the rotation vector is zero.
		device.setPose(0.1, -0.2, 0.3, 1, 0, 0, 0);
		assertPoseBecomes(new double[] { 0.1, -0.2, 0.3, 0, 0, 0 });
		device.setPose(-0.4, -0.5, 0.6, 0, 1, 0, 0);
		// Quaternion (0, 1, 0, 0) is a half turn about x, giving the rotation vector (π, 0, 0).
		assertPoseBecomes(new double[] { -0.4, -0.5, 0.6, Math.PI, 0, 0 });
		final double[] calibration = new double[6];
		assertEquals(ErrorLevel.NO_ERROR, manager.getResult(calibration).code);
		assertArrayEquals(new double[] { -0.4, -0.5, 0.6, Math.PI, 0, 0 }, calibration, 1e-9);
	}

	@Test
	public void emHemisphereIsAckedAndChecksThePose() throws Exception {
		device = new TrackerDevice(2001, 2002);
		device.setPose(0.1, 0.2, -0.3, 0, 1, 0, 0);
		manager.connect("127.0.0.1", TrackerType.POSE_TRACKER, 125);
		// The cast holds only for a POSE_TRACKER connection.
		assertTrue(((HemisphereTracker) manager.tracker).setHemisphere(Hemisphere.BOTTOM));
		assertEquals(5, device.valueOf(3));

		assertPoseBecomes(new double[] { 0.1, 0.2, -0.3, Math.PI, 0, 0 });
		assertEquals(ErrorLevel.NO_ERROR, manager.getStatus().code);
		// Within 3 cm of the dividing plane the pose is on the edge.
		device.setPose(0.1, 0.2, -0.02, 0, 1, 0, 0);
		assertPoseBecomes(new double[] { 0.1, 0.2, -0.02, Math.PI, 0, 0 });
		assertEquals(ErrorLevel.RECOVERABLE_ERROR, manager.getStatus().code);
	}

	@Test
	public void statusQueryTellsWhetherTheTrackerHasAPose() throws Exception {
		// Only the command port is opened: validate needs no stream.
		device = new TrackerDevice(2002);
		assertFalse(manager.validate("127.0.0.1"));
		device.setPose(0, 0, 0, 0, 1, 0, 0);
		assertTrue(manager.validate("127.0.0.1"));
	}

	@Test
	public void trackerNotListeningIsNotConnected() {
		final long start = System.currentTimeMillis();
		assertFalse(manager.connect("127.0.0.1", TrackerType.POSE_TRACKER, 125));
		assertFalse(manager.isConnected());
		assertFalse(manager.isConnected("127.0.0.1"));
		final ErrorInfo status = manager.getStatus();
		// A refused connection must fail at once, well inside a second.
		assertTrue(System.currentTimeMillis() - start < 1000);
		assertEquals(ErrorLevel.RECOVERABLE_ERROR, status.code);
		assertEquals("Unable to track the Joystick or communicate with the server!", status.message);
		// The status query gives up as quietly.
		assertFalse(manager.validate("127.0.0.1"));
	}

	@Test
	public void errorReplyEndsAtItsLengthAndTheNextReplyIsKept() throws Exception {
		// An error frame [len][69][x][success] with its text, then an ack of command 7.
		final byte[] frames = { 9, 69, 0, 1, 'f', 'a', 'u', 'l', 't', 3, 7, 1 };
		final ResponseReader reader = new ResponseReader(new DataInputStream(new ByteArrayInputStream(frames)));
		reader.start();
		// Replies are fetched by command id. The ack's second byte comes back as extra.
		assertEquals("fault", reader.fetchStatus(69).info.message);
		assertEquals(1, reader.fetchStatus(7).extra);
		// Ends the reader's thread.
		reader.interrupt();
	}
}

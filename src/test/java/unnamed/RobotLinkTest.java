package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import stubs.controller.RobotController;

/**
 * The RTDE session against the controller's stand-in on 127.0.0.1:30004.
 */
public class RobotLinkTest {

	/**
	 * The 10 s timeout turns a hung connect or read into a failure instead of a stalled run.
	 */
	@Test(timeout = 10000)
	public void bindingReadsOutputsAndWritesInputs() throws Exception {
		try (RobotController controller = new RobotController()) {
			// runtime_state 2 is read as playing, output int register 25 as the mode and output
			// double register 31 as the encoder ticks.
			controller.set("runtime_state", 2);
			controller.set("output_int_register_25", 1);
			controller.set("output_int_register_26", 7);
			controller.set("output_double_register_31", 12.5);
			controller.set("output_double_register_43", -0.75);
			controller.set("target_speed_fraction", 0.4);
			controller.set("actual_TCP_pose", new double[] { 0.1, 0.2, 0.3, 0.0, 3.14, 0.0 });
			final ProgramIoBinding binding = new ProgramIoBinding();
			// configure returns true once the session is up; the last test shows it returns false
			// when the connection is refused.
			assertTrue(binding.configure(true, 75.0));

			binding.readState();
			assertTrue(binding.isPlaying());
			assertEquals(1, binding.getMode());
			assertEquals(7, binding.robotState.outputIntRegisters[26]);
			assertEquals(12.5, binding.getEncoderTicks(), 0.0);
			assertEquals(-0.75, binding.robotState.outputDoubleRegisters[43], 0.0);
			assertEquals(0.4, binding.robotState.targetSpeedFraction, 0.0);
			assertEquals(0.2, binding.robotState.actualTcpPose[1], 0.0);

			// Running writes input int register 25 as 1, the six joints fill double registers 24
			// to 29 in order, and tracking sets bit register 64.
			binding.setRunning(true);
			binding.setJoints(new double[] { 1, 2, 3, 4, 5, 6 });
			binding.setTracking(true);
			binding.sendInputs();
			// Register 29 holds the last joint, so this loop waits until the sent package has
			// arrived.
			while (controller.input("input_double_register_29") == null) {
				Thread.sleep(10);
			}
			assertEquals(1, controller.input("input_int_register_25"));
			assertEquals(0, controller.input("input_int_register_24"));
			assertEquals(1.0, controller.input("input_double_register_24"));
			assertEquals(6.0, controller.input("input_double_register_29"));
			assertEquals(true, controller.input("input_bit_register_64"));

			// release clears the active flag that configure left set.
			binding.release();
			assertFalse(binding.active.get());
		}
	}

	@Test(timeout = 10000)
	public void signalSetHandsTheSpeedFractionToItsListener() throws Exception {
		try (RobotController controller = new RobotController()) {
			controller.set("target_speed_fraction", 0.25);
			final SignalSet signals = new SignalSet();
			final BlockingQueue<Double> fractions = new ArrayBlockingQueue<>(100);
			signals.configure(false, 5.0);
			assertTrue(signals.initialized);
			// Each received state is handed to the listener; offer drops fractions once the
			// 100-slot queue is full rather than blocking the receiving thread.
			signals.attach(state -> fractions.offer(state.targetSpeedFraction));
			assertEquals(0.25, fractions.take(), 0.0);
			controller.set("target_speed_fraction", 0.8);
			// Packages read before the change still carry 0.25, so they are drained until the
			// first 0.8 arrives.
			while (fractions.take() != 0.8) {
				// packages sent before the change
			}
			signals.release();
		}
	}

	@Test(timeout = 10000)
	public void fieldSizesKeepBothStreamsInStep() throws Exception {
		try (RobotController controller = new RobotController()) {
			controller.set("safety_mode", 3);
			controller.set("target_speed_fraction", 0.4);
			// The anonymous session narrows both streams to fields of mixed sizes, so each
			// package's byte layout depends on those sizes.
			final RtdeSession session = new RtdeSession() {
				@Override
				public EnumSet getOutputFields() {
					return EnumSet.of(RobotDataField.safety_mode, RobotDataField.target_speed_fraction);
				}

				@Override
				public EnumSet getInputFields() {
					return EnumSet.of(InputField.standard_digital_output_mask, InputField.input_int_register_24);
				}
			};
			assertTrue(session.configure(true, 125.0));
			final RobotState state = new RobotState();
			session.readOutputs(state);
			// safety_mode is an INT32: four bytes, then the fraction.
			assertEquals(3.0, state.safetyMode, 0.0);
			assertEquals(0.4, state.targetSpeedFraction, 0.0);

			// A UINT8 takes one byte in the input package's size, so each package arrives whole.
			final RegisterSnapshot snapshot = new RegisterSnapshot();
			// Two rounds with different values check that a later package is still read from its
			// own start.
			for (int value = 1; value <= 2; value++) {
				snapshot.standardDigitalOutputMask = value;
				snapshot.intRegisters[24] = 10 * value;
				session.writeInputs(snapshot);
				// The mask is asserted only once the int register from the same package shows up.
				while (!Integer.valueOf(10 * value).equals(controller.input("input_int_register_24"))) {
					Thread.sleep(10);
				}
				assertEquals(value, controller.input("standard_digital_output_mask"));
			}
			session.release();
		}
	}

	@Test(timeout = 10000)
	public void refusedConnectionsAreReportedNotHung() {
		final ProgramIoBinding binding = new ProgramIoBinding();
		assertFalse(binding.configure(true, 75.0));
		assertFalse(binding.active.get());
		// The text socket gives up as quietly.
		new ControllerSocket().sendCommand("halt");
	}
}

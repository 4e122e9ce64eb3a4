/*
 * Connects to the RTDE data stream on local port 30004, fixes which robot values arrive and which
 * input registers may be sent, then decodes each incoming packet on a background thread and writes
 * queued register updates. The code depends on this order: connect, then configureOutputs, which
 * sets the decoder list that every later read uses, then setInputs before any sendSnapshot, then
 * initialize before the thread loop runs. Incoming values are decoded into a private RobotState
 * whose monitor is also held by copyStateTo and around the listener callback, so readers always
 * see whole packets. Outgoing values take the reverse path: sendSnapshot copies caller values into
 * a private RegisterSnapshot and raises a flag, and run writes that snapshot after the next
 * incoming packet, holding the snapshot's monitor throughout. disconnect interrupts the loop,
 * waits for the thread to end, then closes the socket.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends Thread so that the receive-and-send loop in run owns the input stream once started,
 * while the setup methods read and write on the caller's thread before that. A Thread can be
 * started only once, so after disconnect has ended run, this same instance cannot resume the loop;
 * reconnecting and streaming again would need a new client object.
 */
public class RtdeClient extends Thread {

    /**
     * Set true only by a successful connect and false only at the end of a disconnect that gets
     * through all its close calls. It is public, so other code can poll the connection state
     * without a method call.
     */
    public final AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * The same AtomicInteger object is also the key into recipes. AtomicInteger compares by
     * identity, not by value, so lookups in run and sendSnapshot find the entry through this
     * object, whatever ID value it currently holds.
     */
    private final AtomicInteger recipeId = new AtomicInteger(); // current recipe ID
    /**
     * The values are RecipeEntry objects, each holding the serializers and the payload byte count
     * for one input recipe. run and sendSnapshot look the entry up again on every use rather than
     * keeping a reference.
     */
    private final Map recipes = new HashMap();  // registered input recipes; cleared before each setup, so only one is held at once
    /**
     * Every incoming packet is decoded into this object. Its monitor is held by process during
     * decoding and by copyStateTo during copying, so a copy never mixes fields from two packets.
     */
    private final RobotState robotState = new RobotState();
    /**
     * Becomes true once initialize has decoded its first packet. After that, later calls to
     * initialize return true at once without reading anything.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Staging copy of the register values waiting to be sent. Its monitor is held while
     * sendSnapshot copies values in and while run writes them out, so values cannot change in the
     * middle of a packet.
     */
    private final RegisterSnapshot snapshot = new RegisterSnapshot();
    /**
     * Raised by sendSnapshot and cleared by run after a flush. Several sendSnapshot calls made
     * before the next send collapse into one packet that carries the latest values.
     */
    private final AtomicBoolean sendPending = new AtomicBoolean(false);

    /**
     * socket, input and output are null until connect succeeds and again after disconnect
     * completes. Every read and write in this class goes straight through these streams, with no
     * other buffering.
     */
    private Socket socket;
    private DataInputStream input;
    private DataOutputStream output;
    /**
     * FieldCodec list in the same order as the output field names sent by configureOutputs. It
     * stays null until that method runs, and process iterates it, so decoding any packet before
     * configuration throws.
     */
    private Vector decoders;
    /**
     * Called on the reader thread with the freshly decoded state; null means no callback is made.
     */
    private RobotStateListener stateListener;

    /**
     * Only while this is false may process call the listener. The flag is checked under the
     * robotState monitor.
     */
    private final AtomicBoolean validated = new AtomicBoolean(false);

    public RtdeClient() {
        stateListener = null;
    }

    /**
     * Waits for the first incoming bytes, then decodes one packet on the calling thread, so
     * configureOutputs must have set the decoder list first. run reads the same input stream, so
     * calling this while run is active would put two threads on one byte stream. A timeout or an
     * interruption returns false and leaves initialized unchanged, so the call can be repeated.
     */
    public final boolean initialize() {
        if (initialized.get()) {
            return true;
        }
        // The counter is tested before each sleep. Values 0 through 24 each lead to a 100 ms
        // sleep, and the 26th test, at 25, gives up, so with no data the wait lasts about 2.5
        // seconds.
        int timeout = 0;
        // hasData reports only bytes that are already buffered, so this loop polls rather than
        // blocks. An IOException inside hasData counts as no data, and the loop goes on until the
        // timeout.
        while (!hasData()) {
            if (timeout++ >= 25) {
                System.out.println("RTDE failed to initialized (Timeout)");
                return false;
            }
            try {
                sleep(100L);
            } catch (InterruptedException e) {
                System.out.println("RTDE failed to initialized (Sleep exception)");
                return false;
            }
        }
        // Bytes being present only shows that a packet has started; process then consumes the
        // whole packet. This first decode fills robotState before any copyStateTo caller reads it,
        // and it may also notify the listener.
        process(robotState);
        initialized.set(true);
        System.out.println("RTDE successfully initialized");
        return true;
    }

    /**
     * Loop of the reader thread: decode one packet, then, if sendSnapshot raised the flag, write
     * one data packet from the snapshot. Sends are therefore paced by the incoming stream, and a
     * queued snapshot waits until the current process call returns. The interrupt flag is tested
     * only between packets, so the interrupt from disconnect takes effect only after the packet in
     * progress.
     */
    @Override
    public void run() {
        while (!this.isInterrupted()) {
            process(robotState);
            // Read without the lock as a cheap test; the snapshot is written and the flag cleared
            // only while the snapshot monitor is held.
            if (this.sendPending.get()) {
                synchronized (snapshot) {
                    // Size is 4 plus the recipe payload: the 3-byte header counted in
                    // configureOutputs, plus the one recipe ID byte written next. Example: a
                    // recipe typed BOOL, INT32, DOUBLE has payload 1 + 4 + 8 = 13, so the size is
                    // 17. If no recipe is registered, the lookup gives null and the call on it
                    // throws, ending the thread.
                    final int size = 4 + (Integer) ((RecipeEntry) recipes.get(recipeId)).payloadSize();
                    // Type code 85 is used in this class only for this outgoing register packet.
                    PluginUtils.writeHeader(output, size, 85); // write packet header
                    try {
                        // The ID byte comes before the values so that they are read against the
                        // recipe that setInputs registered. A failure writing this byte is ignored
                        // here.
                        output.writeByte(recipeId.get());
                    } catch (Exception e) {
                    }
                    // The serializers follow the recipe's field order, the same EnumSet order
                    // whose names configureInputs sent. The byte layout therefore matches the type
                    // list that the server returned for the recipe.
                    for (Serializer field : ((Vector<Serializer>) ((RecipeEntry) recipes.get(recipeId)).serializers())) {
                        field.write(snapshot, output);
                    }
                    try {
                        // A flush failure is the only write error that stops the loop. The
                        // RuntimeException escapes run, the thread ends, and the STOPPED
                        // assignment after the loop is never reached.
                        output.flush();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    // Cleared inside the lock after the flush. A sendSnapshot call blocked on the
                    // lock meanwhile copies its values and raises the flag again once the lock is
                    // free, so those values still go out on a later pass.
                    sendPending.set(false);
                }
            }
        }
        // Reached only when the loop ends because of an interrupt. It marks the decoded state as
        // stopped, and this write is made outside the robotState monitor.
        robotState.programState = ProgramState.STOPPED;
    }

    public final boolean isInitialized() {
        return initialized.get();
    }

    /**
     * Copies only the configured output fields from the internal state into the caller's object;
     * any field not requested in configureOutputs keeps whatever value the caller's object already
     * held. Holding the robotState monitor makes the copy wait for a packet being decoded, so all
     * copied fields come from the same packet.
     */
    public final void copyStateTo(RobotState state) {
        synchronized (robotState) {
            for (FieldCodec field : ((Vector<FieldCodec>) this.decoders)) {
                field.copy(robotState, state);
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks. The new listener takes
     * effect from the next packet that meets the conditions in process.
     */
    public synchronized final void setStateListener(RobotStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Opens a TCP connection and wraps its streams; no protocol bytes are exchanged here. On any
     * exception, disconnect is called to close whatever was opened. The method returns the
     * connected flag rather than a local result.
     */
    public final boolean connect() {
        try {
            // The address and port are fixed, so the client only talks to a server on the same
            // machine.
            socket = new Socket("127.0.0.1", 30004);
            input = new DataInputStream(socket.getInputStream());
            output = new DataOutputStream(socket.getOutputStream());
            connected.set(true);
        } catch (Exception e) {
            disconnect();
        }
        return connected.get();
    }

    /**
     * Stops the reader thread before closing anything, so run is not left reading a stream that is
     * being closed. The wait polls every 10 ms with no limit, so it lasts until run finishes its
     * current packet and sees the interrupt. If the calling thread is interrupted during the wait,
     * the method returns with the socket still open. IOException and NullPointerException are both
     * swallowed. The null case covers a call made before any connection, where socket is still
     * null, and then connected is left as it was.
     */
    public final void disconnect() {
        try {
            System.out.println("Disconnecting from RTDE");
            if (isAlive()) {
                // interrupt only sets the flag that run tests between packets; it does not stop
                // the decode already under way.
                interrupt();
            }
            while (isAlive()) {
                try {
                    sleep(10L);
                } catch (InterruptedException ex) {
                    return;
                }
            }
            // The socket is closed first. Closing a socket also closes its streams, so the two
            // close calls after it act on streams that are already closed.
            socket.close();
            input.close();
            output.close();
            socket = null;
            input = null;
            output = null;
            connected.set(false);
            System.out.println("Disconnected from RTDE");
        } catch (IOException | NullPointerException ex) {
        }
    }

    /**
     * Decodes one incoming packet: the size and one further byte are consumed and discarded, then
     * each decoder reads its own field in the configured order. The packet size is not compared
     * with what the decoders consume, so the decoder list must match the configured outputs
     * exactly, or every later packet is read out of step. Both callers pass robotState, the same
     * object whose monitor is held here.
     */
    private void process(RobotState state) {
        PluginUtils.readPacketSize(input); // read size
        PluginUtils.readByte(input);
        synchronized (robotState) {
            for (FieldCodec field : ((Vector<FieldCodec>) this.decoders)) {
                field.read(state, input);
            }
            // The listener runs only when no further bytes are already buffered, so it is applied to
            // the newest packet and skipped while a backlog is being drained.
            if (!validated.get() && !hasData()) {
                // The listener therefore runs on the reader thread while the robotState monitor is
                // held, so a copyStateTo call from another thread waits until the listener
                // returns.
                notifyStateListener(state);
            }
        }
    }

    /**
     * Returns without doing anything when no listener is set, so decoding works the same with or
     * without one.
     */
    private void notifyStateListener(RobotState state) {
        if (stateListener == null) {
            return;
        }
        stateListener.onRobotState(state);
    }

    /**
     * Non-blocking test that counts only bytes already buffered locally, so false can simply mean
     * the next packet has not arrived yet. An IOException, for example from a closed stream, is
     * printed and treated as no data.
     */
    private synchronized boolean hasData() {
        boolean data = false;
        try {
            data = input.available() > 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Copies the recipe's fields from the caller's snapshot into the staging copy and raises
     * sendPending. No bytes are written here; run writes the packet after its next incoming
     * packet. Only fields in the current input recipe are copied, and setInputs must have
     * registered a recipe first, or the lookup yields null and the call on it throws.
     */
    public final void sendSnapshot(RegisterSnapshot snapshot) {
        synchronized (this.snapshot) {
            for (Serializer field : ((Vector<Serializer>) ((RecipeEntry) recipes.get(recipeId)).serializers())) {
                field.copy(snapshot, this.snapshot);
            }
            this.sendPending.set(true);
        }
    }

    /**
     * Sends a packet that has only a header, 3 bytes with type 83, and reads the reply. After the
     * size, the next byte must be 1 for success; any other value gives false. Only the size and
     * that one byte are read from the reply.
     */
    public final boolean checkProtocol() {
        boolean success = false;
        PluginUtils.writeHeader(output, 3, 83);
        PluginUtils.readPacketSize(input); // packet size
        if (PluginUtils.readByte(input) == 1) {
            success = true;
        }
        return success;
    }

    /**
     * Sets up the output stream in two exchanges: first protocol version 2, then the list of
     * requested fields together with the sample frequency. Returns an empty string on success or a
     * short message on failure, and write errors are ignored. The decoder list is replaced before
     * the server's setup reply is checked, so after a NOT_FOUND reply the new decoders are already
     * in place.
     */
    public final String configureOutputs(EnumSet<RobotDataField> fields, double frequency) {
        String result = "";

        // Request protocol version
        PluginUtils.writeHeader(output, 5, 86);

        // Send RTDE protocol version 2
        try {
            // Size 5 is the 3-byte header plus this 2-byte big-endian short.
            output.writeShort(2);
        } catch (Exception e) {
        }

        // Read response
        PluginUtils.readPacketSize(input); // packet size
        int success = PluginUtils.readByte(input); // success byte
        // Any byte other than 1 returns before the decoder list is touched, so the decoders from
        // an earlier call stay in use.
        if (success != 1) {
            result = "Protocol failure";
            return result;
        }

        // Built in a new Vector and assigned only once it is complete, so process never iterates a
        // partly built list.
        Vector sequence = new Vector();
        // EnumSet iterates in enum declaration order, and the name loop below walks the same set,
        // so the decoder at position i reads the field named i-th in the request.
        for (RobotDataField field : fields) {
            FieldCodec decoder = null;
            // Maps each requested field to the codec that reads it from the packet. A field with
            // no case here leaves decoder null; the null is still added to the list, and process
            // would throw when it reached it on the first packet.
            switch (field) {
                case timestamp:
                    decoder = new TimestampCodec();
                    break;
                case target_q:
                    decoder = new TargetQCodec();
                    break;
                case target_qd:
                    decoder = new TargetQdCodec();
                    break;
                case target_qdd:
                    decoder = new TargetQddCodec();
                    break;
                case target_current:
                    decoder = new TargetCurrentCodec();
                    break;
                case target_moment:
                    decoder = new TargetMomentCodec();
                    break;

                case actual_q:
                    decoder = new ActualQCodec();
                    break;
                case actual_qd:
                    decoder = new ActualQdCodec();
                    break;
                case actual_current:
                    decoder = new ActualCurrentCodec();
                    break;
                case joint_control_output:
                    decoder = new JointControlOutputCodec();
                    break;
                case actual_TCP_pose:
                    decoder = new ActualTcpPoseCodec();
                    break;
                case actual_TCP_speed:
                    decoder = new ActualTcpSpeedCodec();
                    break;
                case actual_TCP_force:
                    decoder = new ActualTcpForceCodec();
                    break;
                case target_TCP_pose:
                    decoder = new TargetTcpPoseCodec();
                    break;
                case target_TCP_speed:
                    decoder = new TargetTcpSpeedCodec();
                    break;
                case actual_digital_input_bits:
                    decoder = new ActualDigitalInputBitsCodec();
                    break;
                case joint_temperatures:
                    decoder = new JointTemperaturesCodec();
                    break;
                case actual_execution_time:
                    decoder = new ActualExecutionTimeCodec();
                    break;
                case robot_mode:
                    decoder = new RobotModeCodec();
                    break;
                case joint_mode:
                    decoder = new JointModeCodec();
                    break;
                case safety_mode:
                    decoder = new SafetyModeCodec();
                    break;
                case safety_status:
                    decoder = new SafetyStatusCodec();
                    break;
                case actual_tool_accelerometer:
                    decoder = new ActualToolAccelerometerCodec();
                    break;
                case speed_scaling:
                    decoder = new SpeedScalingCodec();
                    break;
                case target_speed_fraction:
                    decoder = new TargetSpeedFractionCodec();
                    break;
                case actual_momentum:
                    decoder = new ActualMomentumCodec();
                    break;
                case actual_main_voltage:
                    decoder = new ActualMainVoltageCodec();
                    break;
                case actual_robot_voltage:
                    decoder = new ActualRobotVoltageCodec();
                    break;
                case actual_robot_current:
                    decoder = new ActualRobotCurrentCodec();
                    break;
                case actual_joint_voltage:
                    decoder = new ActualJointVoltageCodec();
                    break;
                case actual_digital_output_bits:
                    decoder = new ActualDigitalOutputBitsCodec();
                    break;
                case runtime_state:
                    decoder = new ProgramStateCodec();
                    break;
                case elbow_position:
                    decoder = new ElbowPositionCodec();
                    break;
                case elbow_velocity:
                    decoder = new ElbowVelocityCodec();
                    break;
                case robot_status_bits:
                    decoder = new RobotStatusBitsCodec();
                    break;
                case safety_status_bits:
                    decoder = new SafetyStatusBitsCodec();
                    break;
                case analog_io_types:
                    decoder = new AnalogIoTypesCodec();
                    break;
                case standard_analog_input0:
                    decoder = new StandardAnalogInput0Codec();
                    break;
                case standard_analog_input1:
                    decoder = new StandardAnalogInput1Codec();
                    break;
                case standard_analog_output0:
                    decoder = new StandardAnalogOutput0Codec();
                    break;
                case standard_analog_output1:
                    decoder = new StandardAnalogOutput1Codec();
                    break;
                case io_current:
                    decoder = new IoCurrentCodec();
                    break;
                case euromap67_input_bits:
                    decoder = new Euromap67InputBitsCodec();
                    break;
                case euromap67_output_bits:
                    decoder = new Euromap67OutputBitsCodec();
                    break;
                case euromap67_24V_voltage:
                    decoder = new Euromap67VoltageCodec();
                    break;
                case euromap67_24V_current:
                    decoder = new Euromap67CurrentCodec();
                    break;
                case tool_mode:
                    decoder = new ToolModeCodec();
                    break;
                case tool_analog_input_types:
                    decoder = new ToolAnalogInputTypesCodec();
                    break;
                case tool_analog_input0:
                    decoder = new ToolAnalogInput0Codec();
                    break;
                case tool_analog_input1:
                    decoder = new ToolAnalogInput1Codec();
                    break;
                case tool_output_voltage:
                    decoder = new ToolOutputVoltageCodec();
                    break;
                case tool_output_current:
                    decoder = new ToolOutputCurrentCodec();
                    break;
                case tool_temperature:
                    decoder = new ToolTemperatureCodec();
                    break;
                case tcp_force_scalar:
                    decoder = new TcpForceScalarCodec();
                    break;
                case output_bit_registers0_to_31:
                    decoder = new OutputBitRegisters0To31Codec();
                    break;
                case output_bit_registers32_to_63:
                    decoder = new OutputBitRegisters32To63Codec();
                    break;
                case output_bit_register_64:
                    // From register 64 up, a single codec class handles every single bit register
                    // and is given its number. Cases 64 through 127 differ only in that argument.
                    decoder = new OutputBitRegisterCodec(64);
                    break;
                case output_bit_register_65:
                    decoder = new OutputBitRegisterCodec(65);
                    break;
                case output_bit_register_66:
                    decoder = new OutputBitRegisterCodec(66);
                    break;
                case output_bit_register_67:
                    decoder = new OutputBitRegisterCodec(67);
                    break;
                case output_bit_register_68:
                    decoder = new OutputBitRegisterCodec(68);
                    break;
                case output_bit_register_69:
                    decoder = new OutputBitRegisterCodec(69);
                    break;
                case output_bit_register_70:
                    decoder = new OutputBitRegisterCodec(70);
                    break;
                case output_bit_register_71:
                    decoder = new OutputBitRegisterCodec(71);
                    break;
                case output_bit_register_72:
                    decoder = new OutputBitRegisterCodec(72);
                    break;
                case output_bit_register_73:
                    decoder = new OutputBitRegisterCodec(73);
                    break;
                case output_bit_register_74:
                    decoder = new OutputBitRegisterCodec(74);
                    break;
                case output_bit_register_75:
                    decoder = new OutputBitRegisterCodec(75);
                    break;
                case output_bit_register_76:
                    decoder = new OutputBitRegisterCodec(76);
                    break;
                case output_bit_register_77:
                    decoder = new OutputBitRegisterCodec(77);
                    break;
                case output_bit_register_78:
                    decoder = new OutputBitRegisterCodec(78);
                    break;
                case output_bit_register_79:
                    decoder = new OutputBitRegisterCodec(79);
                    break;
                case output_bit_register_80:
                    decoder = new OutputBitRegisterCodec(80);
                    break;
                case output_bit_register_81:
                    decoder = new OutputBitRegisterCodec(81);
                    break;
                case output_bit_register_82:
                    decoder = new OutputBitRegisterCodec(82);
                    break;
                case output_bit_register_83:
                    decoder = new OutputBitRegisterCodec(83);
                    break;
                case output_bit_register_84:
                    decoder = new OutputBitRegisterCodec(84);
                    break;
                case output_bit_register_85:
                    decoder = new OutputBitRegisterCodec(85);
                    break;
                case output_bit_register_86:
                    decoder = new OutputBitRegisterCodec(86);
                    break;
                case output_bit_register_87:
                    decoder = new OutputBitRegisterCodec(87);
                    break;
                case output_bit_register_88:
                    decoder = new OutputBitRegisterCodec(88);
                    break;
                case output_bit_register_89:
                    decoder = new OutputBitRegisterCodec(89);
                    break;
                case output_bit_register_90:
                    decoder = new OutputBitRegisterCodec(90);
                    break;
                case output_bit_register_91:
                    decoder = new OutputBitRegisterCodec(91);
                    break;
                case output_bit_register_92:
                    decoder = new OutputBitRegisterCodec(92);
                    break;
                case output_bit_register_93:
                    decoder = new OutputBitRegisterCodec(93);
                    break;
                case output_bit_register_94:
                    decoder = new OutputBitRegisterCodec(94);
                    break;
                case output_bit_register_95:
                    decoder = new OutputBitRegisterCodec(95);
                    break;
                case output_bit_register_96:
                    decoder = new OutputBitRegisterCodec(96);
                    break;
                case output_bit_register_97:
                    decoder = new OutputBitRegisterCodec(97);
                    break;
                case output_bit_register_98:
                    decoder = new OutputBitRegisterCodec(98);
                    break;
                case output_bit_register_99:
                    decoder = new OutputBitRegisterCodec(99);
                    break;
                case output_bit_register_100:
                    decoder = new OutputBitRegisterCodec(100);
                    break;
                case output_bit_register_101:
                    decoder = new OutputBitRegisterCodec(101);
                    break;
                case output_bit_register_102:
                    decoder = new OutputBitRegisterCodec(102);
                    break;
                case output_bit_register_103:
                    decoder = new OutputBitRegisterCodec(103);
                    break;
                case output_bit_register_104:
                    decoder = new OutputBitRegisterCodec(104);
                    break;
                case output_bit_register_105:
                    decoder = new OutputBitRegisterCodec(105);
                    break;
                case output_bit_register_106:
                    decoder = new OutputBitRegisterCodec(106);
                    break;
                case output_bit_register_107:
                    decoder = new OutputBitRegisterCodec(107);
                    break;
                case output_bit_register_108:
                    decoder = new OutputBitRegisterCodec(108);
                    break;
                case output_bit_register_109:
                    decoder = new OutputBitRegisterCodec(109);
                    break;
                case output_bit_register_110:
                    decoder = new OutputBitRegisterCodec(110);
                    break;
                case output_bit_register_111:
                    decoder = new OutputBitRegisterCodec(111);
                    break;
                case output_bit_register_112:
                    decoder = new OutputBitRegisterCodec(112);
                    break;
                case output_bit_register_113:
                    decoder = new OutputBitRegisterCodec(113);
                    break;
                case output_bit_register_114:
                    decoder = new OutputBitRegisterCodec(114);
                    break;
                case output_bit_register_115:
                    decoder = new OutputBitRegisterCodec(115);
                    break;
                case output_bit_register_116:
                    decoder = new OutputBitRegisterCodec(116);
                    break;
                case output_bit_register_117:
                    decoder = new OutputBitRegisterCodec(117);
                    break;
                case output_bit_register_118:
                    decoder = new OutputBitRegisterCodec(118);
                    break;
                case output_bit_register_119:
                    decoder = new OutputBitRegisterCodec(119);
                    break;
                case output_bit_register_120:
                    decoder = new OutputBitRegisterCodec(120);
                    break;
                case output_bit_register_121:
                    decoder = new OutputBitRegisterCodec(121);
                    break;
                case output_bit_register_122:
                    decoder = new OutputBitRegisterCodec(122);
                    break;
                case output_bit_register_123:
                    decoder = new OutputBitRegisterCodec(123);
                    break;
                case output_bit_register_124:
                    decoder = new OutputBitRegisterCodec(124);
                    break;
                case output_bit_register_125:
                    decoder = new OutputBitRegisterCodec(125);
                    break;
                case output_bit_register_126:
                    decoder = new OutputBitRegisterCodec(126);
                    break;
                case output_bit_register_127:
                    decoder = new OutputBitRegisterCodec(127);
                    break;
                case output_int_register_24:
                    // Integer output registers 24 through 47 share OutputIntRegisterCodec, with
                    // the register number passed in.
                    decoder = new OutputIntRegisterCodec(24);
                    break;
                case output_int_register_25:
                    decoder = new OutputIntRegisterCodec(25);
                    break;
                case output_int_register_26:
                    decoder = new OutputIntRegisterCodec(26);
                    break;
                case output_int_register_27:
                    decoder = new OutputIntRegisterCodec(27);
                    break;
                case output_int_register_28:
                    decoder = new OutputIntRegisterCodec(28);
                    break;
                case output_int_register_29:
                    decoder = new OutputIntRegisterCodec(29);
                    break;
                case output_int_register_30:
                    decoder = new OutputIntRegisterCodec(30);
                    break;
                case output_int_register_31:
                    decoder = new OutputIntRegisterCodec(31);
                    break;
                case output_int_register_32:
                    decoder = new OutputIntRegisterCodec(32);
                    break;
                case output_int_register_33:
                    decoder = new OutputIntRegisterCodec(33);
                    break;
                case output_int_register_34:
                    decoder = new OutputIntRegisterCodec(34);
                    break;
                case output_int_register_35:
                    decoder = new OutputIntRegisterCodec(35);
                    break;
                case output_int_register_36:
                    decoder = new OutputIntRegisterCodec(36);
                    break;
                case output_int_register_37:
                    decoder = new OutputIntRegisterCodec(37);
                    break;
                case output_int_register_38:
                    decoder = new OutputIntRegisterCodec(38);
                    break;
                case output_int_register_39:
                    decoder = new OutputIntRegisterCodec(39);
                    break;
                case output_int_register_40:
                    decoder = new OutputIntRegisterCodec(40);
                    break;
                case output_int_register_41:
                    decoder = new OutputIntRegisterCodec(41);
                    break;
                case output_int_register_42:
                    decoder = new OutputIntRegisterCodec(42);
                    break;
                case output_int_register_43:
                    decoder = new OutputIntRegisterCodec(43);
                    break;
                case output_int_register_44:
                    decoder = new OutputIntRegisterCodec(44);
                    break;
                case output_int_register_45:
                    decoder = new OutputIntRegisterCodec(45);
                    break;
                case output_int_register_46:
                    decoder = new OutputIntRegisterCodec(46);
                    break;
                case output_int_register_47:
                    decoder = new OutputIntRegisterCodec(47);
                    break;
                case output_double_register_24:
                    // Double output registers 24 through 47 follow the same pattern, using
                    // OutputDoubleRegisterCodec.
                    decoder = new OutputDoubleRegisterCodec(24);
                    break;
                case output_double_register_25:
                    decoder = new OutputDoubleRegisterCodec(25);
                    break;
                case output_double_register_26:
                    decoder = new OutputDoubleRegisterCodec(26);
                    break;
                case output_double_register_27:
                    decoder = new OutputDoubleRegisterCodec(27);
                    break;
                case output_double_register_28:
                    decoder = new OutputDoubleRegisterCodec(28);
                    break;
                case output_double_register_29:
                    decoder = new OutputDoubleRegisterCodec(29);
                    break;
                case output_double_register_30:
                    decoder = new OutputDoubleRegisterCodec(30);
                    break;
                case output_double_register_31:
                    decoder = new OutputDoubleRegisterCodec(31);
                    break;
                case output_double_register_32:
                    decoder = new OutputDoubleRegisterCodec(32);
                    break;
                case output_double_register_33:
                    decoder = new OutputDoubleRegisterCodec(33);
                    break;
                case output_double_register_34:
                    decoder = new OutputDoubleRegisterCodec(34);
                    break;
                case output_double_register_35:
                    decoder = new OutputDoubleRegisterCodec(35);
                    break;
                case output_double_register_36:
                    decoder = new OutputDoubleRegisterCodec(36);
                    break;
                case output_double_register_37:
                    decoder = new OutputDoubleRegisterCodec(37);
                    break;
                case output_double_register_38:
                    decoder = new OutputDoubleRegisterCodec(38);
                    break;
                case output_double_register_39:
                    decoder = new OutputDoubleRegisterCodec(39);
                    break;
                case output_double_register_40:
                    decoder = new OutputDoubleRegisterCodec(40);
                    break;
                case output_double_register_41:
                    decoder = new OutputDoubleRegisterCodec(41);
                    break;
                case output_double_register_42:
                    decoder = new OutputDoubleRegisterCodec(42);
                    break;
                case output_double_register_43:
                    decoder = new OutputDoubleRegisterCodec(43);
                    break;
                case output_double_register_44:
                    decoder = new OutputDoubleRegisterCodec(44);
                    break;
                case output_double_register_45:
                    decoder = new OutputDoubleRegisterCodec(45);
                    break;
                case output_double_register_46:
                    decoder = new OutputDoubleRegisterCodec(46);
                    break;
                case output_double_register_47:
                    decoder = new OutputDoubleRegisterCodec(47);
                    break;
                case input_bit_registers0_to_31:
                    // Input registers also appear among the output fields, so their current values
                    // can be requested in the output stream and decoded like any other field.
                    decoder = new InputBitRegisters0To31Codec();
                    break;
                case input_bit_registers32_to_63:
                    decoder = new InputBitRegisters32To63Codec();
                    break;
                case input_bit_register_64:
                    // Single input bit registers 64 through 127 share one codec class, told its
                    // number, just as the output bit registers do.
                    decoder = new InputBitRegisterCodec(64);
                    break;
                case input_bit_register_65:
                    decoder = new InputBitRegisterCodec(65);
                    break;
                case input_bit_register_66:
                    decoder = new InputBitRegisterCodec(66);
                    break;
                case input_bit_register_67:
                    decoder = new InputBitRegisterCodec(67);
                    break;
                case input_bit_register_68:
                    decoder = new InputBitRegisterCodec(68);
                    break;
                case input_bit_register_69:
                    decoder = new InputBitRegisterCodec(69);
                    break;
                case input_bit_register_70:
                    decoder = new InputBitRegisterCodec(70);
                    break;
                case input_bit_register_71:
                    decoder = new InputBitRegisterCodec(71);
                    break;
                case input_bit_register_72:
                    decoder = new InputBitRegisterCodec(72);
                    break;
                case input_bit_register_73:
                    decoder = new InputBitRegisterCodec(73);
                    break;
                case input_bit_register_74:
                    decoder = new InputBitRegisterCodec(74);
                    break;
                case input_bit_register_75:
                    decoder = new InputBitRegisterCodec(75);
                    break;
                case input_bit_register_76:
                    decoder = new InputBitRegisterCodec(76);
                    break;
                case input_bit_register_77:
                    decoder = new InputBitRegisterCodec(77);
                    break;
                case input_bit_register_78:
                    decoder = new InputBitRegisterCodec(78);
                    break;
                case input_bit_register_79:
                    decoder = new InputBitRegisterCodec(79);
                    break;
                case input_bit_register_80:
                    decoder = new InputBitRegisterCodec(80);
                    break;
                case input_bit_register_81:
                    decoder = new InputBitRegisterCodec(81);
                    break;
                case input_bit_register_82:
                    decoder = new InputBitRegisterCodec(82);
                    break;
                case input_bit_register_83:
                    decoder = new InputBitRegisterCodec(83);
                    break;
                case input_bit_register_84:
                    decoder = new InputBitRegisterCodec(84);
                    break;
                case input_bit_register_85:
                    decoder = new InputBitRegisterCodec(85);
                    break;
                case input_bit_register_86:
                    decoder = new InputBitRegisterCodec(86);
                    break;
                case input_bit_register_87:
                    decoder = new InputBitRegisterCodec(87);
                    break;
                case input_bit_register_88:
                    decoder = new InputBitRegisterCodec(88);
                    break;
                case input_bit_register_89:
                    decoder = new InputBitRegisterCodec(89);
                    break;
                case input_bit_register_90:
                    decoder = new InputBitRegisterCodec(90);
                    break;
                case input_bit_register_91:
                    decoder = new InputBitRegisterCodec(91);
                    break;
                case input_bit_register_92:
                    decoder = new InputBitRegisterCodec(92);
                    break;
                case input_bit_register_93:
                    decoder = new InputBitRegisterCodec(93);
                    break;
                case input_bit_register_94:
                    decoder = new InputBitRegisterCodec(94);
                    break;
                case input_bit_register_95:
                    decoder = new InputBitRegisterCodec(95);
                    break;
                case input_bit_register_96:
                    decoder = new InputBitRegisterCodec(96);
                    break;
                case input_bit_register_97:
                    decoder = new InputBitRegisterCodec(97);
                    break;
                case input_bit_register_98:
                    decoder = new InputBitRegisterCodec(98);
                    break;
                case input_bit_register_99:
                    decoder = new InputBitRegisterCodec(99);
                    break;
                case input_bit_register_100:
                    decoder = new InputBitRegisterCodec(100);
                    break;
                case input_bit_register_101:
                    decoder = new InputBitRegisterCodec(101);
                    break;
                case input_bit_register_102:
                    decoder = new InputBitRegisterCodec(102);
                    break;
                case input_bit_register_103:
                    decoder = new InputBitRegisterCodec(103);
                    break;
                case input_bit_register_104:
                    decoder = new InputBitRegisterCodec(104);
                    break;
                case input_bit_register_105:
                    decoder = new InputBitRegisterCodec(105);
                    break;
                case input_bit_register_106:
                    decoder = new InputBitRegisterCodec(106);
                    break;
                case input_bit_register_107:
                    decoder = new InputBitRegisterCodec(107);
                    break;
                case input_bit_register_108:
                    decoder = new InputBitRegisterCodec(108);
                    break;
                case input_bit_register_109:
                    decoder = new InputBitRegisterCodec(109);
                    break;
                case input_bit_register_110:
                    decoder = new InputBitRegisterCodec(110);
                    break;
                case input_bit_register_111:
                    decoder = new InputBitRegisterCodec(111);
                    break;
                case input_bit_register_112:
                    decoder = new InputBitRegisterCodec(112);
                    break;
                case input_bit_register_113:
                    decoder = new InputBitRegisterCodec(113);
                    break;
                case input_bit_register_114:
                    decoder = new InputBitRegisterCodec(114);
                    break;
                case input_bit_register_115:
                    decoder = new InputBitRegisterCodec(115);
                    break;
                case input_bit_register_116:
                    decoder = new InputBitRegisterCodec(116);
                    break;
                case input_bit_register_117:
                    decoder = new InputBitRegisterCodec(117);
                    break;
                case input_bit_register_118:
                    decoder = new InputBitRegisterCodec(118);
                    break;
                case input_bit_register_119:
                    decoder = new InputBitRegisterCodec(119);
                    break;
                case input_bit_register_120:
                    decoder = new InputBitRegisterCodec(120);
                    break;
                case input_bit_register_121:
                    decoder = new InputBitRegisterCodec(121);
                    break;
                case input_bit_register_122:
                    decoder = new InputBitRegisterCodec(122);
                    break;
                case input_bit_register_123:
                    decoder = new InputBitRegisterCodec(123);
                    break;
                case input_bit_register_124:
                    decoder = new InputBitRegisterCodec(124);
                    break;
                case input_bit_register_125:
                    decoder = new InputBitRegisterCodec(125);
                    break;
                case input_bit_register_126:
                    decoder = new InputBitRegisterCodec(126);
                    break;
                case input_bit_register_127:
                    decoder = new InputBitRegisterCodec(127);
                    break;
                case input_int_register_24:
                    // Integer input registers 24 through 47 follow the numbering of the output
                    // integer registers.
                    decoder = new InputIntRegisterCodec(24);
                    break;
                case input_int_register_25:
                    decoder = new InputIntRegisterCodec(25);
                    break;
                case input_int_register_26:
                    decoder = new InputIntRegisterCodec(26);
                    break;
                case input_int_register_27:
                    decoder = new InputIntRegisterCodec(27);
                    break;
                case input_int_register_28:
                    decoder = new InputIntRegisterCodec(28);
                    break;
                case input_int_register_29:
                    decoder = new InputIntRegisterCodec(29);
                    break;
                case input_int_register_30:
                    decoder = new InputIntRegisterCodec(30);
                    break;
                case input_int_register_31:
                    decoder = new InputIntRegisterCodec(31);
                    break;
                case input_int_register_32:
                    decoder = new InputIntRegisterCodec(32);
                    break;
                case input_int_register_33:
                    decoder = new InputIntRegisterCodec(33);
                    break;
                case input_int_register_34:
                    decoder = new InputIntRegisterCodec(34);
                    break;
                case input_int_register_35:
                    decoder = new InputIntRegisterCodec(35);
                    break;
                case input_int_register_36:
                    decoder = new InputIntRegisterCodec(36);
                    break;
                case input_int_register_37:
                    decoder = new InputIntRegisterCodec(37);
                    break;
                case input_int_register_38:
                    decoder = new InputIntRegisterCodec(38);
                    break;
                case input_int_register_39:
                    decoder = new InputIntRegisterCodec(39);
                    break;
                case input_int_register_40:
                    decoder = new InputIntRegisterCodec(40);
                    break;
                case input_int_register_41:
                    decoder = new InputIntRegisterCodec(41);
                    break;
                case input_int_register_42:
                    decoder = new InputIntRegisterCodec(42);
                    break;
                case input_int_register_43:
                    decoder = new InputIntRegisterCodec(43);
                    break;
                case input_int_register_44:
                    decoder = new InputIntRegisterCodec(44);
                    break;
                case input_int_register_45:
                    decoder = new InputIntRegisterCodec(45);
                    break;
                case input_int_register_46:
                    decoder = new InputIntRegisterCodec(46);
                    break;
                case input_int_register_47:
                    decoder = new InputIntRegisterCodec(47);
                    break;
                case input_double_register_24:
                    // Double input registers 24 through 47 follow the numbering of the output
                    // double registers.
                    decoder = new InputDoubleRegisterCodec(24);
                    break;
                case input_double_register_25:
                    decoder = new InputDoubleRegisterCodec(25);
                    break;
                case input_double_register_26:
                    decoder = new InputDoubleRegisterCodec(26);
                    break;
                case input_double_register_27:
                    decoder = new InputDoubleRegisterCodec(27);
                    break;
                case input_double_register_28:
                    decoder = new InputDoubleRegisterCodec(28);
                    break;
                case input_double_register_29:
                    decoder = new InputDoubleRegisterCodec(29);
                    break;
                case input_double_register_30:
                    decoder = new InputDoubleRegisterCodec(30);
                    break;
                case input_double_register_31:
                    decoder = new InputDoubleRegisterCodec(31);
                    break;
                case input_double_register_32:
                    decoder = new InputDoubleRegisterCodec(32);
                    break;
                case input_double_register_33:
                    decoder = new InputDoubleRegisterCodec(33);
                    break;
                case input_double_register_34:
                    decoder = new InputDoubleRegisterCodec(34);
                    break;
                case input_double_register_35:
                    decoder = new InputDoubleRegisterCodec(35);
                    break;
                case input_double_register_36:
                    decoder = new InputDoubleRegisterCodec(36);
                    break;
                case input_double_register_37:
                    decoder = new InputDoubleRegisterCodec(37);
                    break;
                case input_double_register_38:
                    decoder = new InputDoubleRegisterCodec(38);
                    break;
                case input_double_register_39:
                    decoder = new InputDoubleRegisterCodec(39);
                    break;
                case input_double_register_40:
                    decoder = new InputDoubleRegisterCodec(40);
                    break;
                case input_double_register_41:
                    decoder = new InputDoubleRegisterCodec(41);
                    break;
                case input_double_register_42:
                    decoder = new InputDoubleRegisterCodec(42);
                    break;
                case input_double_register_43:
                    decoder = new InputDoubleRegisterCodec(43);
                    break;
                case input_double_register_44:
                    decoder = new InputDoubleRegisterCodec(44);
                    break;
                case input_double_register_45:
                    decoder = new InputDoubleRegisterCodec(45);
                    break;
                case input_double_register_46:
                    decoder = new InputDoubleRegisterCodec(46);
                    break;
                case input_double_register_47:
                    decoder = new InputDoubleRegisterCodec(47);
                    break;
                case tool_output_mode:
                    // The remaining cases map the tool output modes, payload, script line and raw
                    // wrench fields, each to its own codec class.
                    decoder = new ToolOutputModeCodec();
                    break;
                case tool_digital_output0_mode:
                    decoder = new ToolDigitalOutput0ModeCodec();
                    break;
                case tool_digital_output1_mode:
                    decoder = new ToolDigitalOutput1ModeCodec();
                    break;
                case payload:
                    decoder = new PayloadCodec();
                    break;
                case payload_cog:
                    decoder = new PayloadCogCodec();
                    break;
                case script_control_line:
                    decoder = new ScriptControlLineCodec();
                    break;
                case ft_raw_wrench:
                    decoder = new FtRawWrenchCodec();
                    break;
            }
            // One entry is added for each requested field, which keeps positions in the list equal
            // to name positions in the request.
            sequence.add(decoder);
        }
        // Set before the setup reply is read; process uses the new list from its next packet on.
        this.decoders = sequence;
        // Send RTDE output setup
        int nameSize = 0; // name lengths in bytes
        for (RobotDataField field : fields) {
            // Name bytes are counted as characters because writeBytes sends one byte per char.
            // Each name carries a trailing comma, the last one included.
            nameSize += field.toString().length();
            nameSize += 1; // comma
        }
        // Example: requesting timestamp and actual_q gives 10 + 9 = 19 name bytes, so the size is
        // 3 + 8 + 19 = 30.
        final int size = 3 + 8 + nameSize; // header + frequency + field names
        PluginUtils.writeHeader(output, size, 79); // RTDE_CONTROL_PACKAGE_SETUP_OUTPUTS

        // Send output frequency
        try {
            // The 8 in the size is this big-endian double. A write error is ignored here.
            output.writeDouble(frequency);
        } catch (Exception e) {
        }

        // Send name list
        for (RobotDataField field : fields) {
            try {
                // writeBytes drops the high byte of each char, so the count above holds only while
                // names use single-byte characters, as every name in the switch does.
                output.writeBytes(field.toString() + ","); // send CSV
            } catch (Exception e) {
            }
        }

        // Read setup output response
        final int replySize = PluginUtils.readPacketSize(input); // packet size
        PluginUtils.readByte(input);
        // The text length is the reported size less the byte read just before it.
        String content = PluginUtils.readString(input, replySize - 1);
        if (content.contains("NOT_FOUND")) {
            result = "Output not found";
            return result;
        }

        return result;
    }

    /**
     * Registers an input recipe: it sends the field names, reads back a recipe ID and a
     * comma-separated type list, and stores the serializers with the payload byte count. The
     * counter is passed as a parameter, but the only call, in setInputs, passes the recipeId
     * field, so the map key is the same object that run and sendSnapshot look up.
     */
    private String configureInputs(EnumSet<InputField> fields, AtomicInteger recipeId) {
        String result = "";
        // Send header (3) + names
        int nameSize = 0;
        for (InputField field : fields) {
            nameSize += field.toString().length();
            nameSize += 1; // comma
        }
        // Input setup sends no frequency, only the header and the names. Example: two names of 18
        // and 10 characters give 19 + 11 = 30 name bytes, so the size is 33.
        final int size = 3 + nameSize;
        PluginUtils.writeHeader(output, size, 73); // RTDE_CONTROL_PACKAGE_SETUP_INPUTS

        // Send name list
        for (InputField field : fields) {
            try {
                output.writeBytes(field.toString() + ","); // send CSV
            } catch (Exception e) {
            }
        }

        // Read setup input response
        final int replySize = PluginUtils.readPacketSize(input); // packet size
        // The ID is stored before it is checked. A failed setup therefore leaves recipeId at 0 and
        // no entry in recipes, since setInputs has already cleared the map.
        recipeId.set(PluginUtils.readByte(input)); // recipe ID
        // The rest of the reply after the ID byte is read as text; its length is the reported size
        // less that byte.
        String inputs = PluginUtils.readString(input, replySize - 1); // input types
        // A zero ID is the only failure that is checked; the type list is not compared with the
        // requested fields.
        if (recipeId.get() == 0) {
            result = "Recipe ID failure";
            return result;
        }

        // a successful setup returns the type of each register in the recipe;
        // sum the number of bytes per type to get the packet payload size
        int payloadSize = 0;
        // The split pattern also trims spaces around each comma. A trailing comma yields no empty
        // last piece, because String.split drops trailing empty strings. Type names not listed
        // below add nothing. Example: BOOL, INT32, DOUBLE give 1 + 4 + 8 = 13.
        for (String code : inputs.split("\\s*,\\s*")) {
            if (code.equals("BOOL")) {
                payloadSize += 1;
            } else if (code.equals("UINT8")) {
                payloadSize += 1;
            } else if (code.equals("UINT32")) {
                payloadSize += 4;
            } else if (code.equals("INT32")) {
                payloadSize += 4;
            } else if (code.equals("DOUBLE")) {
                payloadSize += 8;
            } else if (code.equals("VECTOR3D")) {
                // Three 8-byte doubles.
                payloadSize += 24;
            } else if (code.equals("VECTOR6D")) {
                // Six 8-byte doubles.
                payloadSize += 48;
            }
        }
        // The serializers are built from the same EnumSet as the names sent, so their order
        // matches the type list. The entry is stored under the recipeId object itself, and because
        // setInputs cleared the map, it is the only entry.
        recipes.put(recipeId, RecipeEntry.of(PluginUtils.serializersFor((EnumSet) fields), payloadSize));

        return result;
    }

    /**
     * Clears every stored recipe, then configures the new one against the shared recipeId. Because
     * the map is emptied first, a failed setup leaves no recipe at all rather than the previous
     * one, and any send then finds no entry until a later setup succeeds.
     */
    public final String setInputs(EnumSet<InputField> fields) {
        recipes.clear(); // delete all
        return configureInputs(fields, recipeId);
    }

}

package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.util.Timer;

/**
 * Installation node contribution.
 * It generates the URScript code that runs on the robot controller
 */
public class MimicScriptContribution implements InstallationNodeContribution {

    final InstallationNodeView view;
    private final SettingsModel settings;
    public ControlThread controlThread;

    public MimicScriptContribution(InstallationNodeView view, SettingsModel settings) {
        this.settings = settings;
        this.view = view;
    }

    /**
     * Called when the view is opened
     * Prepares the UI and schedules a follow-up task
     */
    @Override
    public void openView() {
        view.prepare();
        
        // The follow-up task runs about 10 ms after prepare() on a separate timer thread, so it
        // does not run synchronously inside openView.
        Timer timer = new Timer();
        timer.schedule(new ContributionOpenTask(this), 10);
    }

    /**
     * Called when the view is closed
     * Closes the active contribution view if there is one
     */
    @Override
    public void closeView() {
        // The active contribution is read twice, so it must not change between the check and the
        // call.
        if (view.getActiveContribution() != null) {
            view.getActiveContribution().closeView();
        }
    }

    /**
     * Generates the URScript code that runs on the robot
     * This is the core teleoperation control code!
     * 
     * The generated script includes:
     * - Variable definitions (max rotations, offsets, gains, lookahead time, t)
     * - Backend server configuration (XML-RPC connection)
     * - Data reading functions (inputs, outputs, flags)
     * - Safety checks (speed, kinematics)
     * - Movement functions (servoj commands)
     * - Playback, teach, teleoperation and tuning modes
     * Afterwards the control thread is (re)started.
     * 
     * @param writer The URScript writer
     */
    @Override
    public void generateScript(ScriptWriter writer) {
        System.out.println("GENERATE SCRIPT");
        // When the "enable" setting is false nothing at all is appended, so none of the mimic_*
        // functions exist in the program and the control thread is neither stopped nor restarted.
        if(!this.settings.get("enable", false))
        {
            return;
        }

        // Log message in controller
        writer.appendLine("textmsg(\"Generating script\")");

        //Init backend server RPC
        ConfigFile configFile = new ConfigFile();
        //Variables which need to be allocated in memory as globals..
        writer.appendLine("global mimic_max_rotations = [d2r(5), d2r(5), d2r(5), d2r(10), d2r(10), d2r(10)]");
        writer.appendLine("global mimic_trajectory_offset = p[0, 0, 0, 0, 0, 0]");
        writer.appendLine("global mimic_conveyor_rotation = [0.0, 0.0, 0.0]");

        writer.appendLine("# Configure backend servers");
        // The port is read from ConfigFile when the script is generated, so a change to the port
        // takes effect only when the script is generated again.
        writer.appendLine("mimic_utility_server = rpc_factory(\"xmlrpc\", \"http://127.0.0.1:" + configFile.getUtilityServerPort() + "/RPC2\")");

        //Force torque tracker on major version 5 uses a lower servo gain
        if (DeviceRegistry.getTrackerType() == TrackerType.FORCE_TORQUE && PluginUtils.getSoftwareMajorVersion() == 5) {
            // servoj blocks for t = 0.008 s on each call, which gives about 125 targets per second
            // while the loop runs.
            writer.appendLine("global mimic_servoj_t = 0.008");
            writer.appendLine("global mimic_servoj_lookahead_time = 0.05");
            writer.appendLine("global mimic_servoj_gain = 300");
        }
        else {
            writer.appendLine("global mimic_servoj_t = 0.008");
            writer.appendLine("global mimic_servoj_lookahead_time = 0.05");
            writer.appendLine("global mimic_servoj_gain = 500");
        }

        // 18 flags as bools: 8 standard, 8 configurable, 2 tool
        writer.appendLine("mimic_flags = [False, False, False, False, False, False, False, False, False, False, False, False, False, False, False, False, False, False]");

        //mimic_set_outputs
        //Sets digital outputs from the values in input integer registers 26 and 27
        writer.appendLine("def mimic_set_outputs():");
        writer.appendLine("  outputs = read_input_integer_register(26)");
        writer.appendLine("  activeOutputs = read_input_integer_register(27)");
        writer.appendLine("  outputBits = integer_to_binary_list(outputs)");
        writer.appendLine("  activeBits = integer_to_binary_list(activeOutputs)");
        writer.appendLine("  i = 0"); //Using int as lists are 0-indexed in urscript
        writer.appendLine("  while i < 8:");
        //If this output is flagged active, set it to the binary value
        writer.appendLine("     if activeBits[i] == True:");
        writer.appendLine("         set_standard_digital_out(i, outputBits[i])");
        writer.appendLine("     end");
        writer.appendLine("     i = i + 1");
        writer.appendLine("  end");

        writer.appendLine("  i = 0"); //Using int as lists are 0-indexed in urscript
        writer.appendLine("  while i < 2:");
        //If this output is flagged active, set it to the binary value
        writer.appendLine("     if activeBits[i + 16] == True:");
        writer.appendLine("         set_tool_digital_out(i, outputBits[i + 16])");
        writer.appendLine("     end");
        writer.appendLine("     i = i + 1");
        writer.appendLine("  end");

        writer.appendLine("end");

        //mimic_update_flags
        // Updates mimic_flags with the current input data
        writer.appendLine("def mimic_update_flags():");
        writer.appendLine("  mimic_flags[0] = get_standard_digital_in( 0 )");
        writer.appendLine("  mimic_flags[1] = get_standard_digital_in( 1 )");
        writer.appendLine("  mimic_flags[2] = get_standard_digital_in( 2 )");
        writer.appendLine("  mimic_flags[3] = get_standard_digital_in( 3 )");
        writer.appendLine("  mimic_flags[4] = get_standard_digital_in( 4 )");
        writer.appendLine("  mimic_flags[5] = get_standard_digital_in( 5 )");
        writer.appendLine("  mimic_flags[6] = get_standard_digital_in( 6 )");
        writer.appendLine("  mimic_flags[7] = get_standard_digital_in( 7 )");
        writer.appendLine("  mimic_flags[8] = get_configurable_digital_in( 0 )");
        writer.appendLine("  mimic_flags[9] = get_configurable_digital_in( 1 )");
        writer.appendLine("  mimic_flags[10] = get_configurable_digital_in( 2 )");
        writer.appendLine("  mimic_flags[11] = get_configurable_digital_in( 3 )");
        writer.appendLine("  mimic_flags[12] = get_configurable_digital_in( 4 )");
        writer.appendLine("  mimic_flags[13] = get_configurable_digital_in( 5 )");
        writer.appendLine("  mimic_flags[14] = get_configurable_digital_in( 6 )");
        writer.appendLine("  mimic_flags[15] = get_configurable_digital_in( 7 )");
        writer.appendLine("  mimic_flags[16] = get_tool_digital_in( 0 )");
        writer.appendLine("  mimic_flags[17] = get_tool_digital_in( 1 )");

        // Write flags to binary value in the register
        writer.appendLine("  write_output_integer_register(24, binary_list_to_integer(mimic_flags))");
        writer.appendLine("end");

        // mimic_target_tcp_pose_along_path_thread
        writer.appendLine("thread mimic_target_tcp_pose_along_path_thread( ):");
        writer.appendLine("  while True:");
        writer.appendLine("    mimic_update_target_tcp_pose_along_path()");
        writer.appendLine("    mimic_update_encoder_tick_count()");
        writer.appendLine("    sync()"); //Wait for the next tick
        writer.appendLine("  end");
        writer.appendLine("end");

        //mimic_update_tcp_offset
        //Writes the current tcp offset to registers for backend consumption
        writer.appendLine("def mimic_update_tcp_offset():");
        writer.appendLine("  local pose = get_tcp_offset()");
        writer.appendLine("  write_output_float_register(32, pose[0])");
        writer.appendLine("  write_output_float_register(33, pose[1])");
        writer.appendLine("  write_output_float_register(34, pose[2])");
        writer.appendLine("  write_output_float_register(35, pose[3])");
        writer.appendLine("  write_output_float_register(36, pose[4])");
        writer.appendLine("  write_output_float_register(37, pose[5])");
        writer.appendLine("end");

        writer.appendLine("def mimic_update_trajectory_offset():");
        writer.appendLine("  write_output_float_register(38, mimic_trajectory_offset[0])");
        writer.appendLine("  write_output_float_register(39, mimic_trajectory_offset[1])");
        writer.appendLine("  write_output_float_register(40, mimic_trajectory_offset[2])");
        writer.appendLine("  write_output_float_register(41, mimic_trajectory_offset[3])");
        writer.appendLine("  write_output_float_register(42, mimic_trajectory_offset[4])");
        writer.appendLine("  write_output_float_register(43, mimic_trajectory_offset[5])");
        writer.appendLine("end");

        //mimic_update_target_tcp_pose_along_path
        //Writes the current target_tcp_pose_along_path to registers for backend consumption
        writer.appendLine("def mimic_update_target_tcp_pose_along_path():");
        writer.appendLine("  local pose = get_target_tcp_pose_along_path()");
        // The along-path pose goes to output float registers 25 to 30 and the encoder count to 31.
        // These do not overlap the TCP offset in 32 to 37 or the trajectory offset in 38 to 43.
        writer.appendLine("  write_output_float_register(25, pose[0])");
        writer.appendLine("  write_output_float_register(26, pose[1])");
        writer.appendLine("  write_output_float_register(27, pose[2])");
        writer.appendLine("  write_output_float_register(28, pose[3])");
        writer.appendLine("  write_output_float_register(29, pose[4])");
        writer.appendLine("  write_output_float_register(30, pose[5])");
        writer.appendLine("end");

        //mimic_update_encoder_tick_count
        //Updates the current encoder tick count to registers for backend consumption
        writer.appendLine("def mimic_update_encoder_tick_count():");
        writer.appendLine("  local count = encoder_get_tick_count(0)");
        writer.appendLine("  write_output_float_register(31, count)");
        // Output boolean register 64 is raised on every tick of the conveyor thread and cleared
        // when the program starts and at the end of tune.
        writer.appendLine("  write_output_boolean_register(64, True)");
        writer.appendLine("end");

        //mimic_get_pose_reg
        //Sets the outputs and retrieves the target pose from the input registers
        writer.appendLine("def mimic_get_pose_reg():");

        writer.appendLine("  mimic_set_outputs()");

        // The target pose is read from input float registers 24 to 29, in the order x, y, z, rx,
        // ry, rz.
        writer.appendLine("  local x = read_input_float_register(24)");
        writer.appendLine("  local y = read_input_float_register(25)");
        writer.appendLine("  local z = read_input_float_register(26)");
        writer.appendLine("  local rx = read_input_float_register(27)");
        writer.appendLine("  local ry = read_input_float_register(28)");
        writer.appendLine("  local rz = read_input_float_register(29)");
        writer.appendLine("  return p[x,y,z,rx,ry,rz]");
        writer.appendLine("end");

        //mimic_is_data_ready
        //Returns a boolean indicating if the current pose is ready
        writer.appendLine("def mimic_is_data_ready():");

        writer.appendLine("  local ready = read_input_integer_register(24)");
        // Only the exact value 1 counts as ready, so any other value ends the motion and teach
        // loops.
        writer.appendLine("  return (ready==1)"); //Return bool depending on the register value
        writer.appendLine("end");

        //mimic_set_contribution_id
        //Writes the current contribution id to output integer register 26
        writer.appendLine("def mimic_set_contribution_id( contribution_id ):");
        writer.appendLine("  write_output_integer_register( 26, contribution_id )");
        writer.appendLine("end");
        // Id 0 is written when the program starts and again whenever a mode ends, so a non-zero id
        // in output register 26 means a mode is active.
        writer.appendLine("mimic_set_contribution_id( 0 )");

        writer.appendLine("mimic_controller_ready= False");

        //mimic_controller_state_thread
        //Waits until the controller is started, then halts the program once it is stopped
        writer.appendLine("mimic_controller_thread_started= False");
        writer.appendLine(" ");
        writer.appendLine("thread mimic_controller_state_thread( ):");
        // This flag is set before the thread blocks, so the mode functions never start a second
        // copy of the thread.
        writer.appendLine("  mimic_controller_thread_started= True");
        writer.appendLine("  local controllerStarted = read_input_integer_register(25)");
        // The first loop waits every control cycle until input register 25 becomes non-zero. After
        // that, register 25 is polled every 0.5 s, and a return to 0 halts the whole program.
        writer.appendLine("  while controllerStarted == 0:");
        writer.appendLine("    controllerStarted = read_input_integer_register(25)");
        writer.appendLine("    sync()");
        writer.appendLine("  end");
        writer.appendLine("  mimic_controller_ready= True");
        writer.appendLine("  while True:");
        writer.appendLine("    controllerStarted = read_input_integer_register(25)");
        writer.appendLine("    if controllerStarted == 0:");
        writer.appendLine("      mimic_controller_ready= False");
        writer.appendLine("      textmsg(\"--- Controller was stopped ---\")");
        // The contribution id is reset to 0 before halt, because halting skips the reset at the
        // end of the mode functions.
        writer.appendLine("      mimic_set_contribution_id( 0 )");
        writer.appendLine("      halt"); //Halts the program
        writer.appendLine("    end");
        writer.appendLine("    sleep(0.5)");
        writer.appendLine("  end");
        writer.appendLine("end");

        //mimic_controller_running
        //Halts if the controller never started, otherwise signals readiness and blocks until data is ready
        writer.appendLine("def mimic_controller_running( ):");
        // This test runs one control cycle after the state thread is started, so the thread has
        // read input register 25 once. If the backend has not yet written a non-zero value there
        // by then, the program halts instead of waiting for it.
        writer.appendLine("  sync()");
        writer.appendLine("  if mimic_controller_ready == 0:");
        writer.appendLine("    textmsg(\"--- Controller was never started ---\")");
        writer.appendLine("    halt");
        writer.appendLine("  end");
        // Output register 25 carries a handshake with the backend. The values written here are 1
        // while waiting for data, -2 once data is ready, and -3 when the servo loop starts in
        // playback and tune.
        writer.appendLine("  write_output_integer_register( 25, 1 )");
        writer.appendLine("  while not mimic_is_data_ready():");
        writer.appendLine("    sync()");
        writer.appendLine("  end");
        writer.appendLine("  write_output_integer_register( 25, -2 )");
        // Four sync calls let four control cycles pass before the caller continues.
        writer.appendLine("  sync()");
        writer.appendLine("  sync()");
        writer.appendLine("  sync()");
        writer.appendLine("  sync()");
        writer.appendLine("end");

        //mimic_speed_safety_check
        writer.appendLine("def mimic_speed_safety_check( pt_pose_new, pt_pose_last ):");
        // Compares only the translation part of the two poses. A jump of more than 0.1 between
        // consecutive targets is rejected and reported to the utility server instead of being
        // servoed to.
        writer.appendLine("  if (point_dist(pt_pose_last, pt_pose_new) > 0.1):");
        writer.appendLine("    textmsg(pt_pose_last)");
        writer.appendLine("    textmsg(pt_pose_new)");
        // The computed dist is never used; the check depends only on point_dist.
        writer.appendLine("    local dist = pose_dist(pt_pose_last, pt_pose_new)");
        writer.appendLine("    mimic_utility_server.Mimic.movementToLarge(True)");
        writer.appendLine("    return False");
        writer.appendLine("  end");
        writer.appendLine("  return True");
        writer.appendLine("end");

        //mimic_kinematics_safety_check
        writer.appendLine("def mimic_kinematics_safety_check( q_new, q_last, pt_pose_new, pt_pose_last ):");
        writer.appendLine("  local qdiff = [q_new[0]-q_last[0], q_new[1]-q_last[1], q_new[2]-q_last[2], q_new[3]-q_last[3], q_new[4]-q_last[4], q_new[5]-q_last[5]]");
        writer.appendLine("  local joint = 0");
        writer.appendLine("  local msg = \"\"");
        // The loop runs over indices 0 to 4, so J5 may rotate by any amount and its entry in
        // mimic_max_rotations is never read.
        writer.appendLine("  while joint < 5:"); //The last joint is not checked
        // norm of a single number gives its magnitude, so rotations in either direction are
        // compared against the same limit.
        writer.appendLine("    if norm(qdiff[joint]) > mimic_max_rotations[joint]:");
        writer.appendLine("      if str_len(msg) == 0:"); //Initial message for formatting
        writer.appendLine("        msg = \"Too large joint rotation:\"");
        writer.appendLine("      end");
        writer.appendLine("      textmsg(\"LAST: \", pt_pose_last)");
        writer.appendLine("      textmsg(\"NEW:  \", pt_pose_new)");
        writer.appendLine("      msg = msg + \"<br>&emsp;&emsp; - J\" + to_str(joint) + \": \" + to_str(r2d(qdiff[joint])) + \" deg ( Max \" + to_str(r2d(mimic_max_rotations[joint])) + \" )\"");
        writer.appendLine("    end");
        writer.appendLine("    joint = joint + 1");
        writer.appendLine("  end");
        writer.appendLine("  if str_len(msg) > 0:");
        writer.appendLine("    mimic_utility_server.Mimic.movementToLarge(True)");
        writer.appendLine("    return False");
        writer.appendLine("  end");
        writer.appendLine("  return True");
        writer.appendLine("end");

        //mimic_move_to_robot_position_loop
        //Moves the robot to the position read from the registry
        writer.appendLine("def mimic_move_to_robot_position_loop():");
        writer.appendLine("  local pt_pose = mimic_get_pose_reg()");
        writer.appendLine("  local pt_pose_last = pt_pose");
        // The seed for inverse kinematics is read from the robot when the loop starts, so the
        // first get_inverse_kin call begins from the current joint state.
        writer.appendLine("  local qlast = get_actual_joint_positions()"); // Don't hold an old value
        //Simple while loop, moves the robot to position while data is ready.
        writer.appendLine("  while mimic_is_data_ready():"); //While the register reports data ready
        writer.appendLine("    mimic_update_flags()");
        //Only send position to robot if the next planned path would result in the robot still in safety limits
        writer.appendLine("    pt_pose = mimic_get_pose_reg()");
        //Checking if speed meets requirements
        writer.appendLine("    local speedIsSafe = mimic_speed_safety_check(pt_pose, pt_pose_last)");
        writer.appendLine("    if (speedIsSafe == False):");
        // Reset to the actual pose
        writer.appendLine("      pt_pose = get_actual_tcp_pose()");
        writer.appendLine("      pt_pose_last = pt_pose");
        writer.appendLine("      continue"); //abort loop and retry with new coordinates
        writer.appendLine("    end");
        //Checking if pose is within safety.
        writer.appendLine("    safe = is_within_safety_limits(pt_pose)");
        // Targets outside the safety limits are skipped silently. No servoj is issued, and neither
        // qlast nor pt_pose_last changes, so the next target is still compared against the last
        // accepted one; the skipped iteration waits one control cycle with sync.
        writer.appendLine("    if safe:");
        writer.appendLine("      q2 = get_inverse_kin(pt_pose,qlast)");
        //Checking if joint changes are not too extreme
        writer.appendLine("      local kinematicsIsSafe = mimic_kinematics_safety_check(q2, qlast, pt_pose, pt_pose_last)");
        writer.appendLine("      if (kinematicsIsSafe == False):");
        // After a kinematic rejection, the next step starts from the actual TCP pose and its
        // inverse kinematics, so later deltas are measured from where the robot really is rather
        // than from the rejected target.
        writer.appendLine("        pt_pose = get_actual_tcp_pose()");
        writer.appendLine("        pt_pose_last = pt_pose");
        writer.appendLine("        q2 = get_inverse_kin(pt_pose,qlast)");
        writer.appendLine("        qlast = q2");
        writer.appendLine("        continue"); //abort loop and retry with new coordinates
        writer.appendLine("      end");
        writer.appendLine("      qlast = q2");
        writer.appendLine("      pt_pose_last = pt_pose");
        // servoj is called once per accepted target and paces the loop.
        writer.appendLine("      servoj( q2, t=mimic_servoj_t, lookahead_time=mimic_servoj_lookahead_time, gain=mimic_servoj_gain)");
        writer.appendLine("    else:");
        writer.appendLine("      sync()");
        writer.appendLine("    end");
        writer.appendLine("  end");
        writer.appendLine("end");

        //mimic_play_path
        //Plays a path
        writer.appendLine("def mimic_play_path( contribution_id ):");
        writer.appendLine("  textmsg(\"--- Starting Playback ---\")");
        writer.appendLine("  textmsg(\"ID: \", contribution_id)");
        writer.appendLine("  mimic_set_contribution_id( contribution_id )"); //Set the current id
        writer.appendLine("  mimic_update_tcp_offset()"); //Updates the current tcp offset to register so the frontend can consume it
        writer.appendLine("  mimic_update_trajectory_offset()");
        writer.appendLine("  if mimic_controller_thread_started == False:");
        writer.appendLine("     run mimic_controller_state_thread()"); // Start the mimic_controller_state_thread
        writer.appendLine("  end");
        writer.appendLine("  mimic_controller_running( )"); //Write a 1 to the controller ready flag and blocks until a position is read
        writer.appendLine("  textmsg(\"--- Playback started successfully! ---\")");

        writer.appendLine("  local conveyorThread = -1");
        writer.appendLine("  if read_input_boolean_register(64) == True:");
        // The conveyor thread runs only when the backend has set input boolean register 64. It is
        // killed after the motion loop ends, and -1 marks that no thread was started.
        writer.appendLine("     conveyorThread = run mimic_target_tcp_pose_along_path_thread()");
        writer.appendLine("  end");

        writer.appendLine("  local pt_pose = mimic_get_pose_reg()");//Read the current pose from the register
        // The first target is reached with movel and none of the speed, kinematics or safety-limit
        // checks, because those checks apply only to consecutive targets inside the loop.
        writer.appendLine("  movel( pt_pose )"); //Move to the first point without checking if in safety limits
        writer.appendLine("  write_output_integer_register( 25, -3 )");//Mode -3 is entering mimic_move_to_robot_position_loop
        writer.appendLine("  textmsg(\"LOOP START\")");
        writer.appendLine("  mimic_move_to_robot_position_loop()"); //Actually moves the robot to the position read from the registry
        // stopj(2) follows only in playback. Teleoperation and tune end the loop without an
        // explicit stop.
        writer.appendLine("  stopj(2)");

        writer.appendLine("  if conveyorThread != -1:");
        writer.appendLine("     kill conveyorThread");
        writer.appendLine("  end");

        writer.appendLine("  textmsg(\"--- Playback stopped! ---\")");
        writer.appendLine("  mimic_set_contribution_id( 0 )"); //Sets contribution id back to 0
        writer.appendLine("end");

        //mimic_teach_path
        //Runs teach mode, updating the flags while data is ready
        writer.appendLine("def mimic_teach_path( contribution_id ):");
        writer.appendLine("  textmsg(\"--- Starting Teach ---\")");
        writer.appendLine("  mimic_set_contribution_id( contribution_id )"); //Set the current id
        // The servo settings are sent to the backend so it uses the same t, lookahead and gain as
        // the script.
        writer.appendLine("  mimic_utility_server.Mimic.servoGain(mimic_servoj_gain)");
        writer.appendLine("  mimic_utility_server.Mimic.servoLookaheadTime(mimic_servoj_lookahead_time)");
        writer.appendLine("  mimic_utility_server.Mimic.servoT(mimic_servoj_t)");
        writer.appendLine("  mimic_utility_server.Mimic.conveyorRotation(mimic_conveyor_rotation)");

        writer.appendLine("  mimic_update_tcp_offset()"); //Updates the current tcp offset to register so the frontend can consume it
        writer.appendLine("  if mimic_controller_thread_started == False:");
        writer.appendLine("     run mimic_controller_state_thread()"); // Start the mimic_controller_state_thread
        writer.appendLine("  end");

        writer.appendLine("  mimic_update_flags()");
        writer.appendLine("  mimic_controller_running( )"); //Write a 1 to the controller ready flag and blocks until a position is read
        writer.appendLine("  textmsg(\"--- Teach started successfully! ---\")");

        writer.appendLine("  local conveyorThread = -1");
        writer.appendLine("  if read_input_boolean_register(64) == True:");
        writer.appendLine("     conveyorThread = run mimic_target_tcp_pose_along_path_thread()");
        writer.appendLine("  end");

        writer.appendLine("  while mimic_is_data_ready():"); //While the register reports data ready
        writer.appendLine("    mimic_update_flags()");
        writer.appendLine("    sync()");
        writer.appendLine("  end");

        writer.appendLine("  if conveyorThread != -1:");
        writer.appendLine("     kill conveyorThread");
        writer.appendLine("  end");

        writer.appendLine("  textmsg(\"--- Teach stopped! ---\")");
        writer.appendLine("  mimic_set_contribution_id( 0 )"); //Sets contribution id back to 0
        writer.appendLine("end");


        //mimic_teleoperate
        //Moves the robot to the poses read from the registers while data is ready
        writer.appendLine("def mimic_teleoperate( contribution_id ):");
        writer.appendLine("  textmsg(\"--- Starting Teleoperation ---\")");
        writer.appendLine("  textmsg(\"ID: \", contribution_id)");
        writer.appendLine("  mimic_set_contribution_id( contribution_id )"); //Set the current id
        writer.appendLine("  mimic_utility_server.Mimic.servoGain(mimic_servoj_gain)");
        writer.appendLine("  mimic_utility_server.Mimic.servoLookaheadTime(mimic_servoj_lookahead_time)");
        writer.appendLine("  mimic_utility_server.Mimic.servoT(mimic_servoj_t)");

        writer.appendLine("  mimic_update_tcp_offset()"); //Updates the current tcp offset to register so the frontend can consume it
        writer.appendLine("  if mimic_controller_thread_started == False:");
        writer.appendLine("     run mimic_controller_state_thread()"); // Start the mimic_controller_state_thread
        writer.appendLine("  end");

        writer.appendLine("  mimic_update_flags()");
        writer.appendLine("  mimic_controller_running( )"); //Write a 1 to the controller ready flag and blocks until a position is read
        writer.appendLine("  textmsg(\"--- Teleoperation started successfully! ---\")");

        writer.appendLine("  local conveyorThread = -1");
        writer.appendLine("  if read_input_boolean_register(64) == True:");
        writer.appendLine("     conveyorThread = run mimic_target_tcp_pose_along_path_thread()");
        writer.appendLine("  end");

        writer.appendLine("  mimic_move_to_robot_position_loop()");

        writer.appendLine("  if conveyorThread != -1:");
        writer.appendLine("     kill conveyorThread");
        writer.appendLine("  end");

        writer.appendLine("  textmsg(\"--- Teleoperation stopped! ---\")");
        writer.appendLine("  mimic_set_contribution_id( 0 )"); //Sets contribution id back to 0
        writer.appendLine("end");

        //mimic_tune_path
        //Plays a path for the tune button functionality
        writer.appendLine("def mimic_tune_path( contribution_id ):");
        writer.appendLine("  textmsg(\"--- Starting Tune! ---\")");
        writer.appendLine("  mimic_set_contribution_id( contribution_id )"); //Set the current id

        writer.appendLine("  mimic_update_tcp_offset()"); //Updates the current tcp offset to register so the frontend can consume it
        writer.appendLine("  if mimic_controller_thread_started == False:");
        writer.appendLine("     run mimic_controller_state_thread()"); // Start the mimic_controller_state_thread
        writer.appendLine("  end");

        writer.appendLine("  mimic_controller_running( )"); //Write a 1 to the controller ready flag and blocks until a position is read
        writer.appendLine("  textmsg(\"--- Tune started successfully! ---\")");

        writer.appendLine("  local pt_pose = mimic_get_pose_reg()");//Read the current pose from the register
        writer.appendLine("  movel( pt_pose )"); //Move to the first point without checking if in safety limits
        writer.appendLine("  write_output_integer_register( 25, -3 )");//Mode -3 is entering mimic_move_to_robot_position_loop
        writer.appendLine("  mimic_move_to_robot_position_loop()"); //Actually moves the robot to the position read from the registry

        writer.appendLine("  textmsg(\"--- Tune stopped! ---\")");
        writer.appendLine("  mimic_set_contribution_id( 0 )"); //Sets contribution id back to 0
        // Only tune clears the conveyor flag at its end. The other modes leave output boolean
        // register 64 as the conveyor thread last set it.
        writer.appendLine("  write_output_boolean_register(64, False)");
        writer.appendLine("end");

        // Set conveyor running false
        writer.appendLine("write_output_boolean_register(64, False)");
        writer.appendLine("textmsg(\"All scripts generated successfully!\")");
        writer.appendLine("textmsg(\"Setting up controlthread\")");

        //Checks whether an old ControlThread is running and interrupt and reset.
        if (controlThread != null && controlThread.isAlive()) {
            // A running thread from an earlier generation is interrupted and waited on before a
            // new one is made, so that two control threads never work at the same time.
            controlThread.interrupt();
            try {
                // The join is bounded, so a thread that ignores the interrupt can still be alive
                // when the replacement starts. An interrupt of this caller during the wait is
                // rethrown unchecked and aborts generation.
                controlThread.join(5000); // Wait up to 5 seconds for the thread to stop
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

            try {
                // After the old thread has stopped there is a fixed one second pause before the
                // new thread starts; an interrupt during this pause is swallowed.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        }

        //Restart controlthread
        controlThread = new ControlThread(((TrackerConfig) DeviceRegistry.tracker.load()).ip, DeviceRegistry.getInstance().licenseClient);
        controlThread.start();

System.out.println("GENERATE SCRIPT DONE");
    }
}

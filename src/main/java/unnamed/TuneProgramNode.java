package unnamed;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.tcp.TCP;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

/**
 * Program node controller for tuned playback of a recorded trajectory.
 */
public final class TuneProgramNode extends ContributionBase implements ProgramNodeContribution, RobotStateListener {
    /** UI view bound to this node. */
    public final TuningProgramView view;

    /** Shared signal set; attached to this node when the view opens. */
    private final SignalSet signalSet;

    /** Loaded servoj trajectory used to generate the playback script. */
    private final Trajectory trajectory = new Trajectory();

    /** Loaded tuning file (speed/pose/output correction entries). */
    public final TrackingFile trackingFile = new TrackingFile();

    /** Time range; shown in the view divided by the scale factor. */
    private long playheadTime = 0L;
    /**
     * Paired with the field above; both hold raw values, and the view gets each divided by the
     * scale factor.
     */
    private long totalTime = 0L;

    /** Name of the selected record (without extension). */
    String recordName;

    /** Active record mode (TRACK or TEACH). */
    public TuningMode mode;

    /** Enabled state passed to the view. */
    private boolean enabledFlag = false;

    /** Scale factor applied to the displayed time values. */
    private double scaleFactor = 1.0;

    /** Cleared whenever the auto mode is set. */
    public boolean dirtyFlag = false;

    /** Whether the speed card's switch is on: the runs then record speedOverride as speed segments. */
    public boolean speedOverrideOn = false;

    /** The speed override in mm/s (10 to 1000), used while speedOverrideOn. */
    double speedOverride = 100.0;

    /** Gain passed to the view. */
    public double gainValue = 0.2;

    /** Index selected in the view's combo box. */
    public int selectedIndex = 0;

    /** The per-axis switches (x, y, z, rx, ry, rz) of the setup panel; the runs scale the pose by them. */
    public int[] axisSwitches = { 1, 1, 1, 0, 0, 0 };

    /** Tool name passed to the motion panel. */
    String defaultToolName = "Robot base";

    /** Whether the output card's switch is on: the runs then record outputMask as output segments. */
    public boolean outputsOn = false;

    /** The output mask set on the output card, one bit per digital output. */
    int outputMask = 0;

    /** Desired expanded state of the first panel when the view opens. */
    boolean syncEnabled = true;

    /**
     * Construct a node controller.
     *
     * @param apiProvider UR program API provider.
     * @param view Program view.
     * @param dataModel Data model storage.
     * @param signalSet Shared signal set, may be null.
     */
    public TuneProgramNode(ProgramAPIProvider apiProvider, TuningProgramView view, DataModel dataModel,
            SignalSet signalSet) {
        // The base constructor binds the shared node registry to this node's data model before any
        // field below reads it.
        super(apiProvider, dataModel, view.nodeRegistry);
        this.view = view;
        // A shared signal set is configured only once; later nodes reuse the existing
        // configuration.
        if (signalSet != null && !signalSet.initialized) {
            signalSet.configure(false, 5.0);
        }
        this.signalSet = signalSet;
        // The mode name comes from the data model, so an unknown stored string makes valueOf throw
        // here.
        mode = TuningMode.valueOf(this.dataModel.get("mode", TrackNames.trackName));
        // Must follow the mode lookup, since the record key depends on the mode.
        this.recordName = this.readRecordName();
        // Starts disabled, which also zeroes the first time value and clears the reset and dirty
        // flags.
        this.setAutoMode(false);
    }

    /**
     * Read the record name for the current mode.
     */
    private String readRecordName() {
        String name = "";
        // TRACK and TEACH keep separate record keys, so switching mode never overwrites the other
        // mode's selection.
        switch (this.mode) {
            case TRACK: {
                name = this.dataModel.get("recordName", "");
                break;
            }
            case TEACH: {
                name = this.dataModel.get("recordName_TEACH", "");
                break;
            }
        }
        return name;
    }

    /**
     * Called when the UI opens; binds model, syncs view state from data.
     */
    public final void openView() {
        if (this.signalSet != null) {
            this.signalSet.attach(this);
        }
        this.nodeRegistry.bind(this.dataModel);
        // Mode is reread on every open because the data model may have changed since construction.
        this.mode = TuningMode.valueOf(this.dataModel.get("mode", TrackNames.trackName));
        this.view.setMode(this.mode);
        this.recordName = this.readRecordName();
        this.loadTuneData();
        this.resetTuneTimes();
        this.view.setupPanel.refreshItems();
        // Runs after the record name is reread so the list can restore that selection.
        this.loadRecordList();
        // Toggles only when the first panel's expanded state differs from syncEnabled, so the view
        // ends up matching the flag.
        if (this.syncEnabled && !this.view.dualViewSelector.firstPanel.expanded
                || !this.syncEnabled && this.view.dualViewSelector.firstPanel.expanded) {
            this.view.dualViewSelector.updateSelection();
        }
        this.view.correctionCombo.setSelectedIndex(this.selectedIndex);
        this.view.setupPanel.setStates(this.axisSwitches);
        this.view.setupPanel.selectItem(this.defaultToolName);
        this.view.setSpeedValue(this.speedOverride);
        this.view.speedCardSwitch.setSelected(this.speedOverrideOn);
        this.view.setScaleValue(this.gainValue);
        this.view.setEnabledState(this.enabledFlag);
        this.view.outputCardSwitch.setSelected(this.outputsOn);
        this.view.showOutputMask(this.outputMask);
    }

    /**
     * Reload record list for the current mode and keep selection if possible.
     */
    private void loadRecordList() {
        String[] recordNames = new String[0];
        switch (this.mode) {
            case TRACK: {
                recordNames = MimicFiles.listFiles(Mode.TRACK, true);
                break;
            }
            case TEACH: {
                recordNames = MimicFiles.listFiles(Mode.TEACH, true);
                break;
            }
        }
        // Sorted so the view shows records in name order regardless of the file listing order.
        Arrays.sort(recordNames);
        this.view.setRecordNames(recordNames);
        // Keeps the stored name when it still exists; otherwise clears the view selection, and
        // only if the list has entries.
        if (ArrayUtils.contains(recordNames, this.recordName)) {
            this.view.setRecordName(this.recordName);
        } else if (recordNames.length > 0) {
            this.view.setRecordName("");
        }
    }

    /**
     * Return the record file path for the selected record.
     *
     * @return File path or empty string if none selected.
     */
    public final String getRecordFilePath() {
        // Empty result means no valid selection; callers test isEmpty to clear their loaded data.
        String path = "";
        switch (this.mode) {
            case TRACK: {
                String[] recordNames = MimicFiles.listFiles(Mode.TRACK, false);
                // A name no longer on disk yields an empty path instead of a path to a missing
                // file.
                if (recordNames.length <= 0 || !ArrayUtils.contains(recordNames, this.recordName))
                    break;
                path = MimicFiles.getTelePrefix() + this.recordName + "." + MimicFiles.getJsonExtension();
                break;
            }
            case TEACH: {
                String[] recordNames = MimicFiles.listFiles(Mode.TEACH, false);
                if (recordNames.length <= 0 || !ArrayUtils.contains(recordNames, this.recordName))
                    break;
                path = MimicFiles.getTeachPrefix() + this.recordName + "." + MimicFiles.getJsonExtension();
                break;
            }
        }
        return path;
    }

    /**
     * Return the loaded trajectory (reloads each time).
     *
     * @return Trajectory instance.
     */
    public final Trajectory getTrajectory() {
        // Reads the file again on each call, so every call costs file I/O and resets the time
        // range.
        this.loadTuneFile();
        return this.trajectory;
    }

    /**
     * Load the trajectory file from disk.
     */
    private void loadTuneFile() {
        String filePath;
        // With no valid record, the trajectory is emptied and the time range is left untouched.
        if ((filePath = this.getRecordFilePath()).isEmpty()) {
            this.trajectory.clear();
        } else {
            // The record path is relative; it is resolved under the program directory.
            filePath = MimicFiles.getProgramDir() + "/" + filePath;
            try {
                this.trajectory.load(filePath);
            } catch (IOException e) {
                // A failed read leaves an empty trajectory, so the range set below becomes 0 to
                // its length.
                this.trajectory.clear();
            }
            this.setPosition(0L, this.trajectory.getLength());
        }
    }

    /**
     * Load the tuning offsets file and refresh the curve lists.
     */
    public final void loadTuneData() {
        System.out.println("LoadTuning");
        String filePath;
        if ((filePath = this.getRecordFilePath()).isEmpty()) {
            this.trackingFile.clear();
        } else {
            try {
                // The offsets file sits next to the record: the JSON extension becomes the CSV
                // extension, then the offset extension is appended, giving name.csv.offset style
                // paths.
                filePath = filePath.replace("." + MimicFiles.getJsonExtension(),
                        "." + MimicFiles.getCsvExtension()) + "." + MimicFiles.getOffsetExtension();
                filePath = MimicFiles.getProgramDir() + "/" + filePath;
                this.trackingFile.loadFile(filePath);
            } catch (IOException e) {
                // On read failure the tuning data is cleared rather than left partly loaded.
                this.trackingFile.clear();
            }
        }
        // Runs in every branch so the view never shows stale entries.
        this.refreshVectors();
    }

    public final void closeView() {
        // NOP
    }

    public final String getTitle() {
        return ControlStrings.getTitle() + " " + this.recordName;
    }

    public final boolean isDefined() {
        // A node flagged as new counts as defined, skipping every check below.
        if (this.getNewFlag()) {
            return true;
        }
        boolean defined = true;
        TrackerType trackerType = DeviceRegistry.getTrackerType();
        // Checks run in priority order; only the first failing one sets its message.
        if (!this.isEnabledPref()) {
            defined = false;
            LabelText.urcapDisabledText();
        } else if (this.recordName.isEmpty()) {
            defined = false;
            LabelText.selectRecordText();
        } else if (this.getIoGroup() == null) {
            defined = false;
            LabelText.ioMissingText();
        } else if (trackerType == TrackerType.POSE_TRACKER && this.getTransmitterFrame() == null) {
            defined = false;
            LabelText.trackerMissingText();
        } else if (this.mode == TuningMode.TEACH && this.getWorkspaceFrame() == null) {
            defined = false;
            LabelText.workspaceMissingText();
        } else if (trackerType == TrackerType.FORCE_TORQUE) {
            TuneProgramNode.createPose();
        }
        switch (this.mode) {
            case TRACK: {
                // Even after all checks pass, the record file must still exist for the current
                // mode.
                defined = defined && MimicFiles.exists(this.recordName, Mode.TRACK);
                break;
            }
            case TEACH: {
                defined = defined && MimicFiles.exists(this.recordName, Mode.TEACH);
                break;
            }
        }
        return defined;
    }

    /**
     * Generate the URScript for this program node.
     *
     * @param writer Script writer.
     */
    public final void generateScript(ScriptWriter writer) {
        TCP tcp;
        // Without a matching TCP no set_tcp line is written, so the active TCP is kept.
        if ((tcp = this.getTcp()) != null) {
            writer.appendLine("set_tcp(" + tcp.getOffset().toString() + ")");
        }
        MimicScriptContribution scriptContribution = (MimicScriptContribution) this.apiProvider.getProgramAPI()
                .getInstallationNode(MimicScriptContribution.class);
        // Registers this node so the installation script can define the function called below by
        // counter.
        scriptContribution.controlThread.addNode(this);
        // Saves the global servoj settings, overrides them for this path, and restores them after
        // the call, so later nodes see unchanged values.
        writer.appendLine("local mimic_servoj_t_temp = mimic_servoj_t");
        writer.appendLine("local mimic_servoj_lookahead_time_temp = mimic_servoj_lookahead_time");
        writer.appendLine("local mimic_servoj_gain_temp = mimic_servoj_gain");
        // Uses the trajectory as last loaded; nothing here reloads it.
        writer.appendLine("mimic_servoj_t = " + this.trajectory.header.servoT);
        writer.appendLine("mimic_servoj_lookahead_time = " + this.trajectory.header.servoLookaheadTime);
        writer.appendLine("mimic_servoj_gain = " + this.trajectory.header.servoGain);
        writer.appendLine("mimic_tune_path(" + this.counter + ")");
        writer.appendLine("mimic_servoj_t = mimic_servoj_t_temp");
        writer.appendLine("mimic_servoj_lookahead_time = mimic_servoj_lookahead_time_temp");
        writer.appendLine("mimic_servoj_gain = mimic_servoj_gain_temp");
    }

    @Override
    public final NodeType getNodeType() {
        return NodeType.TUNE;
    }

    @Override
    public final void setNewFlag(boolean value) {
        this.newFlag = value;
        // Stores the inverse of the flag, so a new node records false.
        this.view.panelFactory.setPanelEnabled(this.view.modePanel, !value);
    }

    @Override
    public final void setAutoMode(boolean enabled) {
        this.dirtyFlag = false;
        // Only the first time value is reset; the second keeps its previous value.
        this.playheadTime = 0L;
        this.enabledFlag = enabled;
        this.view.setEnabledState(enabled);
        this.speedOverrideOn = false;
    }

    @Override
    public final void setPosition(long playheadTime, long totalTime) {
        this.playheadTime = playheadTime;
        this.totalTime = totalTime;
        // Values are divided by the scale factor before display; e.g. 1000 with factor 2.0 shows
        // 500. Truncation drops fractions.
        this.view.setPosition((long) ((double) this.playheadTime / this.scaleFactor),
                (long) ((double) this.totalTime / this.scaleFactor));
    }

    public final void applyCommand(MotorCommand command) {
        this.view.applyCommand(command);
    }

    final void setRecordName(String name) {
        // Reselecting the same name only refreshes the view and does not reload files or persist
        // anything.
        if (name.equals(this.recordName)) {
            this.setPosition(this.playheadTime, this.totalTime);
            this.refreshVectors();
            return;
        }
        this.recordName = name;
        switch (this.mode) {
            case TRACK: {
                // The name is stored under the key for the current mode, matching readRecordName.
                ToolUtils.setWithUndo(this.apiProvider, this.dataModel, "recordName", this.recordName);
                break;
            }
            case TEACH: {
                ToolUtils.setWithUndo(this.apiProvider, this.dataModel, "recordName_TEACH", this.recordName);
                break;
            }
        }
        // Tuning data loads first, then resetTuneTimes reloads the trajectory and sets the full
        // range.
        this.loadTuneData();
        this.resetTuneTimes();
        this.refreshVectors();
    }

    final void switchToTrack() {
        // No-op when already in TRACK, so the stored mode and selection are left alone.
        if (this.mode == TuningMode.TRACK) {
            return;
        }
        this.mode = TuningMode.TRACK;
        ToolUtils.setWithUndo(this.apiProvider, this.dataModel, "mode", this.mode.toString());
        // Switching mode restores that mode's own stored record selection.
        this.recordName = this.readRecordName();
        this.loadTuneData();
        this.resetTuneTimes();
        this.loadRecordList();
        this.view.setMode(this.mode);
    }

    final void switchToTeach() {
        // No-op when already in TEACH.
        if (this.mode == TuningMode.TEACH) {
            return;
        }
        this.mode = TuningMode.TEACH;
        ToolUtils.setWithUndo(this.apiProvider, this.dataModel, "mode", this.mode.toString());
        this.recordName = this.readRecordName();
        this.loadTuneData();
        this.resetTuneTimes();
        this.loadRecordList();
        this.view.setMode(this.mode);
    }

    /**
     * Push the loaded output, pose and speed entries to the view.
     */
    public final void refreshVectors() {
        // Each cast assumes the tracking file holds that concrete type for the correction kind.
        Vector entries = ((OutputTimeline) this.trackingFile.get(CorrectionType.OUTPUT)).entries;
        this.view.setEntries(entries, CorrectionType.OUTPUT);
        Vector vector = new Vector();
        // POSE entries combine both weight lists, A first, then B, into one view list.
        vector.addAll(((TrajectoryBlender) this.trackingFile.get(CorrectionType.POSE)).stampIntervals);
        vector.addAll(((TrajectoryBlender) this.trackingFile.get(CorrectionType.POSE)).poseIntervals);
        this.view.setEntries(vector, CorrectionType.POSE);
        entries = ((TrajectoryCorrector) this.trackingFile.get(CorrectionType.SPEED)).entries;
        this.view.setEntries(entries, CorrectionType.SPEED);
    }

    /**
     * Reset the time positions to trajectory bounds.
     */
    public final void resetTuneTimes() {
        Trajectory traj = this.getTrajectory();
        // getTrajectory never returns null here, so the else branch is the one taken.
        if (traj == null) {
            this.setPosition(0L, 0L);
        } else {
            this.setPosition(0L, traj.getLength());
        }
    }

    @Override
    public final void onRobotState(RobotState state) {
        // The speed slider's fraction becomes the display divisor; a value of zero would produce infinite
        // or NaN positions.
        this.scaleFactor = state.targetSpeedFraction;
        // Only the view is refreshed; the stored raw positions are unchanged.
        this.view.setPosition((long) ((double) this.playheadTime / this.scaleFactor),
                (long) ((double) this.totalTime / this.scaleFactor));
    }

    public final int getOutputMask() {
        // The mask counts only while the output switch is on; the stored mask is kept when it is off.
        if (!this.outputsOn) {
            return 0;
        }
        return this.outputMask;
    }

    public final double getSpeedOverrideMetersPerSecond() {
        // mm/s to m/s; the default 100 gives 0.1.
        return this.speedOverride / 1000.0;
    }

    public final void setGainEnabled(boolean enabled) {
        this.view.setTuneActive(enabled);
    }

    public final void setSyncFlag(boolean enabled) {
        this.view.setMoveBackwardActive(enabled);
    }

    public final void setTrackerFlag(boolean enabled) {
        this.view.setMoveForwardActive(enabled);
    }
}

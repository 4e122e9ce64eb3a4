/*
 * Program node that plays back a recorded trajectory in TRACK or TEACH mode. The constructor reads
 * the mode, the record name and the output flag from the data model. openView attaches to the
 * signal set, binds the registry, loads the recording and pushes the corrections and the record
 * list into the view. A load reads a JSON trajectory and a tuning-correction file, then copies the
 * trajectory into currentTrajectory with the corrections applied. Robot-state updates rescale the
 * playhead shown in the view by the target speed fraction. generateScript writes servo settings
 * around a mimic_play_path call and restores the earlier values afterwards.
 */
package unnamed;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.tcp.TCP;

import java.io.IOException;
import java.util.Arrays;

// Playback program node contribution, shown in a PlaybackNodeView
public final class PlaybackProgramNode extends ContributionBase implements ProgramNodeContribution, RobotStateListener {
    private final PlaybackNodeView view;
    private final SignalSet signalSet;

    /**
     * Holds the record exactly as loaded from its JSON file; currentTrajectory below gets a copy
     * of it with the tracking corrections applied.
     */
    private final Trajectory trajectory = new Trajectory();

    public final Trajectory currentTrajectory = new Trajectory();

    private final TrackingFile trackingFile = new TrackingFile();

    /**
     * Unscaled position; the view gets playheadTime and totalTime divided by scale.
     */
    private long playheadTime = 0L;

    /**
     * Unscaled total duration, kept so that a change of speed fraction can redisplay it without
     * reloading.
     */
    private long totalTime = 0L;

    public TuningMode mode;

    private String recordName;
    public boolean useOutputs;

    /**
     * Last target speed fraction seen. It starts at 1.0, so positions are shown unchanged until a
     * robot state reports a different fraction.
     */
    private double scale = 1.0D;

    // Node creation
    public PlaybackProgramNode(ProgramAPIProvider provider, PlaybackNodeView view, DataModel model, SignalSet signals) {
        super(provider, model, view.registry);
        mode = TuningMode.TRACK;
        this.view = view;
        // Configure signals that are not initialized yet
        if (signals != null && !signals.initialized) {
            signals.configure(false, 5.0);
        }

        // A null signal set is stored as is; openView then skips attaching to it.
        signalSet = signals;
        // The mode name is read before the record name because the record-name key depends on the
        // mode. TuningMode.valueOf throws IllegalArgumentException if the stored string names no
        // constant.
        this.mode = TuningMode.valueOf(this.dataModel.get("mode", TrackNames.trackName));
        this.recordName = this.currentRecordName();
        this.useOutputs = this.dataModel.get("useOutputs", true);
    }

    // Record name stored in the model for the current mode
    private String currentRecordName() {
        // Any mode other than TRACK or TEACH yields the empty name.
        String name = "";
        switch (this.mode) {
            case TRACK:
                name = this.dataModel.get("recordName", "");
                break;
            case TEACH:
                name = this.dataModel.get("recordName_TEACH", "");
        }

        return name;
    }

    public final void openView() {
        if (this.signalSet != null) {
            this.signalSet.attach(this);
        }

        this.nodeRegistry.bind(this.dataModel);
        this.updateRecording();
        this.syncOutputs();
        this.view.setMode(this.mode);
        this.view.enableCheck.setSelected(this.useOutputs);
        this.reloadRecordList();
    }

    // Load record data as trajectory, set current position
    private void updateRecording() {
        this.refreshRecordData();
        // The playhead is reset to zero, and the total is the duration of currentTrajectory, which
        // refreshRecordData has just rebuilt.
        this.setPosition(0L, this.currentTrajectory.getDuration());
    }

    private void syncOutputs() {
        this.view.setCorrection(this.trackingFile.getEntries(CorrectionType.OUTPUT), CorrectionType.OUTPUT);
        this.view.setCorrection(this.trackingFile.getEntries(CorrectionType.POSE), CorrectionType.POSE);
        this.view.setCorrection(this.trackingFile.getEntries(CorrectionType.SPEED), CorrectionType.SPEED);
    }

    public final void refreshRecordData() {
        // Locks on the node so that two refreshes cannot interleave the loads into trajectory and
        // trackingFile with the copy into currentTrajectory.
        synchronized (this) {
            String recordFile;
            // An empty path means no listed record matches. Both trajectories are cleared, and
            // trackingFile keeps its previous contents.
            if ((recordFile = this.currentRecordPath()).isEmpty()) {
                this.trajectory.clear();
                this.currentTrajectory.clear();
                return;
            }

            String jsonPath = MimicFiles.getProgramDir() + "/" + recordFile;
            // The correction file shares the record's base name: the JSON extension is swapped for
            // the CSV one, and the offset extension is appended.
            String csvPath = MimicFiles.getProgramDir() + "/" + recordFile.replace("." + MimicFiles.getJsonExtension(), "." + MimicFiles.getCsvExtension()) + "." + MimicFiles.getOffsetExtension();

            try {
                boolean jsonValid = this.trajectory.load(jsonPath);
                boolean wasEmpty = this.trackingFile.hasNoCorrections();
                boolean csvValid = this.trackingFile.loadFile(csvPath);
                // currentTrajectory is rebuilt only when either load returns true or the
                // corrections went from empty to present or back. Otherwise the existing corrected
                // copy is kept.
                if (jsonValid || csvValid || wasEmpty != this.trackingFile.hasNoCorrections()) {
                    this.trajectory.copyTo(this.currentTrajectory);
                    this.trackingFile.load(this.currentTrajectory);
                }
            } catch (IOException e) {
                this.trajectory.clear();
                this.currentTrajectory.clear();
            }

        }
    }

    private String currentRecordPath() {
        switch (this.mode) {
            case TRACK:
                String[] names;
                // A path is returned only when the record name is among the listed records of the
                // mode. Any other name falls through to the empty string, which refreshRecordData
                // treats as having no recording.
                if ((names = MimicFiles.listRecords(Mode.TRACK, false)).length > 0 && ArrayUtils.contains(names, this.recordName)) {
                    return MimicFiles.getTelePrefix() + this.recordName + "." + MimicFiles.getJsonExtension();
                }
                break;
            case TEACH:
                if ((names = MimicFiles.listRecords(Mode.TEACH, false)).length > 0 && ArrayUtils.contains(names, this.recordName)) {
                    return MimicFiles.getTeachPrefix() + this.recordName + "." + MimicFiles.getJsonExtension();
                }
        }

        return "";
    }

    public final void closeView() {
    }

    public final String getTitle() {
        return PlaybackStrings.title() + " " + this.recordName;
    }

    // Validity condition
    public final boolean isDefined() {
        // A newly created node counts as defined without any checks.
        if (getNewFlag()) {
            return true;
        } else {
            boolean ok = true;
            TuningMode currentMode = this.mode;
            // The checks run in order: the preference is enabled, a record name is set, and in
            // TEACH mode the combo has a selection and a workspace frame exists. The
            // file-existence test below is then ANDed in.
            if (!this.isEnabledPref()) {
                ok = false;
                LabelText.urcapDisabledText();
            } else if (this.recordName.isEmpty()) {
                ok = false;
                LabelText.selectRecordText();
            } else if (currentMode == TuningMode.TEACH) {
                boolean hasSelection = this.view.recordCombo.getItemCount() > 0 && this.view.recordCombo.getSelectedItem() != null;
                if (!hasSelection || this.getWorkspaceFrame() == null) {
                    ok = false;
                    LabelText.workspaceMissingText();
                }
            }

            switch (currentMode) {
                case TRACK:
                    ok = ok && MimicFiles.recordExists(this.recordName, Mode.TRACK);
                    break;
                case TEACH:
                    ok = ok && MimicFiles.recordExists(this.recordName, Mode.TEACH);
            }

            return ok;
        }
    }

    // Refresh recordCombo
    private void reloadRecordList() {
        // Starts empty, so a mode other than TRACK or TEACH lists nothing.
        String[] names = new String[0];

        switch (this.mode) {
            case TRACK:
                names = MimicFiles.listRecords(Mode.TRACK, true);
                break;
            case TEACH:
                names = MimicFiles.listRecords(Mode.TEACH, true);
        }

        Arrays.sort(names);
        this.view.setRecordNames(names);
        // A listed stored name is shown in the view. Otherwise, if any names exist, the view's
        // name is cleared; an empty list leaves the view's name untouched.
        if (ArrayUtils.contains(names, this.recordName)) {
            this.view.setRecordName(this.recordName);
        } else if (names.length > 0) {
            this.view.setRecordName("");
        }
    }

    final void setRecordName(String recordName) {
        // The same name returns early, so no undo entry is written and nothing is reloaded.
        if (recordName.equals(this.recordName)) {
            return;
        }

        this.recordName = recordName;
        // The key depends on the mode, so TRACK and TEACH each keep their own record name.
        switch (this.mode) {
            case TRACK:
                ToolUtils.setWithUndo(this.apiProvider, this.dataModel, "recordName", this.recordName);
                break;
            case TEACH:
                ToolUtils.setWithUndo(this.apiProvider, this.dataModel, "recordName_TEACH", this.recordName);
        }

        this.updateRecording();
        this.syncOutputs();
    }

    public final void generateScript(ScriptWriter writer) {
        Conveyor conveyor;
        TCP tcp;
        // The set_tcp line is written only when getTcp returns a TCP.
        if ((tcp = this.getTcp()) != null) {
            writer.appendLine("set_tcp(" + tcp.getOffset().toString() + ")");
        }
        ((MimicScriptContribution) this.apiProvider.getProgramAPI().getInstallationNode(MimicScriptContribution.class)).controlThread.addNode(this);
        // The three servo variables are saved into locals and then overwritten with the record
        // header's values. They are restored after mimic_play_path, so script that follows sees
        // the earlier settings.
        writer.appendLine("local mimic_servoj_t_temp = mimic_servoj_t");
        writer.appendLine("local mimic_servoj_lookahead_time_temp = mimic_servoj_lookahead_time");
        writer.appendLine("local mimic_servoj_gain_temp = mimic_servoj_gain");
        writer.appendLine("mimic_servoj_t = " + trajectory.header.servoT);
        writer.appendLine("mimic_servoj_lookahead_time = " + trajectory.header.servoLookaheadTime);
        writer.appendLine("mimic_servoj_gain = " + trajectory.header.servoGain);
        if ((conveyor = this.getConveyor()) != null) {
            // The conveyor encoder is switched on with its decoder mode before playback, and
            // switched back to mode 0 on the same two pins afterwards.
            writer.appendLine("encoder_enable_pulse_decode(0, " + conveyor.getDecoderMode() + "," + conveyor.inputPinA + "," + conveyor.inputPinB + ")");
        }

        writer.appendLine("mimic_play_path(" + this.counter + ")");
        writer.appendLine("mimic_servoj_t = mimic_servoj_t_temp");
        writer.appendLine("mimic_servoj_lookahead_time = mimic_servoj_lookahead_time_temp");
        writer.appendLine("mimic_servoj_gain = mimic_servoj_gain_temp");
        if (conveyor != null) {
            writer.appendLine("encoder_enable_pulse_decode(0, 0," + conveyor.inputPinA + "," + conveyor.inputPinB + ")");
        }

    }

    // Switch to TRACK mode
    final void setTrackMode() {
        if (this.mode == TuningMode.TRACK) {
            return;
        }

        // The mode is set before currentRecordName because the key depends on it. After that the
        // recording, the corrections, the record list and the view are refreshed for the new mode.
        this.mode = TuningMode.TRACK;
        ToolUtils.setWithUndo(this.apiProvider, this.dataModel, "mode", this.mode.toString());
        this.recordName = this.currentRecordName();
        this.updateRecording();
        this.syncOutputs();
        this.reloadRecordList();
        this.view.setMode(this.mode);
    }

    // Switch to TEACH mode
    final void setTeachMode() {
        if (this.mode == TuningMode.TEACH) {
            return;
        }

        this.mode = TuningMode.TEACH;
        ToolUtils.setWithUndo(this.apiProvider, this.dataModel, "mode", this.mode.toString());
        this.recordName = this.currentRecordName();
        this.updateRecording();
        this.syncOutputs();
        this.reloadRecordList();
        this.view.setMode(this.mode);
    }

    public final NodeType getNodeType() {
        return NodeType.PLAYBACK;
    }

    public final void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public final void setAutoMode(boolean autoMode) {
    }

    public final void setPosition(long playheadTime, long totalTime) {
        this.playheadTime = playheadTime;
        this.totalTime = totalTime;
        // Example: scale 2 and playheadTime 1000 show 500.
        this.view.setPosition((long) ((double) playheadTime / this.scale), (long) ((double) totalTime / this.scale));
    }

    // Stores whether outputs are used in the data model
    final void setUseOutputs(boolean flag) {
        this.useOutputs = flag;
        // Writes the flag through ToolUtils.setWithUndo, keyed as useOutputs.
        ToolUtils.setWithUndo(this.apiProvider, this.dataModel, "useOutputs", this.useOutputs);
    }

    // Rescales the shown position and the slider when the factor changes
    public final void onRobotState(RobotState state) {
        double speedFraction = state.targetSpeedFraction;
        // Acts only when the fraction changes. The positions are divided by it, and the chart
        // scale becomes its reciprocal. For example, a fraction of 0.5 shows playhead 1000 as 2000
        // and sets the chart scale to 2.0.
        if (this.scale != speedFraction) {
            this.scale = speedFraction;
            this.view.setPosition((long)((double)this.playheadTime / speedFraction), (long)((double)this.totalTime / speedFraction));
            ChartPanel slider = this.view.timeline.graph;
            slider.scale = 1.0D / speedFraction;
            slider.repaint();
        }

    }
}

/*
 * Runs a teach (recording) program node. It keeps the record stored under "recordName" registered
 * with MimicFiles in TEACH mode and fits its view to the configured tracker type. It also writes
 * the URScript that runs the teach path. Through ContributionBase, the constructor binds the node
 * registry and takes a fresh counter, then starts with the controls disabled. openView rebinds the
 * registry, registers the record again and restores the view state, while isDefined gates the node
 * on the enable preference and the device selections.
 */
package unnamed;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.tcp.TCP;

/**
 * Program node controller for teach (recording) mode.
 */
public final class TeachProgramNode extends ContributionBase implements ProgramNodeContribution {
  /** UI view bound to this node. */
  public final TeachModeNodeView view;

  /** Time range shown in the view. */
  private long playheadTime = 0L;
  private long totalTime = 0L;

  /** Cleared whenever the auto mode is set. */
  public boolean dirtyFlag = false;

  /** Desired expanded state of the first panel when the view opens. */
  boolean syncEnabled = true;

  /**
   * Initialize and register record.
   */
  public TeachProgramNode(ProgramAPIProvider apiProvider, TeachModeNodeView view, DataModel dataModel) {
    super(apiProvider, dataModel, view.nodeRegistry);
    this.view = view;
    // Starts with the controls disabled; this also clears dirtyFlag.
    this.setAutoMode(false);
    String recordName = this.dataModel.get("recordName", "");
    MimicFiles.registerRecord(recordName, Mode.TEACH);
  }

  public final void openView() {
    this.nodeRegistry.bind(this.dataModel);
    TrackerType trackerType = DeviceRegistry.getTrackerType();
    this.view.titleLabel.setVisible(true);
    this.view.forwardButton.setVisible(true);
    // A pose tracker hides the title label and forward button that were just made visible.
    if (trackerType == TrackerType.POSE_TRACKER) {
      this.view.titleLabel.setVisible(false);
      this.view.forwardButton.setVisible(false);
    }
    DualViewSelector dualSelector = this.view.dualViewSelector;
    // Both panels are disabled only under a force/torque tracker.
    boolean panelsEnabled = trackerType != TrackerType.FORCE_TORQUE;
    TrajectoryFilter.setEnabled(dualSelector.firstPanel, panelsEnabled);
    TrajectoryFilter.setEnabled(dualSelector.secondPanel, panelsEnabled);
    this.view.panelFactory.setAutoContinueVisible(DeviceRegistry.isAutoContinue());
    // Pushes the stored time range again so the reopened view shows it.
    this.setPosition(this.playheadTime, this.totalTime);
    String recordName = this.dataModel.get("recordName", "");
    // Unregisters and registers the record again on every open, since the data model may have changed.
    MimicFiles.unregister(recordName, Mode.TEACH);
    MimicFiles.registerRecord(recordName, Mode.TEACH);
    // updateSelection toggles the panels, so it runs only when firstPanel's expanded state differs
    // from syncEnabled; for example, with syncEnabled true and firstPanel collapsed, selection
    // moves to the first panel.
    if (this.syncEnabled && !this.view.dualViewSelector.firstPanel.expanded
        || !this.syncEnabled && this.view.dualViewSelector.firstPanel.expanded) {
      this.view.dualViewSelector.updateSelection();
    }
  }

  public final void closeView() {
    // NOP
  }

  /**
   * Current record name from data model.
   *
   * @return Record name.
   */
  public final String getRecordName() {
    return this.dataModel.get("recordName", "");
  }

  public final String getTitle() {
    return TeachStrings.getTitle() + " " + this.getRecordName();
  }

  public final boolean isDefined() {
    // A node with the new flag set counts as defined without further checks.
    if (this.getNewFlag()) {
      return true;
    }
    // Checks run in order and only the first failing one applies, so a force/torque tracker fails
    // before the record name is checked.
    boolean defined = true;
    TrackerType trackerType = DeviceRegistry.getTrackerType();
    if (!this.isEnabledPref()) {
      defined = false;
      LabelText.urcapDisabledText();
    } else if (trackerType == TrackerType.FORCE_TORQUE) {
      defined = false;
      LabelText.forceTorqueText();
    } else if (this.getRecordName().isEmpty()) {
      defined = false;
      LabelText.selectRecordText();
    } else if (this.getIoGroup() == null) {
      defined = false;
      LabelText.ioMissingText();
    } else if (trackerType == TrackerType.POSE_TRACKER && this.getTransmitterFrame() == null) {
      defined = false;
      LabelText.trackerMissingText();
    }
    return defined;
  }

  public final void generateScript(ScriptWriter writer) {
    TCP tcp;
    // set_tcp is written only when a TCP's display name matches the stored toolName.
    if ((tcp = this.getTcp()) != null) {
      writer.appendLine("set_tcp(" + tcp.getOffset().toString() + ")");
    }
    MimicScriptContribution scriptContribution = (MimicScriptContribution) this.apiProvider.getProgramAPI()
        .getInstallationNode(MimicScriptContribution.class);
    // The control thread keeps this node under counter, the same id passed to mimic_teach_path
    // below.
    scriptContribution.controlThread.addNode(this);
    Conveyor selectedConveyor;
    // With a conveyor selected, pulse decoding is enabled with its decoder mode before the teach
    // path and set back to mode 0 after it, on the same pins.
    if ((selectedConveyor = this.getConveyor()) != null) {
      writer.appendLine("encoder_enable_pulse_decode(0, " + selectedConveyor.getDecoderMode() + "," + selectedConveyor.inputPinA + ","
          + selectedConveyor.inputPinB + ")");
    }
    writer.appendLine("mimic_teach_path(" + this.counter + ")");
    if (selectedConveyor != null) {
      writer.appendLine("encoder_enable_pulse_decode(0, 0," + selectedConveyor.inputPinA + "," + selectedConveyor.inputPinB + ")");
    }
  }

  @Override
  public final NodeType getNodeType() {
    return NodeType.TEACH;
  }

  @Override
  public final void setNewFlag(boolean value) {
    this.newFlag = value;
    // The content panel is enabled only while the new flag is false.
    this.view.panelFactory.setPanelEnabled(this.view.contentPanel, !value);
  }

  @Override
  public final void setAutoMode(boolean enabled) {
    this.dirtyFlag = false;
    this.view.setControlsEnabled(enabled);
    if (enabled) {
      // Planes are refreshed only when auto mode is switched on.
      this.planeRegistry.refreshPlanes();
    }
  }

  @Override
  public final void setPosition(long playheadTime, long totalTime) {
    this.playheadTime = playheadTime;
    this.totalTime = totalTime;
    this.view.setPosition(playheadTime, totalTime);
  }

  public final void applyCommand(MotorCommand command) {
    this.view.onModeChanged(command);
  }
}

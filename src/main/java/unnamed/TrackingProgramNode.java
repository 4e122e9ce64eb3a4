/*
 * Program node that keeps its time range and track scale in fields and pushes them into its
 * SettingsPanel each time the view opens. Construction disables the panel's controls and registers
 * the record name for TRACK mode. isDefined accepts a new node at once and otherwise runs an
 * ordered chain of checks. generateScript sets the TCP, adds the node to the installation's
 * control thread, and wraps mimic_teleoperate in encoder decoding when a conveyor is set.
 */
package unnamed;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.tcp.TCP;

/**
 * TRACK program node: keeps a time range, track scale and tracking flag, and writes the teleoperation
 * script.
 */
public final class TrackingProgramNode extends ContributionBase implements ProgramNodeContribution {
    
    /**
     * The last range given to setRange; openView pushes it back into the panel.
     */
    private long rangeStart = 0L;
    private long rangeEnd = 0L;

    public final SettingsPanel settingsPanel;

    public boolean dirtyFlag = false;
    public boolean reversed = false;
    public double trackScale = 1.0;
        
    boolean tracking = true;


    public TrackingProgramNode(ProgramAPIProvider apiProvider, SettingsPanel settingsPanel, DataModel model) {
        
        super(apiProvider, model, settingsPanel.nodeRegistry);
         
        this.settingsPanel = settingsPanel;
        // Must run after settingsPanel is assigned, since setAutoMode uses it; this leaves the
        // controls disabled and dirtyFlag false.
        setAutoMode(false);

        // A missing record name yields an empty string, and register ignores it.
        String recordName = dataModel.get("recordName", "");

        MimicFiles.register(recordName, Mode.TRACK);
    }

    public final void openView() {
        
        this.nodeRegistry.bind(this.dataModel);
        
        this.settingsPanel.trackCombo.refresh();
        this.settingsPanel.setValue(this.trackScale);
        
        this.settingsPanel.panelFactory.setAutoContinueVisible(DeviceRegistry.isAutoContinue());
        
        this.setRange(this.rangeStart, this.rangeEnd);

        String recordName = dataModel.get("recordName", "");
        
        // Both calls use the current record name, so a name held before the data model changed is
        // not unregistered here.
        MimicFiles.unregister(recordName, Mode.TRACK);
        MimicFiles.register(recordName, Mode.TRACK);
        
        // Bring the tracking switch in line with the tracking flag
        if ((tracking && !settingsPanel.dualView.firstPanel.expanded) || (!tracking && settingsPanel.dualView.firstPanel.expanded)) {
            
            // The condition is tracking XOR expanded; for example, tracking true with the first
            // panel collapsed calls updateSelection, while equal values leave it alone.
            settingsPanel.dualView.updateSelection();
        }
    }

    @Override
    public final void setPosition(long startTime, long endTime) {
        this.setRange(startTime, endTime);
    }

    public final void setRange(long startTime, long endTime) {
        
        rangeStart = startTime;
        rangeEnd = endTime;
        
        this.settingsPanel.setRange(startTime, endTime);
    }

    @Override
    public final void setAutoMode(boolean automatic) {
        
        // Every mode change clears dirtyFlag first.
        this.dirtyFlag = false;
            
        this.settingsPanel.setControlsEnabled(automatic);

        // Only automatic mode refreshes the setup panel's items; manual mode just disables the
        // controls.
        if (automatic) {
            
            this.settingsPanel.setupPanel.refreshItems();
        }
    }

    public final String getRecordName() {
        
        return this.dataModel.get("recordName", "");
    }

    public final void closeView() {}

    public final String getTitle() {
        
        // An empty record name leaves a trailing space after the title.
        return TrackerStrings.getTitle() + " " + this.getRecordName();
    }

    @Override
    public final boolean isDefined() {
        
        // A new node counts as defined without any further check.
        if (this.getNewFlag()) {
            
            return true;
        }
        
        boolean defined = true;
        
        // Get current tracker type
        TrackerType trackerType = DeviceRegistry.getTrackerType();
        
        // The checks run in order and the first failure decides. For example, with an empty record
        // name and no IO group, only the record-name branch runs.
        if (false == this.isEnabledPref()) {
            
            defined = false;
            LabelText.urcapDisabledText();
        
        } else if (this.getRecordName().isEmpty()) {
            
            defined = false;
            LabelText.selectRecordText();
            
        } else if (this.getIoGroup() == null) {
            
            defined = false;
            LabelText.ioMissingText();
        
        } else if (trackerType == TrackerType.POSE_TRACKER && this.getTransmitterFrame() == null) {
            
            // Only a POSE_TRACKER needs a transmitter frame.
            defined = false;
            LabelText.trackerMissingText();
        
        } else if (trackerType == TrackerType.FORCE_TORQUE) {
            
            this.getTcp();
        }
    	
        return defined;
    }

    @Override
    public final void generateScript(ScriptWriter writer) {
                        
        TCP toolCenterPoint = this.getTcp();
        
        // With no TCP, no set_tcp line is written.
        if (toolCenterPoint != null) {
            
            writer.appendLine("set_tcp(" + toolCenterPoint.getOffset().toString() + ")");
        }

        ProgramAPI programApi = this.apiProvider.getProgramAPI();
        MimicScriptContribution contribution = (MimicScriptContribution) programApi.getInstallationNode(MimicScriptContribution.class);

        // The node is added to the installation's control thread each time script is generated.
        contribution.controlThread.addNode(this);

        Conveyor forceConfig = this.getConveyor();

        // With a conveyor, pulse decoding is enabled before mimic_teleoperate and written again
        // with mode 0 after it, on the same two pins.
        if (forceConfig != null) {

            writer.appendLine("encoder_enable_pulse_decode(0, " + forceConfig.getDecoderMode() + ","
                    + forceConfig.inputPinA + "," + forceConfig.inputPinB + ")");
        }
       
        writer.appendLine("mimic_teleoperate(" + this.counter + ")");

        if (forceConfig != null) {

            writer.appendLine("encoder_enable_pulse_decode(0, 0,"
                    + forceConfig.inputPinA + "," + forceConfig.inputPinB + ")");
        }
        
        System.out.println("TRACK SCRIPT GENERATED");
    }
    
    @Override
    public final NodeType getNodeType() {
    	
        return NodeType.TRACK;
    }
    
    @Override
    public final void setNewFlag(boolean newFlag) {
        
        this.newFlag = newFlag;
        
        // A new node has its left panel disabled; clearing the flag enables it again.
        this.settingsPanel.panelFactory.setPanelEnabled(this.settingsPanel.leftPanel, !newFlag);
    }
    
    public final boolean applyScalingFrame(RigidTransform t) {
        
        return this.settingsPanel.applySelectedFrame(t);
    }
}

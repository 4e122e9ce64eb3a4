/*
 * Swing view for a playback program node. It lays out a header, a control block (track/teach
 * choice, trajectory list, TCP, conveyor, reference frame and an output switch) and a chart
 * timeline, then wires listeners that report user changes back to the node. The public setters are
 * the way back in: they update the timeline, the record list and selection, the mode and the
 * correction series. Setters that touch the combo box detach its listener first, so their own
 * changes are not reported as user picks. buildUI must run first, because every setter uses
 * widgets it creates.
 */
package unnamed;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import galneza.nptmimic.ResourceClasses.Illustrations.MimicNodeImage;

public final class PlaybackNodeView implements SwingProgramNodeView {

	private final PanelFactory panelFactory = new PanelFactory();

	/**
	 * Supplies the TCP, conveyor and reference-frame selectors placed in the control grid.
	 */
	final NodeRegistry registry = new NodeRegistry();

	/**
	 * Kept from buildUI so that listeners and setRecordName can fetch the current node through
	 * provider.get() each time.
	 */
	ContributionProvider provider;

	PlaybackTimeline timeline;

	private ProportionalGridPanel controlsGrid;

	private JRadioButton trackRadio;

	private JRadioButton teachRadio;

	private ItemListener recordListener;

	JComboBox recordCombo ;

	private JLabel referenceFrameLabel ;

	ComponentSelector referenceFrameSelector ;

	private ComponentSelector conveyorSelector ;

	private JLabel conveyorLabel ;

	JCheckBox enableCheck ;

	@Override
	public final void buildUI(JPanel panel, ContributionProvider provider) {
		this.provider = provider ;
		ScreenTheme runtime = PluginUtils.runtime();
		final ProportionalGridPanel root =
			new ProportionalGridPanel(runtime.getSpacingMetrics().getPanelWidth(), runtime.getSpacingMetrics().getPanelHeight(), 0, true) ;
		// Three root rows: 50 for the header, -1 for the middle control block and 88 for the
		// timeline.
		root.setRowSizes(new int[] { 50, -1, 88 });

		JPanel header = panelFactory.createAutoContinuePanel(new Dimension(root.width(0), root.height(0)), PlaybackStrings.title(), null);
		root.add(header, 0, 0);
		DualViewSelector playPanel = new DualViewSelector();
		Dimension switcherSize = panelFactory.dimensionFor(root.height(1) - runtime.getSpacingMetrics().getMargin());
		final ProportionalGridPanel controls = PanelFactory.createImagePanel(switcherSize, MimicNodeImage.PLAY_TRACK, "");
		// Inner grid placed in cell (1,1) of the image panel and sized from that cell; components
		// go in as (column, row), with labels in column 0 (155 wide) and controls in column 1.
		this.controlsGrid = new ProportionalGridPanel(controls.width(1), controls.height(1), 6, true);
		controlsGrid.setBackground(new Color(248, 248, 248));
		int rowSize = PluginUtils.runtime().spacing();
		// Rows 0–4 each take one spacing unit (radios, trajectory, TCP, conveyor, reference
		// frame), row 5 is 40 for the output switch, and the last row is -1.
		controlsGrid.setSizes(new int[] { 155, -1 }, new int[] { rowSize, rowSize, rowSize, rowSize, rowSize, 40, -1 });
		trackRadio = new JRadioButton(LabelText.rbTrackText());
		trackRadio.setFont(PluginUtils.runtime().labelFont());
		trackRadio.setBackground(ColorPalette.panelColor());
		teachRadio = new JRadioButton(LabelText.rbTeachText());
		teachRadio.setFont(PluginUtils.runtime().labelFont());
		teachRadio.setBackground(ColorPalette.panelColor());
		// Grouping makes the radios exclusive, so choosing one deselects the other and both fire
		// an ItemEvent.
		ButtonGroup group = new ButtonGroup() ;
		group.add(trackRadio);
		group.add(teachRadio) ;
		controlsGrid.add(trackRadio, 0, 0);
		controlsGrid.add(teachRadio, 1, 0);
		JLabel selectTrajectoryLabel = new JLabel(LabelText.selectTrajectoryText());
		selectTrajectoryLabel.setFont(PluginUtils.runtime().labelFont());
		controlsGrid.add(selectTrajectoryLabel, 0, 1);
		recordCombo = new SizedComboBox(PluginUtils.runtime().spacing());
		controlsGrid.add(recordCombo, 1, 1);
		TcpSelector tcpSelector = registry.tcpSelector();
		JLabel robotTcpLabel = new JLabel(LabelText.robotTcpText());
		robotTcpLabel.setFont(PluginUtils.runtime().labelFont());
		controlsGrid.add(robotTcpLabel, 0, 2);
		controlsGrid.add(tcpSelector, 1, 2);

		conveyorLabel = new JLabel(LabelText.conveyorText());
		conveyorLabel.setFont(PluginUtils.runtime().labelFont());
		controlsGrid.add(conveyorLabel, 0, 3);
		conveyorSelector = registry.conveyorSelector();
		controlsGrid.add(conveyorSelector, 1, 3);

		referenceFrameLabel = new JLabel(LabelText.referenceFrameText());
		referenceFrameLabel.setFont(PluginUtils.runtime().labelFont());
		controlsGrid.add(referenceFrameLabel, 0, 4);
		referenceFrameSelector = registry.referenceFrameSelector();
		controlsGrid.add(referenceFrameSelector, 1, 4);

		JLabel enableLabel = new JLabel(LabelText.outputText());
		enableLabel.setFont(PluginUtils.runtime().labelFont());
		controlsGrid.add(enableLabel, 0, 5);
		enableCheck = new SwitchCheckBox() ;
		enableCheck.setBackground(new Color(248, 248, 248));
		controlsGrid.add(enableCheck, 1, 5) ;

		controls.add(controlsGrid, 1, 1);

		root.add(playPanel.build(controls, null, panelFactory.dimensionFor(root.height(1)),
			runtime.getSpacingMetrics().getMargin(), null), 0, 1);
		playPanel.updateSelection();

		Dimension timelineSize = new Dimension(root.width(0), root.height(2));
		// useGraph is true, so the timeline shows a chart instead of a slider; the speed menu and
		// icon are off, and attach(null) adds no extra panel.
		timeline = new PlaybackTimeline(timelineSize, true, false, false);
		root.add(timeline.attach(null), 0, 2);

		// Listeners are added only after every widget exists and is placed, so building the UI
		// fires none of them.
		recordListener = new RecordSelectionListener(this) ;
		recordCombo.addItemListener(recordListener);
		trackRadio.addItemListener(new TrackModeListener(this));
		teachRadio.addItemListener(new PlaybackTeachListener(this));
		enableCheck.addItemListener(new RecordCheckListener(this)) ;

		PanelFactory.schedulePanelSwap(panel, root);
	}

	public final void setPosition(long currentTime, long maxTime) {
		timeline.update(currentTime, maxTime);
	}

	public final void setRecordNames(String[] names) {
		// Without detaching, removeAllItems and the first addItem change the selection and would
		// fire RecordSelectionListener as if the user had picked a record.
		recordCombo.removeItemListener(recordListener);
		recordCombo.removeAllItems();
		for (String name : names) {
			recordCombo.addItem(name);
		}
		recordCombo.addItemListener(recordListener);
	}

	public final void setRecordName(String name) {
		recordCombo.removeItemListener(recordListener);
		// An empty name clears the selection (index -1); name must not be null. A name that is not
		// in the list leaves the non-editable combo's selection as it was, yet the node still
		// receives that name.
		if (name.isEmpty()) {
			recordCombo.setSelectedIndex(-1);
		} else {
			recordCombo.setSelectedItem(name);
		}
		PlaybackProgramNode node = (PlaybackProgramNode) provider.get();
		node.setRecordName(name);
		recordCombo.addItemListener(recordListener);
	}

	/**
	 * The radio listeners stay attached, so selecting a radio here still notifies them if its
	 * state changes. The reference-frame row is visible only in TEACH; other modes change nothing.
	 */
	public final void setMode(TuningMode mode) {
		switch (mode) {
		case TRACK:
			referenceFrameLabel.setVisible(false);
			referenceFrameSelector.setVisible(false);
			trackRadio.setSelected(true);
			break;
		case TEACH:
			referenceFrameLabel.setVisible(true);
			referenceFrameSelector.setVisible(true);
			teachRadio.setSelected(true);
			break;
		}
	}

	/**
	 * The type decides which of the chart's lists the series replaces.
	 */
	public final void setCorrection(List series, CorrectionType type) {
		timeline.setSeries(series, type);
	}

}

/*
 * Builds and drives the Swing editor of a tune program node. buildUI fills the host panel with a
 * three-row grid. The top row is a header with a continue button. The middle row is built by
 * DualViewSelector from a mode settings panel and a card container, where a colored list picks the
 * pose, speed or output card. The bottom row is a playback timeline over tune, backward, forward
 * and reset buttons. The public setters push state into those widgets, and a few write back into
 * the node fetched from the contribution provider. Every method except the constructor
 * dereferences something made in buildUI, so calling one earlier throws NullPointerException.
 */
package unnamed;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import galneza.nptmimic.ResourceClasses.Illustrations.MimicNodeImage;

public final class TuningProgramView implements SwingProgramNodeView, Accordion {
	final PanelFactory panelFactory;
	final NodeRegistry nodeRegistry;
	private JPanel cardContainer;
	MapSelectionList selectionList;
	JPanel cardPanel;
	JComboBox correctionCombo;
	public SetupPanel setupPanel;
	/**
	 * Null until buildUI stores it. setRecordName checks for that, while storeOutputMask and
	 * onHeaderClicked call get on it directly and cast the result to TuneProgramNode.
	 */
	ContributionProvider<TuneProgramNode> contributionProvider;
	DualViewSelector dualViewSelector;
	public PlaybackTimeline playbackTimeline;
	private RoundColorButton continueButton;
	JPanel modePanel;
	private ProportionalGridPanel modeGrid;
	private JRadioButton trackRadio;
	private JRadioButton teachRadio;
	SizedComboBox nameCombo;
	private ItemListener nameComboListener;
	private ComponentSelector referenceFrameSelector;
	private JLabel referenceFrameLabel;
	public SwitchCheckBox switchBox;
	JTextField correctionField;
	JTextField speedField;
	SwitchCheckBox speedCardSwitch;
	public DigitalOutputPanel digitalOutputPanel;
	SwitchCheckBox outputCardSwitch;
	public OpenButton tuneButton;
	public ForwardButton moveForwardButton;
	public RewindButton moveBackwardButton;
	ForwardButton resetTuningButton;
	
	/**
	 * Only these three objects exist before buildUI. buildUI later reads nodeRegistry's selectors
	 * and sets setupPanel's background, size and listeners.
	 */
	public TuningProgramView() {
		panelFactory = new PanelFactory();
		nodeRegistry = new NodeRegistry();
		setupPanel = new SetupPanel();
	}
	
	/**
	 * Sizes flow from the outside in: each nested grid is constructed from a column width or row
	 * height read from the grid around it. A change to an outer size table therefore resizes
	 * everything inside it.
	 */
	@Override
	public final void buildUI(JPanel panel, ContributionProvider provider) {
		contributionProvider = provider;
		final ScreenTheme runtime = PluginUtils.getRuntime();
		
		final ProportionalGridPanel mainGrid = new ProportionalGridPanel(runtime.getSpacingMetrics().getPanelWidth(), runtime.getSpacingMetrics().getPanelHeight(), 0, true);
		// Row 0 is the 50-pixel header, row 1 holds the mode and card views, and row 2 is the
		// 140-pixel timeline area.
		mainGrid.setRowSizes(new int[] {50, -1, 140});
		
		continueButton = new RoundColorButton(Labels.continueText());
		mainGrid.addCell(this.panelFactory.createAutoContinuePanel(new Dimension(mainGrid.getColumnWidth(0), mainGrid.getRowHeight(0)), ControlStrings.getTitle(), continueButton), 0, 0);
		
		dualViewSelector = new DualViewSelector();
		// Shifting the margin left by one doubles it, taking one margin off each side of the
		// middle row: with a margin of 40, a 400-pixel row leaves 320.
		final Dimension panelSize = this.panelFactory.dimensionFor(mainGrid.getRowHeight(1) - (runtime.getSpacingMetrics().getMargin() << 1));
		
		final ProportionalGridPanel modeContainer = PanelFactory.createImagePanel(panelSize, MimicNodeImage.TUNE_TRACK, "");
		// The settings grid is sized to cell (1,1) of the image panel, which is where it is added
		// once all its rows are filled.
		modeGrid = new ProportionalGridPanel(modeContainer.getColumnWidth(1), modeContainer.getRowHeight(1), 4, true);
		modeGrid.setBackground(ColorPalette.panelColor());
		final int rowHeight = PluginUtils.getRuntime().getRowHeight();
		// Column 0, 155 wide, takes the labels and column 1 the controls. There are six fixed
		// rows: radios, trajectory, TCP, joystick, reference frame and switch. The trailing -1 row
		// gets no widget.
		modeGrid.setGrid(new int[] {155, -1}, new int[] {
			rowHeight,
			rowHeight,
			rowHeight,
			rowHeight,
			rowHeight,
			rowHeight,
			-1
		});
		
		trackRadio = new JRadioButton(LabelText.rbTrackText());
		trackRadio.setFont(PluginUtils.getRuntime().getLabelFont());
		trackRadio.setBackground(ColorPalette.panelColor());
		teachRadio = new JRadioButton(LabelText.rbTeachText());
		teachRadio.setFont(PluginUtils.getRuntime().getLabelFont());
		teachRadio.setBackground(ColorPalette.panelColor());
		
		// Grouping makes the two radios mutually exclusive, so setMode only has to select one of
		// them.
		final ButtonGroup group = new ButtonGroup();
		group.add(trackRadio);
		group.add(teachRadio);
		
		modeGrid.addSpanningCell(trackRadio, 0, 0, 1, 1);
		modeGrid.addSpanningCell(teachRadio, 1, 0, 1, 1);
		
		final JLabel trajectoryLabel = new JLabel(LabelText.selectTrajectoryText());
		trajectoryLabel.setFont(PluginUtils.getRuntime().getLabelFont());
		modeGrid.addCell(trajectoryLabel, 0, 1);
		nameCombo = new SizedComboBox(PluginUtils.getRuntime().getRowHeight());
		modeGrid.addCell(nameCombo, 1, 1);
		
		final TcpSelector tcpSelector = nodeRegistry.getTcpSelector();
		final JLabel tcpLabel = new JLabel(LabelText.robotTcpText());
		tcpLabel.setFont(PluginUtils.getRuntime().getLabelFont());
		modeGrid.addCell(tcpLabel, 0, 2);
		modeGrid.addCell(tcpSelector, 1, 2);
		
		final JLabel joystickLabel = new JLabel(LabelText.joystickText());
		joystickLabel.setFont(PluginUtils.getRuntime().getLabelFont());
		modeGrid.addCell(joystickLabel, 0, 3);
		modeGrid.addCell(nodeRegistry.getJoystickSelector(), 1, 3);
		
		referenceFrameLabel = new JLabel(LabelText.referenceFrameText());
		referenceFrameLabel.setFont(PluginUtils.getRuntime().getLabelFont());
		modeGrid.addCell(referenceFrameLabel, 0, 4);
		// Kept in a field because setMode removes it from, and re-adds it to, this exact cell
		// (1,4).
		referenceFrameSelector = nodeRegistry.getReferenceFrameSelector();
		modeGrid.addCell(referenceFrameSelector, 1, 4);
		
		final JLabel switchLabel = new JLabel(LabelText.switchText());
		switchLabel.setFont(PluginUtils.getRuntime().getLabelFont());
		modeGrid.addCell(switchLabel, 0, 5);
		// All six fixed rows have height rowHeight, so row 4's height less 2 also fits this switch
		// in row 5.
		switchBox = new SwitchCheckBox(new Dimension(-1, modeGrid.getRowHeight(4) - 2));
		switchBox.setBackground(ColorPalette.panelColor());
		modeGrid.addCell(switchBox, 1, 5);
		
		modeContainer.addCell(modeGrid, 1, 1);
		modePanel = modeContainer;
		// Unlike panelSize, this uses the full middle-row height with no margins removed.
		final Dimension middleRowSize = this.panelFactory.dimensionFor(mainGrid.getRowHeight(1));
		
		final ProportionalGridPanel cardContainer = new ProportionalGridPanel(panelSize.width, panelSize.height, 0, false);
		// On software major version 5 the container gets 27-pixel borders and a 160-wide list
		// column. Any other version gets 10-pixel borders and a 120-wide column. The list always
		// sits in column 1 and the cards in column 3.
		if (PluginUtils.getSoftwareMajorVersion() == 5) {
			cardContainer.setGrid(new int[] {27, 160, 10, -1, 27}, new int[] {27, -1, 27});
		} else {
			cardContainer.setGrid(new int[] {10, 120, 10, -1, 10}, new int[] {10, -1, 10});
		}
		
		// LinkedHashMap keeps insertion order, so list index 0 is POSE, 1 is SPEED and 2 is
		// OUTPUT, the same order the cards are added below. The labels also serve as the card
		// names that showCard looks up.
		final Map<String, Color> selectionMap = new LinkedHashMap<String, Color>();
		selectionMap.put(CorrectionType.POSE.getLabel(), new Color(241, 76, 91));
		selectionMap.put(CorrectionType.SPEED.getLabel(), new Color(27, 181, 84));
		selectionMap.put(CorrectionType.OUTPUT.getLabel(), new Color(252, 230, 61));
		selectionList = new MapSelectionList(selectionMap);
		cardContainer.addCell(selectionList, 1, 1);
		// This is selected before any listener is attached, so the initial choice triggers no
		// SelectionChangeListener. POSE is also the card CardLayout shows first, being added
		// first.
		selectionList.setSelectedIndex(0);
		
		// Every card gets the size of column 3, row 1, the cell that cardPanel fills.
		final Dimension cardSize = new Dimension(cardContainer.getColumnWidth(3), cardContainer.getRowHeight(1));
		
		cardPanel = new JPanel();
		cardPanel.setLayout(new CardLayout(0, 0));
		
		// Pose card
		final ProportionalGridPanel poseCard = new ProportionalGridPanel(cardSize.width, cardSize.height, 0, true);
		poseCard.setBackground(ColorPalette.panelColor());
		// The runtime's line height is truncated to whole pixels, so 34.0 becomes 34.
		final int poseRowHeight = (int) (PluginUtils.getRuntime().getLineHeight());
		// Column 0 holds two label and control pairs, rows 0 to 1 and 3 to 4, with a 10-pixel gap
		// row between them. Column 1 is a 10-pixel gap. Column 2 takes setupPanel across all six
		// rows.
		poseCard.setGrid(new int[] {-1, 10, -1}, new int[] {poseRowHeight, poseRowHeight, 10, poseRowHeight, poseRowHeight, -1});
		
		final JLabel scaleLabel = new JLabel(ControlStrings.getCorrectionInterval());
		scaleLabel.setFont(PluginUtils.getRuntime().getLabelFont());
		poseCard.addCell(scaleLabel, 0, 0);
		
		// Items are added in a fixed order, so index 0 is global, 1 is wide local and 2 is local.
		correctionCombo = new JComboBox();
		correctionCombo.addItem(ControlStrings.getGlobalCorrection());
		correctionCombo.addItem(ControlStrings.getWideLocalCorrection());
		correctionCombo.addItem(ControlStrings.getLocalCorrection());
		
		poseCard.addSpanningCell(correctionCombo, 0, 1, 1, 1);
		
		final JLabel correctionLabel = new JLabel(ControlStrings.getTrackerScale());
		correctionLabel.setFont(PluginUtils.getRuntime().getLabelFont());
		poseCard.addCell(correctionLabel, 0, 3);
		correctionField = TrajectoryFilter.createField(0);
		poseCard.addCell(correctionField, 0, 4);
		
		setupPanel.background = ColorPalette.panelColor();
		// The setup panel is sized to column 2 over rows 0 to 5, then its grid is placed across
		// those same six rows.
		setupPanel.setPanelSize(new Dimension(poseCard.getColumnWidth(2), poseCard.getRowHeight(0, 5)));
		poseCard.addSpanningCell(setupPanel.gridPanel, 2, 0, 1, 6);
		cardPanel.add(CorrectionType.POSE.getLabel(), poseCard);
		
		// Speed card
		final ProportionalGridPanel speedCard = new ProportionalGridPanel(cardSize.width, cardSize.height, 0, true);
		speedCard.setBackground(ColorPalette.panelColor());
		// This makes the header row one line high as a fraction of the card: with line height 34
		// and a 340-pixel card, the header gets 0.1 and the rest 0.9. The column fractions 0.42,
		// 0.30, 0.08 and 0.20 add up to 1, and column 2 stays empty between the field and the
		// switch.
		double headerRowFraction = PluginUtils.getRuntime().getLineHeight() / cardSize.height;
		speedCard.setProportionalSizes(new double[] {0.42, 0.30, 0.08, 0.20}, new double[] {headerRowFraction, 1 - headerRowFraction});
		
		final JLabel speedLabel = new JLabel(ControlStrings.getOverrideSpeed());
		speedLabel.setFont(PluginUtils.getRuntime().getLabelFont());
		speedField = TrajectoryFilter.createField(3);
		
		speedCardSwitch = new SwitchCheckBox(new Dimension(-1, speedCard.getRowHeight(0)));
		speedCardSwitch.setHorizontalAlignment(SwingConstants.RIGHT);
		speedCardSwitch.setBackground(ColorPalette.panelColor());
		
		speedCard.addCell(speedLabel, 0, 0);
		speedCard.addCell(speedField, 1, 0);
		speedCard.addCell(speedCardSwitch, 3, 0);
		cardPanel.add(CorrectionType.SPEED.getLabel(), speedCard);
		
		// Output card
		final ProportionalGridPanel outputCard = new ProportionalGridPanel(cardSize.width, cardSize.height, 0, true);
		outputCard.setBackground(ColorPalette.panelColor());
		final int outputRowHeight = (int) (PluginUtils.getRuntime().getLineHeight());
		// Column 0 holds the label row and the switch row. Column 2, 310 wide, holds the digital
		// output panel across all three rows, with a 5-wide gap column between them.
		outputCard.setGrid(new int[] {-1, 5, 310}, new int[] {outputRowHeight, outputRowHeight, -1});
		
		final JLabel outputLabel = new JLabel(LabelText.outputText());
		outputLabel.setFont(PluginUtils.getRuntime().getLabelFont());
		outputCard.addSpanningCell(outputLabel, 0, 0, 1, 1);
		outputCardSwitch = new SwitchCheckBox(new Dimension(-1, outputCard.getRowHeight(1)));
		outputCardSwitch.setBackground(ColorPalette.panelColor());
		outputCard.addSpanningCell(outputCardSwitch, 0, 1, 1, 1);
		
		digitalOutputPanel = new DigitalOutputPanel(outputCard.getColumnWidth(2), outputCard.getRowHeight(0, 2));
		digitalOutputPanel.setBackground(ColorPalette.panelColor());
		digitalOutputPanel.owner = this;
		outputCard.addSpanningCell(digitalOutputPanel, 2, 0, 1, 3);
		cardPanel.add(CorrectionType.OUTPUT.getLabel(), outputCard);
		
		
		cardContainer.addSpanningCell(cardPanel, 3, 1, 1, 1);
		this.cardContainer = cardContainer;
		// DualViewSelector combines modePanel and the finished card container into the component
		// placed in the middle row; this view is passed along as well.
		mainGrid.addCell(dualViewSelector.build(modePanel, cardContainer, middleRowSize, runtime.getSpacingMetrics().getMargin(), this), 0, 1);
		
		// Tune card
		final Dimension bottomSize = new Dimension(mainGrid.getColumnWidth(0), mainGrid.getRowHeight(2));
		// The timeline gets the bottom row's size, and the button grid is then built from the
		// timeline's preferred size rather than from the row directly.
		playbackTimeline = new PlaybackTimeline(bottomSize, true, true, true);
		
		final Dimension timelineSize = playbackTimeline.preferredSize();
		final ProportionalGridPanel tuneCard = new ProportionalGridPanel(timelineSize.width, timelineSize.height, 0, true);
		// Buttons sit in columns 0, 2, 4 and 6, with 5-pixel columns between them. Row 1 holds
		// them between a 10-pixel top row and a 5-pixel bottom row.
		tuneCard.setGrid(new int[] {-1, 5, -1, 5, -1, 5, -1}, new int[] {10, -1, 5});
		tuneButton = new OpenButton();
		tuneButton.setPreferredSize(new Dimension(tuneCard.getColumnWidth(0), tuneCard.getRowHeight(1)));
		tuneButton.setMargin(new Insets(0, 0, 0, 0));
		tuneButton.placeIcon(true);
		tuneButton.setTextX(52);
		tuneCard.addSpanningCell(tuneButton, 0, 1, 1, 1);
		moveBackwardButton = new RewindButton();
		moveBackwardButton.setMargin(new Insets(0, 0, 0, 0));
		moveBackwardButton.setPreferredSize(new Dimension(tuneCard.getColumnWidth(2), tuneCard.getRowHeight(1)));
		moveBackwardButton.placeIcon(true);
		moveBackwardButton.setTextX(52);
		tuneCard.addSpanningCell(moveBackwardButton, 2, 1, 1, 1);
		moveForwardButton = new ForwardButton();
		moveForwardButton.setMargin(new Insets(0, 0, 0, 0));
		moveForwardButton.setPreferredSize(new Dimension(tuneCard.getColumnWidth(4), tuneCard.getRowHeight(1)));
		moveForwardButton.placeIcon(false);
		moveForwardButton.setTextX(17);
		tuneCard.addSpanningCell(moveForwardButton, 4, 1, 1, 1);
		// Styled unlike the three motion buttons: primary-colored background with accent text, and
		// accent background with white text as its selected colors.
		resetTuningButton = new ForwardButton("Reset tuning");
		resetTuningButton.setMargin(new Insets(0, 0, 0, 0));
		resetTuningButton.setPreferredSize(new Dimension(tuneCard.getColumnWidth(6), tuneCard.getRowHeight(1)));
		resetTuningButton.setBackgroundColor(PluginUtils.getRuntime().getPrimaryColor());
		resetTuningButton.selectedBackground = ScreenTheme.accentColor();
		resetTuningButton.selectedForeground = Color.white;
		resetTuningButton.setForegroundColor(ScreenTheme.accentColor());
		tuneCard.addSpanningCell(resetTuningButton, 6, 1, 1, 1);
		mainGrid.addCell(playbackTimeline.attach(tuneCard), 0, 2);
		
		// Event listeners
		final TuningProgramView view = this;
		// Listeners are attached only here, after every widget exists and its initial value is
		// set, so building the view fires none of them.
		selectionList.addListSelectionListener(new SelectionChangeListener(view));
		correctionCombo.addItemListener(new IndexSelectionListener(view));
		correctionField.addMouseListener(new FieldClickListener(view));
		speedCardSwitch.addItemListener(new SpeedSwitchListener(view));
		speedField.addMouseListener(new FieldEditListener(view));
		continueButton.addMouseListener(new TuneContinueListener(view));
		resetTuningButton.addMouseListener(new ResetTuningMouseListener(view));
		// One listener instance is shared by all six position and rotation boxes.
		final SetupButtonListener setupButtonListener = new SetupButtonListener(view);
		setupPanel.posXBox.addActionListener(setupButtonListener);
		setupPanel.rotRxBox.addActionListener(setupButtonListener);
		setupPanel.posYBox.addActionListener(setupButtonListener);
		setupPanel.rotRyBox.addActionListener(setupButtonListener);
		setupPanel.posZBox.addActionListener(setupButtonListener);
		setupPanel.rotRzBox.addActionListener(setupButtonListener);
		setupPanel.comboBox.addItemListener(new ItemChangeListener(view));
		outputCardSwitch.addItemListener(new OutputSwitchListener(view));
		// The listener is kept in a field so setRecordNames and setRecordName can detach it while they
		// change the combo programmatically.
		nameComboListener = new ComboItemListener(view);
		nameCombo.addItemListener(nameComboListener);
		trackRadio.addItemListener(new TuneTrackListener(view));
		teachRadio.addItemListener(new TuneTeachListener(view));
		
		// The finished grid and the host panel are handed over as the last step, once all widgets
		// and listeners are in place.
		PanelFactory.schedulePanelSwap(panel, mainGrid);
	}
	
	/**
	 * Highlights the button matching the motor command and clears the others; SLOWDOWN leaves
	 * tuneButton as it was. The output switch, output bits, speed switch and setup controls are
	 * enabled only for commands outside the listed cases, and disabled for MOVE_BWD, MOVE_FWD,
	 * SLOWDOWN and TUNE. A null command throws NullPointerException at the switch.
	 */
	public final void applyCommand(MotorCommand command) {
		boolean enabled = false;
		
		switch (command) {
			case MOVE_BWD:
				moveBackwardButton.showSelected(true);
				moveForwardButton.showSelected(false);
				tuneButton.showSelected(false);
				break;
				
			case MOVE_FWD:
				moveBackwardButton.showSelected(false);
				moveForwardButton.showSelected(true);
				tuneButton.showSelected(false);
				break;
				
			case SLOWDOWN:
				moveBackwardButton.showSelected(false);
				moveForwardButton.showSelected(false);
				break;
				
			case TUNE:
				moveBackwardButton.showSelected(false);
				moveForwardButton.showSelected(false);
				tuneButton.showSelected(true);
				break;
				
			default:
				moveBackwardButton.showSelected(false);
				moveForwardButton.showSelected(false);
				tuneButton.showSelected(false);
				enabled = true;
				break;
		}
		
		outputCardSwitch.setEnabled(enabled);
		digitalOutputPanel.setBitsEnabled(enabled);
		speedCardSwitch.setEnabled(enabled);
		setupPanel.setControlsEnabled(enabled);
	}
	
	/**
	 * Enables or disables the cards and the three motion buttons together, clears their highlight
	 * and resets the timeline to 0, 0. The reset button gets the opposite state, so it is usable
	 * only while the rest is disabled.
	 */
	public final void setEnabledState(boolean enabled) {
		this.panelFactory.setPanelEnabled(this.cardContainer, enabled);
		tuneButton.setEnabled(enabled);
		tuneButton.showSelected(false);
		moveForwardButton.setEnabled(enabled);
		moveForwardButton.showSelected(false);
		moveBackwardButton.setEnabled(enabled);
		moveBackwardButton.showSelected(false);
		resetTuningButton.setEnabled(!enabled);
		setPosition(0L, 0L);
	}
	
	public final void setPosition(long startTime, long endTime) {
		playbackTimeline.update(startTime, endTime);
	}
	
	public final void showOutputMask(int outputMask) {
		digitalOutputPanel.setOutputMask(outputMask);
	}
	
	/**
	 * The scale sign text is appended straight after the number, with no space between them.
	 */
	public final void setScaleValue(double value) {
		correctionField.setText(value + Labels.scaleSignText());
	}
	
	/**
	 * A space separates number and unit, so 250.0 shows as 250.0 followed by a space and the
	 * millimetres-per-second text.
	 */
	public final void setSpeedValue(double speed) {
		speedField.setText(speed + " " + Labels.mmPerSecText());
	}
	
	/**
	 * Replaces all combo items with the names in array order; an empty array leaves the combo
	 * empty. The node's stored record name is not changed here.
	 */
	public final void setRecordNames(String[] names) {
		nameCombo.removeItemListener(nameComboListener);
		nameCombo.removeAllItems();
		
		for (String name : names) {
			nameCombo.addItem(name);
		}
		
		nameCombo.addItemListener(nameComboListener);
	}
	
	/**
	 * Selects the name in the combo and stores it on the node when a provider is set. An empty
	 * string clears the selection through index -1, and a null name throws NullPointerException at
	 * isEmpty. The node receives the name even if the combo has no such item.
	 */
	public final void setRecordName(String name) {
		nameCombo.removeItemListener(nameComboListener);
		
		if (name.isEmpty()) {
			nameCombo.setSelectedIndex(-1);
		} else {
			nameCombo.setSelectedItem(name);
		}
		
		if (contributionProvider != null) {
			final TuneProgramNode node = (TuneProgramNode) contributionProvider.get();
			node.setRecordName(name);
		}
		
		nameCombo.addItemListener(nameComboListener);
	}
	
	public final void setEntries(List samples, CorrectionType type) {
		playbackTimeline.setSeries(samples, type);
	}
	
	/**
	 * TRACK hides the reference frame label and takes its selector out of the grid; TEACH shows
	 * the label and puts the selector back at cell (1,4). Each also selects its radio, which fires
	 * that radio's item listener when its state changes. Any other mode changes nothing.
	 */
	public final void setMode(TuningMode mode) {
		switch (mode) {
			case TRACK:
				referenceFrameLabel.setVisible(false);
				modeGrid.remove(referenceFrameSelector);
				trackRadio.setSelected(true);
				break;
				
			case TEACH:
				referenceFrameLabel.setVisible(true);
				modeGrid.addCell(referenceFrameSelector, 1, 4);
				teachRadio.setSelected(true);
				break;
		}
	}
	
	/**
	 * Writes the mask straight into the node's field; no widget is updated.
	 */
	public final void storeOutputMask(int outputMask) {
		((TuneProgramNode) contributionProvider.get()).outputMask = outputMask;
	}
	
	/**
	 * Each header click flips the node's syncEnabled flag, then asks dualViewSelector to update
	 * its selection.
	 */
	@Override
	public final void onHeaderClicked() {
		final TuneProgramNode node = (TuneProgramNode) contributionProvider.get();
		node.syncEnabled = !node.syncEnabled;
		dualViewSelector.updateSelection();
	}
	
	/**
	 * These three setters each pass the flag to one button's setSelectedIfEnabled and, unlike
	 * applyCommand, leave the other buttons alone.
	 */
	public final void setTuneActive(boolean active) {
		tuneButton.setSelectedIfEnabled(active);
	}
	
	public final void setMoveBackwardActive(boolean active) {
		moveBackwardButton.setSelectedIfEnabled(active);
	}
	
	public final void setMoveForwardActive(boolean active) {
		moveForwardButton.setSelectedIfEnabled(active);
	}
	
	// Shows the card registered under the given name in the card panel.
	static void showCard(TuningProgramView view, String name) {
		((CardLayout) view.cardPanel.getLayout()).show(view.cardPanel, name);
	}
}

/*
 * Builds and drives a program-node screen laid out as a three-row grid. The header holds a
 * continue button. In the middle row a DualViewSelector switches between two views: an
 * illustration with tracker, TCP, joystick and conveyor combos, and a panel with the align button,
 * scale field and setup panel. The bottom row holds a PlaybackTimeline with four buttons. buildUI
 * must run before setControlsEnabled, setRange, setValue or applySelectedFrame, since those use
 * fields it assigns. Clicking the header flips the node's tracking flag and refreshes the dual
 * view.
 */
package unnamed;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class SettingsPanel implements SwingProgramNodeView, Accordion
{
    final PanelFactory panelFactory;
    final NodeRegistry nodeRegistry;
    RecordNameField trackCombo;
    private JPanel buttonPanel;
    public ForwardButton alignButton;
    public SetupPanel setupPanel;
    JTextField valueField;
    ContributionProvider provider;
    DualViewSelector dualView;
    private PlaybackTimeline timeline;
    private RoundColorButton continueButton;
    JPanel leftPanel;
    public OpenButton openButton;
    public IconRadioButton iconButton;
    public ForwardButton forwardButton;
    public RewindButton rewindButton;
    
    public SettingsPanel() {
        this.panelFactory = new PanelFactory();
        this.setupPanel = new SetupPanel();
        this.nodeRegistry = new NodeRegistry();
    }
    
    public final void buildUI(final JPanel panel, final ContributionProvider provider) {
        this.provider = provider;
        final ScreenTheme runtime = PluginUtils.getRuntime();
        final ProportionalGridPanel proportionalGridPanel = new ProportionalGridPanel(runtime.getLayout().getPanelWidth(), runtime.getLayout().getPanelHeight(), 0, true);
        // The bottom row grows with the layout margin: a margin of 10 gives 90.
        proportionalGridPanel.setRowSizes(new int[] { 50, -1, 80 + runtime.getLayout().getMargin() });
        this.continueButton = new RoundColorButton(Labels.continueText());
        proportionalGridPanel.place(this.panelFactory.createAutoContinuePanel(new Dimension(proportionalGridPanel.getColumnWidth(0), proportionalGridPanel.getRowHeight(0)), TrackerStrings.getTitle(), this.continueButton), 0, 0);
        this.dualView = new DualViewSelector();
        // The middle content size is the middle row minus a margin on each side, the shift by one
        // doubling it: a row of 400 and a margin of 10 give 380.
        final Dimension dimension = this.panelFactory.dimensionFor(proportionalGridPanel.getRowHeight(1) - (runtime.getLayout().getMargin() << 1));
        final ProportionalGridPanel illustrationPanel = PanelFactory.createImagePanel(dimension, null, "galneza/nptmimic/ResourceClasses/Illustrations/images/nodes/track_UR.gif");
        // The selection grid takes the size of cell (1, 1) of the illustration panel, which is
        // where it is placed below.
        final ProportionalGridPanel selectionGrid = new ProportionalGridPanel(illustrationPanel.getColumnWidth(1), illustrationPanel.getRowHeight(1), 6, true);
        selectionGrid.setBackground(ColorPalette.panelColor());
        selectionGrid.addHorizontalStrut(PluginUtils.getRuntime().getButtonMetrics().getTopMargin());
        final JLabel label = new JLabel(LabelText.selectNameText());
        label.setFont(PluginUtils.getRuntime().getFont());
        selectionGrid.place(label, 0, 0);
        // Only the tracker combo is created here, with a listener back to this panel; the TCP,
        // joystick and conveyor combos come ready-made from the registry.
        this.trackCombo = this.nodeRegistry.createTrackerCombo(new TrackNameListener(this), Mode.TRACK);
        selectionGrid.place(this.trackCombo, 1, 0);
        selectionGrid.addHorizontalSpacer(1);
        final JLabel label2 = new JLabel(LabelText.robotTcpText());
        label2.setFont(PluginUtils.getRuntime().getFont());
        selectionGrid.place(label2, 0, 1);
        selectionGrid.place(this.nodeRegistry.getTcpCombo(), 1, 1);
        final JLabel label3 = new JLabel(LabelText.joystickText());
        label3.setFont(PluginUtils.getRuntime().getFont());
        selectionGrid.place(label3, 0, 2);
        selectionGrid.place(this.nodeRegistry.getJoystickCombo(), 1, 2);
        final JLabel label4 = new JLabel(LabelText.conveyorText());
        label4.setFont(PluginUtils.getRuntime().getFont());
        selectionGrid.place(label4, 0, 3);
        selectionGrid.place(this.nodeRegistry.getConveyorCombo(), 1, 3);
        selectionGrid.addVerticalSpacer(4);
        illustrationPanel.place(selectionGrid, 1, 1);
        this.leftPanel = illustrationPanel;
        final Dimension middleRowSize = this.panelFactory.dimensionFor(proportionalGridPanel.getRowHeight(1));
        final ProportionalGridPanel buttonPanel = new ProportionalGridPanel(dimension.width, dimension.height, 0);
        final ScreenTheme labelRuntime = PluginUtils.getRuntime();
        final int n = (int)PluginUtils.getRuntime().getRowHeight();
        // Content sits in column 1, with the align label and button in rows 1 and 2 and the scale
        // label and field in rows 4 and 5. The setup panel sits in column 3 and spans rows 1 to 6.
        // Rows marked n take the runtime row height.
        buttonPanel.setGrid(new int[] { 27, -1, 27, -1, 10 }, new int[] { 27, n, n, 27, n, n, -1 });
        final JLabel label5 = new JLabel(TrackerStrings.getAlign());
        label5.setFont(labelRuntime.getFont());
        buttonPanel.place(label5, 1, 1, 1, 1);
        (this.alignButton = new ForwardButton(TrackerStrings.getAlignButton())).setBackground(ScreenTheme.accentColor());
        final FontRenderContext fontRenderContext = new FontRenderContext(new AffineTransform(), true, true);
        final int alignTextWidth = (int)this.alignButton.getFont().getStringBounds(this.alignButton.getText(), fontRenderContext).getWidth();
        // Centres the button text: a column 200 wide and text 80 wide give an offset of 60.
        this.alignButton.setTextX((buttonPanel.getColumnWidth(1) - alignTextWidth) / 2);
        this.alignButton.setMaximumSize(new Dimension(170, 30));
        this.alignButton.setBackgroundColor(Color.white);
        this.alignButton.setForegroundColor(ScreenTheme.accentColor());
        this.alignButton.selectedBackground = ScreenTheme.backgroundColor();
        this.alignButton.inverted = true;
        buttonPanel.place(this.alignButton, 1, 2, 1, 1);
        final JLabel label6 = new JLabel(TrackerStrings.getTrackerScale());
        label6.setFont(labelRuntime.getFont());
        buttonPanel.place(label6, 1, 4);
        this.valueField = TrajectoryFilter.createField(0);
        buttonPanel.place(this.valueField, 1, 5);
        this.setupPanel.background = ColorPalette.panelColor();
        // Sized to column 3 and to the combined height of rows 1 to 6, matching the span it is
        // placed with.
        this.setupPanel.setPanelSize(new Dimension(buttonPanel.getColumnWidth(3), buttonPanel.getRowHeight(1, 6)));
        buttonPanel.place(this.setupPanel.gridPanel, 3, 1, 1, 6);
        this.setupPanel.setStates(new int[] { 1, 1, 1, 1, 1, 1 });
        this.buttonPanel = buttonPanel;
        // Both views are built once and handed to the selector, with this panel as its Accordion.
        proportionalGridPanel.place(this.dualView.build(this.leftPanel, this.buttonPanel, middleRowSize, runtime.getLayout().getMargin(), this), 0, 1);
        this.timeline = new PlaybackTimeline(new Dimension(proportionalGridPanel.getColumnWidth(0), proportionalGridPanel.getRowHeight(2)), false, true, false);
        final PlaybackTimeline timeline = this.timeline;
        final Dimension timelineSize = this.timeline.preferredSize();
        final ProportionalGridPanel buttonRow = new ProportionalGridPanel(timelineSize.width, timelineSize.height, 0, true);
        // The buttons go in columns 0, 2, 4 and 6 of row 1, with 5-wide columns between them.
        buttonRow.setGrid(new int[] { -1, 5, -1, 5, -1, 5, -1 }, new int[] { 10, -1, 5 });
        (this.openButton = new OpenButton()).setPreferredSize(new Dimension(buttonRow.getColumnWidth(0), buttonRow.getRowHeight(1)));
        this.openButton.setMargin(new Insets(0, 0, 0, 0));
        this.openButton.placeIcon(true);
        this.openButton.setTextX(52);
        buttonRow.place(this.openButton, 0, 1, 1, 1);
        (this.iconButton = new IconRadioButton()).setMargin(new Insets(0, 0, 0, 0));
        this.iconButton.setPreferredSize(new Dimension(buttonRow.getColumnWidth(2), buttonRow.getRowHeight(1)));
        this.iconButton.placeIcon(true);
        this.iconButton.setTextX(52);
        buttonRow.place(this.iconButton, 2, 1, 1, 1);
        (this.rewindButton = new RewindButton()).setMargin(new Insets(0, 0, 0, 0));
        this.rewindButton.setPreferredSize(new Dimension(buttonRow.getColumnWidth(4), buttonRow.getRowHeight(1)));
        this.rewindButton.placeIcon(true);
        this.rewindButton.setTextX(52);
        buttonRow.place(this.rewindButton, 4, 1, 1, 1);
        (this.forwardButton = new ForwardButton()).setMargin(new Insets(0, 0, 0, 0));
        this.forwardButton.setPreferredSize(new Dimension(buttonRow.getColumnWidth(6), buttonRow.getRowHeight(1)));
        this.forwardButton.placeIcon(false);
        this.forwardButton.setTextX(17);
        buttonRow.place(this.forwardButton, 6, 1, 1, 1);
        // The component that attach returns for the button row fills the bottom row.
        proportionalGridPanel.place(timeline.attach(buttonRow), 0, 2);
        // Each listener gets this panel, so it works against the fields assigned above.
        this.valueField.addMouseListener(new ValueEditMouseListener(this));
        this.alignButton.addMouseListener(new AlignPressListener(this));
        this.continueButton.addMouseListener(new FlagClickListener(this));
        // The grid is not added to panel directly; it is handed to schedulePanelSwap together with
        // panel.
        PanelFactory.schedulePanelSwap(panel, proportionalGridPanel);
    }
    
    public final boolean applySelectedFrame(final RigidTransform scalingFrame) {
        return this.setupPanel.applySelected(scalingFrame);
    }
    
    public final void setControlsEnabled(final boolean b) {
        this.panelFactory.setPanelEnabled(this.buttonPanel, Boolean.valueOf(b));
        this.openButton.setEnabled(b);
        this.openButton.showSelected(false);
        this.iconButton.setEnabled(b);
        this.iconButton.showSelected(false);
        // Forward and rewind are switched off whatever b is; only open, icon and the button panel
        // follow b.
        this.forwardButton.setEnabled(false);
        this.forwardButton.showSelected(false);
        this.rewindButton.setEnabled(false);
        this.rewindButton.showSelected(false);
        // The align button also stays off while the tracker type is FORCE_TORQUE.
        this.alignButton.setEnabled(b && DeviceRegistry.getTrackerType() != TrackerType.FORCE_TORQUE);
    }
    
    public final void setRange(final long startTime, final long endTime) {
        this.timeline.update(startTime, endTime);
    }
    
    public final void setValue(final double n) {
        // Example: 1.5 shows as 1.5 followed by the scale sign text.
        this.valueField.setText(n + Labels.scaleSignText());
    }
    
    @Override
    public final void onHeaderClicked() {
        // Each click toggles tracking on the node from the provider; updateSelection then brings
        // the dual view in line with it.
        final TrackingProgramNode urCap = (TrackingProgramNode)this.provider.get();
        urCap.tracking = !urCap.tracking;
        this.dualView.updateSelection();
    }
}

/*
 * The teach-mode program node screen. buildUI lays out a three-row grid: a header with a title and
 * a continue button; a dual view that switches between a settings form over an illustration and a
 * reference-point panel with an align button; and a playback timeline with a radio button. The
 * finished grid replaces the host panel's contents through a delayed swap. The other methods rely
 * on buildUI having run and keep the align button, radio button and timeline in step with the
 * node. A header click toggles the node's sync flag.
 */
package unnamed;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class TeachModeNodeView implements SwingProgramNodeView, Accordion {
    final PanelFactory panelFactory = new PanelFactory();
    final NodeRegistry nodeRegistry = new NodeRegistry();
    private RecordNameField recordNameField;
    /**
     * Created by createTrackerSelector but shown in the conveyor row. A ConveyorSelectionListener
     * also listens to it.
     */
    ComponentSelector componentSelector;
    /**
     * Transmitter selector, shown in the reference-frame row.
     */
    ComponentSelector secondarySelector;
    /**
     * Label of the reference-frame row.
     */
    JLabel modeLabel;
    ForwardButton forwardButton;
    ContributionProvider contributionProvider;
    DualViewSelector dualViewSelector;
    private PlaybackTimeline playbackTimeline;
    private RoundColorButton colorButton;
    JPanel contentPanel;
    JLabel titleLabel;
    public IconRadioButton radioButton;

    public final void buildUI(JPanel panel, ContributionProvider provider) {
        this.contributionProvider = provider;
        ScreenTheme theme = ApiProvider.getTheme();
        ProportionalGridPanel grid = new ProportionalGridPanel(theme.getSizes().getPanelWidth(), theme.getSizes().getPanelHeight(), 0, true);
        int[] rowHeights = new int[3];
        rowHeights[0] = 50;
        rowHeights[1] = -1;
        // The bottom row fits the 80 px timeline area plus one margin.
        rowHeights[2] = 80 + theme.getSizes().getMargin();
        grid.setRowHeights(rowHeights);
        colorButton = new RoundColorButton(Labels.continueText());
        JPanel frame = panelFactory.createAutoContinuePanel(
                new Dimension(grid.getColumnWidth(0), grid.getRowHeight(0)),
                TeachStrings.getTitle(), colorButton);
        grid.add(frame, 0, 0);
        dualViewSelector = new DualViewSelector();
        // The image panel is row 1's height less one margin on each side. For example, a 400 px
        // row with a 10 px margin gives 380.
        Dimension dims = panelFactory.dimensionFor(grid.getRowHeight(1) - (theme.getSizes().getMargin() << 1));
        ProportionalGridPanel imagePanel = PanelFactory.createImagePanel(dims, null,
                "galneza/nptmimic/ResourceClasses/Illustrations/images/nodes/teach_UR.gif");
        ProportionalGridPanel mainGrid = new ProportionalGridPanel(imagePanel.getColumnWidth(1), imagePanel.getRowHeight(1), 6, true);
        mainGrid.setBackground(new Color(248, 248, 248));
        mainGrid.addHorizontalStrut(ApiProvider.getTheme().getButtonMetrics().getTopMargin());

        JLabel selectNameLabel = new JLabel(LabelText.selectNameText());
        selectNameLabel.setFont(ApiProvider.getTheme().getFont());
        mainGrid.add(selectNameLabel, 0, 0);
        // The record name field is created in TEACH mode with a name listener bound to this view.
        recordNameField = nodeRegistry.createRecordName(new TeachNameListener(this), Mode.TEACH);
        mainGrid.add(recordNameField, 1, 0);
        mainGrid.addHorizontalSpacer(1);

        JLabel joystickLabel = new JLabel(LabelText.joystickText());
        joystickLabel.setFont(ApiProvider.getTheme().getFont());
        mainGrid.add(joystickLabel, 0, 1);
        mainGrid.add(nodeRegistry.createJoystickSelector(), 1, 1);
        JLabel conveyorLabel = new JLabel(LabelText.conveyorText());
        conveyorLabel.setFont(ApiProvider.getTheme().getFont());
        mainGrid.add(conveyorLabel, 0, 2);
        componentSelector = nodeRegistry.createTrackerSelector();
        mainGrid.add(componentSelector, 1, 2);
        modeLabel = new JLabel(LabelText.referenceFrameText());
        modeLabel.setFont(ApiProvider.getTheme().getFont());
        mainGrid.add(modeLabel, 0, 3);
        secondarySelector = nodeRegistry.createTransmitterSelector();
        mainGrid.add(secondarySelector, 1, 3);
        mainGrid.addVerticalSpacer(4);
        imagePanel.add(mainGrid, 1, 1);
        componentSelector.addItemListener(new ConveyorSelectionListener(this));

        this.contentPanel = imagePanel;
        Dimension secondDims = panelFactory.dimensionFor(grid.getRowHeight(1));

        // Sized with the image panel's dimensions rather than secondDims.
        ProportionalGridPanel secondPanel = new ProportionalGridPanel(dims.width, dims.height, 0, false);
        int gap = ApiProvider.getTheme().getButtonMetrics().getTopMargin();
        int w = 200;
        secondPanel.setColumnsAndRows(new int[]{27, w, 150, -1, 27}, new int[]{27, gap, 27, -1});
        this.titleLabel = new JLabel(TeachStrings.getSetupReferencePointLabel());
        this.titleLabel.setFont(ApiProvider.getTheme().getFont());
        secondPanel.add(this.titleLabel, 1, 1, 1, 1);
        String alignText = TeachStrings.getAlignTeachFrameButton();
        this.forwardButton = new ForwardButton(alignText);
        this.forwardButton.setBackgroundColor(Color.white);
        this.forwardButton.setForegroundColor(ScreenTheme.accentColor());
        this.forwardButton.selectedBackground = ColorPalette.panelColor();
        this.forwardButton.inverted = true;

        secondPanel.add(this.forwardButton, 2, 1, 1, 1);
        // Both the settings panel and the reference-point panel go into one dual view; this object
        // is passed as the toggle target for onHeaderClicked.
        JPanel dualPanel = this.dualViewSelector.build(this.contentPanel, secondPanel, secondDims, theme.getSizes().getMargin(), this);
        grid.add(dualPanel, 0, 1);

        Dimension slotSize = new Dimension(grid.getColumnWidth(0), grid.getRowHeight(2));
        this.playbackTimeline = new PlaybackTimeline(slotSize, false, true, false);
        Dimension wrapperDim = this.playbackTimeline.preferredSize();
        ProportionalGridPanel wrapper = new ProportionalGridPanel(wrapperDim.width, wrapperDim.height, 0, true);
        wrapper.setColumnsAndRows(new int[]{-1, 5, -1, 5, -1, 5, -1}, new int[]{10, -1, 5});
        this.radioButton = new IconRadioButton();
        this.radioButton.setMargin(new Insets(0, 0, 0, 0));
        this.radioButton.setPreferredSize(new Dimension(wrapper.getColumnWidth(1), wrapper.getRowHeight(1)));
        this.radioButton.setSelectedIfEnabled(true);
        this.radioButton.setTextX(52);
        wrapper.add(this.radioButton, 0, 1, 1, 1);
        // The wrapper, with the radio button in its first cell, is handed to the timeline, which
        // returns the panel placed in the bottom row.
        JPanel timeline = this.playbackTimeline.attach(wrapper);
        grid.add(timeline, 0, 2);

        colorButton.addMouseListener(new TeachClickListener(this));
        // The swap runs about 10 ms later on the event thread, after every child and listener
        // above has been set.
        PanelFactory.schedulePanelSwap(panel, grid);
    }

    public final boolean isPressedState() {
        // Brings the button's selected state back in line with its model's pressed state before
        // reporting it, so the result follows the live button even if the two have drifted apart.
        if (forwardButton.isSelectedState() != forwardButton.getModel().isPressed()) {
            forwardButton.refreshState(forwardButton.getModel().isPressed());
        }
        return forwardButton.isSelectedState();
    }

    public final void setPosition(long t, long dt) {
        // t and dt are passed unchanged to the timeline.
        playbackTimeline.update(t, dt);
    }

    /**
     * Enabling and disabling both clear the radio button's selected look.
     */
    public final void setControlsEnabled(boolean enabled) {
        forwardButton.setEnabled(enabled);
        radioButton.setEnabled(enabled);
        radioButton.showSelected(false);
    }

    /**
     * RECORD shows the radio button as selected and disables the align button; any other command
     * clears the selected look and enables the align button.
     */
    public final void onModeChanged(MotorCommand command) {
        radioButton.showSelected(command == MotorCommand.RECORD);
        forwardButton.setEnabled(command != MotorCommand.RECORD);
    }

    @Override
    public final void onHeaderClicked() {
        // The sync flag lives on the node, so this method only flips it and then asks the dual
        // view to update its selection.
        TeachProgramNode node = (TeachProgramNode) contributionProvider.get();
        node.syncEnabled = !node.syncEnabled;
        dualViewSelector.updateSelection();
    }
}

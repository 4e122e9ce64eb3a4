/*
 * Builds an installation screen as two cards in one CardLayout: a calibration card with a frame
 * list, help text, a rotation panel with a set-point button and a save/cancel bar, and a waypoint
 * card with a pose list, a pose view and, on major version 5, an illustration. Sizes come from the
 * calibration view's form metrics and from widths and heights read back from each grid, so each
 * grid's setLayoutSizes must run before its sizes are read. The listeners added last link the
 * cards: the set-point button leads to the waypoint card, and the waypoint card's cancel and save
 * lead back.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.util.EnumSet;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import galneza.nptmimic.ResourceClasses.Illustrations.MimicInstallationImage;

public final class FramesView implements SwingInstallationNodeView {
    final CalibrationView calibrationView = new CalibrationView();
    final WaypointView waypointView = new WaypointView();

    /**
     * Holds the panel passed to buildUI and stays null until then; the three card-switching
     * listeners cast its layout to CardLayout, which buildUI sets on the next lines.
     */
    JPanel cardPanel;

    @Override
    public final void buildUI(final JPanel panel,
            final InstallationNodeContribution contribution) {
        cardPanel = panel;
        cardPanel.setLayout(new CardLayout());
        final CalibrationView v = calibrationView;

        final ProportionalGridPanel calibrationCard = MainPanelFactory.createGridPanel(); // main panel

        final FormMetrics form = v.runtime.getDimensions();
        // The rotation panel's four rows of one form row each, with the gaps between them.
        final int rotationHeight = 4 * form.getFormRowHeight() + 24;
        final int gapWidth = form.getOuterPadding();
        final int listColumnWidth = form.getListWidth();
        final int rotationRowHeight = rotationHeight + v.runtime.getToolbarHeight() + 8; // rotation panel and button
        final int titleRowHeight = form.getHeaderHeight();
        final int rotationColumnWidth = 2 * form.getCaptionWidth() + form.getOuterPadding();
        // Height of the help text row: 170 on major version 5, 155 on any other.
        final int textRowHeight = PluginUtils.getSoftwareMajorVersion() == 5 ? 170 : 155;

        // Columns are list, gap, rotation panel and a -1 entry; rows are title, help text,
        // rotation panel with its button, a -1 entry and the toolbar-height bar.
        calibrationCard.setLayoutSizes(new int[] { listColumnWidth, gapWidth, rotationColumnWidth, -1 },
                new int[] { titleRowHeight, textRowHeight, rotationRowHeight, -1, v.runtime.getToolbarHeight() });

        final JLabel framesTitle = new JLabel(DialogText.getFramesTitle());
        framesTitle.setFont(v.runtime.getFont());

        calibrationCard.addAt(framesTitle, 0, 0);

        // create list
        final int listWidth = calibrationCard.columnWidth(0);
        // The list spans rows 1 to 4 of column 0, so its height is read over that range to match
        // the addAt span below.
        final int listHeight = calibrationCard.getRowHeight(1, 4);

        v.listPanel = new ListPanel(new Dimension(listWidth, listHeight), ComponentType.REFERENCE_FRAME,
                EnumSet.of(ToolbarAction.RENAME, ToolbarAction.COPY, ToolbarAction.DELETE,
                        ToolbarAction.NEW, ToolbarAction.DEFAULT));

        v.listPanel.addListSelectionListener(new ListSelectionHandler(v));
        calibrationCard.addAt(v.listPanel, 0, 1, 1, 4);

        final JLabel framesHelp = new JLabel(DialogText.getFramesHelpText());
        framesHelp.setBackground(ColorPalette.panelColor());
        framesHelp.setVerticalAlignment(SwingConstants.TOP);
        // Help text starts at column 2, row 1 and spans two columns, covering the rotation column
        // and the one after it.
        calibrationCard.addAt(framesHelp, 2, 1, 2, 1);

        // make rotation panel
        final int rotationGridWidth = calibrationCard.columnWidth(2);
        final int rotationGridHeight = calibrationCard.rowHeight(2);

        // The rotation grid fills column 2, row 2 of the card: two equal -1 columns, with rows for
        // the rotation panel, the button and the rest.
        final ProportionalGridPanel rotationGrid = new ProportionalGridPanel(rotationGridWidth, rotationGridHeight, 4, true);
        rotationGrid.setBackground(ColorPalette.panelColor());
        rotationGrid.setLayoutSizes(new int[] { -1, -1 },
                new int[] { rotationHeight, v.runtime.getToolbarHeight(), -1 });

        // Width is read across both grid columns because the panel is added spanning them.
        v.rotationPanel = new RotationPanel("Position", rotationGrid.columnWidth(0, 1), rotationGrid.rowHeight(0), true);
        v.rotationPanel.setBackground(ColorPalette.panelColor());

        rotationGrid.addAt(v.rotationPanel, 0, 0, 2, 1);

        // make add button
        v.button = new RoundButton(DialogText.getSetPointButtonText());
        // The button sits in the left column of the toolbar-height row, under the rotation panel.
        rotationGrid.addAt(v.button, 0, 1, 1, 1);

        calibrationCard.addAt(rotationGrid, 2, 2);

        // make dual panel
        final int dualPanelWidth = calibrationCard.columnWidth(1, 3);
        // The save/cancel bar spans columns 1 to 3 in the toolbar row, beside the bottom of the
        // list in column 0.
        v.dualPanel = new DualPanel(dualPanelWidth);
        v.dualPanel.addCancelListener(new FrameCancelListener(v));
        v.dualPanel.addSaveListener(new FrameSaveListener(v));
        calibrationCard.addAt(v.dualPanel, 1, 4, 3, 1);

        cardPanel.add(PanelCard.CALIBRATION.name(), calibrationCard);



        final ProportionalGridPanel waypointCard = MainPanelFactory.createPanel(); // main panel
        // The wrapped panel is kept as the waypoint view's info panel, while the unwrapped card is
        // what the card panel gets below.
        waypointView.infoPanel = MainPanelFactory.wrapPanel(waypointCard);

        // create title panel
        final int waypointGridWidth = waypointCard.columnWidth(0);
        final int waypointGridHeight = waypointCard.rowHeight(1);

        // The waypoint grid fills column 0, row 1 of the waypoint card.
        final ProportionalGridPanel waypointGrid = new ProportionalGridPanel(waypointGridWidth, waypointGridHeight, 0, true);
        waypointGrid.setBackground(ColorPalette.panelColor());

        // On major version 5 the grid gets a 660-wide column plus a second column for the
        // illustration; otherwise only row sizes are given.
        if (PluginUtils.getSoftwareMajorVersion() == 5) {
            waypointGrid.setLayoutSizes(new int[] { 660, -1 },
                    new int[] { waypointView.screenTheme.getDimensions().getHeaderHeight(), -1, waypointView.screenTheme.getToolbarHeight() });
        } else {
            waypointGrid.setLayoutSizes(new int[] { waypointView.screenTheme.getDimensions().getHeaderHeight(), -1, waypointView.screenTheme.getToolbarHeight() });
        }

        final JLabel waypointTitle = new JLabel(DialogText.getWaypointTitle());
        waypointTitle.setFont(PluginUtils.getTheme().getFont());
        waypointGrid.addAt(waypointTitle, 0, 0);

        // set list
        waypointView.posePanel = new PoseListPanel(waypointGrid.columnWidth(0), waypointGrid.rowHeight(1), 3, waypointView);

        waypointGrid.addAt(waypointView.posePanel, 0, 1);

        // On version 5 the pose view spans both columns below the list and the image takes column
        // 1 across the title and list rows; otherwise the pose view stays in column 0.
        if (PluginUtils.getSoftwareMajorVersion() == 5) {
            waypointGrid.addAt(waypointView.createPoseView(waypointGrid.columnWidth(0, 1)), 0, 2, 2, 1);

            final int imageWidth = waypointGrid.columnWidth(1);

            // Width is fixed to the image column; -1 is passed as the height.
            final Dimension imageSize = new Dimension(imageWidth, -1);
            waypointGrid.addAt(MimicInstallationImage.REFERENCE_FRAME.label(imageSize), 1, 0, 1, 2);
        } else {
            waypointGrid.addAt(waypointView.createPoseView(waypointGrid.columnWidth(0)), 0, 2, 1, 1);
        }
        waypointCard.addAt(waypointGrid, 0, 1);

        cardPanel.add(PanelCard.WAYPOINT.name(), waypointCard);

        // Placed last because calibrationView.button is only created above; all three listeners
        // switch cards through cardPanel.
        calibrationView.button.addMouseListener(new WaypointClickListener(FramesView.this));
        waypointView.dualPanel.addCancelListener(new CalibrationClickListener(FramesView.this));
        waypointView.dualPanel.addSaveListener(new CalibrationOpenListener(FramesView.this));
    }


}

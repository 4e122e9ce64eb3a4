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

public final class InstallationView2 implements SwingInstallationNodeView {
    final CalibrationView calibrationView = new CalibrationView();
    final ProgramContribution2 programContribution = new ProgramContribution2();

    JPanel cardPanel;

    @Override
    public final void buildUI(final JPanel panel,
            final InstallationNodeContribution contribution) {
        cardPanel = panel;
        cardPanel.setLayout(new CardLayout());
        final JPanel p1 = cardPanel;
        final String p2 = PanelCard.CALIBRATION.name();
        final CalibrationView v = calibrationView;

        final ProportionalGridPanel pp = PanelFactory2.createGridPanel(); // main panel

        final FormMetrics form = v.runtime.getDimensions();
        // The rotation panel's four rows of one form row each, with the gaps between them.
        final int rotationHeight = 4 * form.getFormRowHeight() + 24;
        final int x1 = form.getOuterPadding();
        final int y1 = form.getListWidth();
        final int x2 = rotationHeight + v.runtime.getToolbarHeight() + 8; // rotation panel and button
        final int w1 = form.getHeaderHeight();
        final int h1 = 2 * form.getCaptionWidth() + form.getOuterPadding();
        final int h2 = PluginUtils.getMajorVersion2() == 5 ? 170 : 155;

        pp.setLayoutSizes(new int[] { y1, x1, h1, -1 },
                new int[] { w1, h2, x2, -1, v.runtime.getToolbarHeight() });

        final JLabel rc = new JLabel(DialogText.getCalibrationText());
        rc.setFont(v.runtime.getFont());

        pp.addAt(rc, 0, 0);

        // create list
        final int w2 = pp.columnWidth(0);
        final int h3 = pp.getRowHeight(1, 4);

        v.listPanel = new ListPanel(new Dimension(w2, h3), ComponentType.REFERENCE_FRAME,
                EnumSet.of(ToolbarAction.RENAME, ToolbarAction.COPY, ToolbarAction.DELETE,
                        ToolbarAction.NEW, ToolbarAction.DEFAULT));

        v.listPanel.addListSelectionListener(new ListSelectionHandler(v));
        pp.addAt(v.listPanel, 0, 1, 1, 4);

        final JLabel li = new JLabel(DialogText.getColorLabelText());
        li.setBackground(ColorPalette.panelColor());
        li.setVerticalAlignment(SwingConstants.TOP);
        pp.addAt(li, 2, 1, 2, 1);

        // make rotation panel
        final int w3 = pp.columnWidth(2);
        final int h4 = pp.rowHeight(2);

        final ProportionalGridPanel pp3 = new ProportionalGridPanel(w3, h4, 4, true);
        pp3.setBackground(ColorPalette.panelColor());
        pp3.setLayoutSizes(new int[] { -1, -1 },
                new int[] { rotationHeight, v.runtime.getToolbarHeight(), -1 });

        v.rotationPanel = new RotationPanel("Position", pp3.columnWidth(0, 1), pp3.rowHeight(0), true);
        v.rotationPanel.setBackground(ColorPalette.panelColor());

        pp3.addAt(v.rotationPanel, 0, 0, 2, 1);

        // make add button
        v.button = new RoundButton(DialogText.getButtonText());
        pp3.addAt(v.button, 0, 1, 1, 1);

        pp.addAt(pp3, 2, 2);

        // make dual panel
        final int w4 = pp.columnWidth(1, 3);
        v.dualPanel = new DualPanel(w4);
        v.dualPanel.addCancelListener(new PoseListMouseHandler(v));
        v.dualPanel.addSaveListener(new PressToggleListener(v));
        pp.addAt(v.dualPanel, 1, 4, 3, 1);

        p1.add(p2, pp);



        final JPanel p4 = cardPanel;
        final String p5 = PanelCard.WAYPOINT.name();
        final ProgramContribution2 pc2 = programContribution;

        final ProportionalGridPanel pp4 = PanelFactory2.createPanel(); // main panel
        pc2.infoPanel = PanelFactory2.wrapPanel(pp4);

        // create title panel
        final int w7 = pp4.columnWidth(0);
        final int h5 = pp4.rowHeight(1);

        final ProportionalGridPanel pp5 = new ProportionalGridPanel(w7, h5, 0, true);
        pp5.setBackground(ColorPalette.panelColor());

        if (PluginUtils.getMajorVersion2() == 5) {
            pp5.setLayoutSizes(new int[] { 660, -1 },
                    new int[] { pc2.appRuntime.getDimensions().getHeaderHeight(), -1, pc2.appRuntime.getToolbarHeight() });
        } else {
            pp5.setLayoutSizes(new int[] { pc2.appRuntime.getDimensions().getHeaderHeight(), -1, pc2.appRuntime.getToolbarHeight() });
        }

        final JLabel pl = new JLabel(DialogText.getWaypointTitle());
        pl.setFont(PluginUtils.getTheme().getFont());
        pp5.addAt(pl, 0, 0);

        // set list
        pc2.posePanel = new PoseListPanel(pp5.columnWidth(0), pp5.rowHeight(1), 3, pc2);

        pp5.addAt(pc2.posePanel, 0, 1);

        if (PluginUtils.getMajorVersion2() == 5) {
            pp5.addAt(pc2.createPoseView(pp5.columnWidth(0, 1)), 0, 2, 2, 1);

            final int x16 = pp5.columnWidth(1);

            final Dimension d6 = new Dimension(x16, -1);
            pp5.addAt(MimicInstallationImage.REFERENCE_FRAME.label(d6), 1, 0, 1, 2);
        } else {
            pp5.addAt(pc2.createPoseView(pp5.columnWidth(0)), 0, 2, 1, 1);
        }
        pp4.addAt(pp5, 0, 1);

        p4.add(p5, pp4);

        calibrationView.button.addMouseListener(new WaypointClickListener(InstallationView2.this));
        programContribution.dualPanel.addCancelListener(new CalibrationClickListener(InstallationView2.this));
        programContribution.dualPanel.addSaveListener(new CalibrationOpenListener(InstallationView2.this));
    }


}

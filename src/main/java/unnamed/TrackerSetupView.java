package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The tracker setup tab: a choice of the registered trackers above the page of the chosen tracker's
 * type (IR, EM or FT), each page with its own installation node working on that tracker's entry.
 */
public final class TrackerSetupView implements SwingInstallationNodeView {

    /**
     * Maps tracker id (Long) to that tracker's installation node; the map is raw, so keys must be
     * built with Long.valueOf to match.
     */
    private final HashMap pages = new HashMap();
    private JPanel cardPanel;
    JComboBox trackerBox;
    /**
     * The node of the page on show, or null when the selected tracker has no page.
     */
    private InstallationNodeContribution shown = null;

    @Override
    public final void buildUI(JPanel panel, InstallationNodeContribution contribution) {
        ScreenTheme theme = PluginUtils.getTheme();
        ProportionalGridPanel mainPanel = MainPanelFactory.createGridPanel();
        // Row 0 holds the label and the tracker box; row 1 holds the page cards spanning both
        // columns.
        mainPanel.setSizes(new int[] { theme.getFormMetrics().getListWidth(), -1 },
                new int[] { theme.getFormMetrics().getHeaderHeight(), -1 });

        JLabel label = new JLabel(DialogText.trackerTabTitle());
        label.setFont(theme.getFont());
        mainPanel.add(label, 0, 0);
        this.trackerBox = new JComboBox();
        mainPanel.add(this.trackerBox, 1, 0);

        this.cardPanel = new JPanel(new CardLayout());
        this.cardPanel.setBackground(ColorPalette.panelColor());
        // Every page is sized to the full second row across both columns.
        Dimension size = new Dimension(mainPanel.getColumnWidth(0, 1), mainPanel.getRowHeight(1));
        for (Object item : DeviceRegistry.tracker.entries) {
            TrackerConfig tracker = (TrackerConfig) item;
            JPanel page = new JPanel();
            page.setBackground(ColorPalette.panelColor());
            InstallationNodeContribution node;
            switch (tracker.trackerType) {
                case OPEN_VR: {
                    IrTrackerView view = new IrTrackerView(size);
                    node = new IrTrackerContribution(view, tracker.getId());
                    view.buildUI(page, node);
                    break;
                }
                case POSE_TRACKER: {
                    EmTrackerView view = new EmTrackerView(size);
                    node = new EmTrackerContribution(view, tracker.getId());
                    view.buildUI(page, node);
                    break;
                }
                case FORCE_TORQUE: {
                    FtTrackerView view = new FtTrackerView(size);
                    node = new FtTrackerContribution(view, tracker.getId());
                    view.buildUI(page, node);
                    break;
                }
                default:
                    // A tracker without a type has no page and is not offered.
                    continue;
            }
            // The map key and the card name are both the tracker id; showPage relies on this to
            // find and show the page.
            this.pages.put(Long.valueOf(tracker.getId()), node);
            this.cardPanel.add(page, String.valueOf(tracker.getId()));
            // Only trackers with a type reach the box, so every item in it has a page and a node.
            this.trackerBox.addItem(tracker);
        }
        mainPanel.add(this.cardPanel, 0, 1, 2, 1);
        panel.add(mainPanel);

        // The stored choice is applied before the listener is added, so it is not written back
        // through setSelectedId or close a page.
        ProgramItem selected = DeviceRegistry.tracker.load();
        if (selected != null) {
            // setSelectedItem matches by equals; when no item in the box is equal, the selection
            // stays where it was.
            this.trackerBox.setSelectedItem(selected);
        }
        // Shows the page for the current selection, which is the first tracker added when none was
        // stored.
        showPage();
        this.trackerBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent event) {
                // Each change also fires DESELECTED for the old item; only SELECTED acts.
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    select((TrackerConfig) event.getItem());
                }
            }
        });
    }

    /**
     * The chosen tracker becomes the one a run connects to; the page left is closed (which asks
     * to save its changes) and the chosen tracker's page is opened.
     */
    final void select(TrackerConfig tracker) {
        if (this.shown != null) {
            // Closing comes first, while shown still points at the page being left.
            this.shown.closeView();
        }
        // The id is stored before showPage, which reads the combo box rather than this id.
        DeviceRegistry.tracker.setSelectedId(tracker.getId());
        showPage();
        if (this.shown != null) {
            this.shown.openView();
        }
    }

    private void showPage() {
        TrackerConfig tracker = (TrackerConfig) this.trackerBox.getSelectedItem();
        // The key must be a Long to match the keys put in by buildUI.
        this.shown = tracker == null ? null : (InstallationNodeContribution) this.pages.get(Long.valueOf(tracker.getId()));
        if (this.shown != null) {
            ((CardLayout) this.cardPanel.getLayout()).show(this.cardPanel, String.valueOf(tracker.getId()));
        }
    }

    /** The node of the page shown for the chosen tracker, or null when no tracker has a page. */
    public final InstallationNodeContribution getCustomView() {
        return this.shown;
    }

    /** The node the tab closes: the page shown, the one the tab opened. */
    public final InstallationNodeContribution getDefaultView() {
        // Returns the same node as getCustomView, so a null custom view always means a null
        // default view.
        return this.shown;
    }
}

/*
 * Checks the layout and widgets shared by the screens: grid sizing and placement, swapping a
 * panel's content, rotation rows, list scrolling, the timeline's speed menu and collapsible
 * headers. Each test builds its components directly, without a window. The grids are sized to
 * their preferred size and laid out by hand through laidOut, and clicks go straight to the
 * header's listener method. The setup sets the view provider and registers a SettingsModel on an
 * empty map before each test, since these components read their texts and lists from there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.util.EnumSet;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import stubs.host.Host;
import stubs.host.MapDataModel;

/** The grid every screen is laid out on, the timeline's speed menu and the collapsible views. */
public class SharedPanelsTest {
    /** The host's texts, and the installation the lists read. */
    @Before
    public void host() {
        PluginUtils.viewProvider = new Host(Locale.ENGLISH, 5);
        PluginUtils.settingsModel = new SettingsModel(new MapDataModel(), null);
        DeviceRegistry.register(PluginUtils.settingsModel);
    }

    /**
     * Bounds stay empty until doLayout runs, so the grid is first sized to its preferred 400 x 200
     * and then laid out before the component is measured.
     */
    private static Rectangle laidOut(ProportionalGridPanel grid, Component component) {
        grid.setSize(grid.getPreferredSize());
        grid.doLayout();
        return component.getBounds();
    }

    @Test
    public void fixedSizesAndTheRestShareTheGridByGapsAndMargins() {
        // 400 x 200 with gap 4 and no margins set: every cell has 4 px on each side, so the
        // columns leave 400 - 24 = 376 and the rows 200 - 16 = 184 to share.
        ProportionalGridPanel grid = new ProportionalGridPanel(400, 200, 4);
        // A -1 size shares what the fixed sizes leave. For columns, 376 - 100 = 276 is split over
        // two, giving 138 each; for rows, 184 - 50 = 134.
        grid.setColumnsAndRows(new int[] { 100, -1, -1 }, new int[] { 50, -1 });
        assertEquals(138, grid.width(1));
        assertEquals(134, grid.rowHeight(1));
        // A span's width includes the gaps between its cells: 4 after the first column and 4
        // before the second, so 100 + 138 + 8 = 246.
        assertEquals(100 + 138 + 8, grid.spanWidth(0, 1));

        JLabel single = new JLabel("a");
        JLabel spanning = new JLabel("b");
        grid.add(single, 1, 0);
        grid.place(spanning, 0, 1, 2, 1);
        // Column 1 starts at 4 + 100 + 4 + 4 = 112, and row 0 starts at the 4 px gap. The spanning
        // label's row 1 starts at 4 + 50 + 4 + 4 = 62.
        assertEquals(new Rectangle(112, 4, 138, 50), laidOut(grid, single));
        assertEquals(new Rectangle(4, 62, 246, 134), laidOut(grid, spanning));
    }

    @Test
    public void proportionalSizesShareTheWholeFlushGrid() {
        // With gap 0 and the final flag set, the bounds are exact fractions of 400 x 200. Column 1
        // starts at 0.25 × 400 = 100 and is 300 wide; row 1 starts at 0.5 × 200 = 100.
        ProportionalGridPanel grid = new ProportionalGridPanel(400, 200, 0, true);
        grid.setProportionalSizes(new double[] { 0.25, 0.75 }, new double[] { 0.5, 0.5 });
        JPanel cell = new JPanel();
        grid.addCell(cell, 1, 1);
        assertEquals(new Rectangle(100, 100, 300, 100), laidOut(grid, cell));
    }

    @Test
    public void aNodeViewsContentTakesThePanelsPlaceOnTheEventThread() throws InterruptedException {
        JPanel screen = new JPanel();
        JPanel panel = new JPanel();
        screen.add(panel);
        JPanel content = new JPanel();
        final boolean[] onEventThread = { false };
        final CountDownLatch added = new CountDownLatch(1);
        // The listener records whether the add ran on the event dispatch thread and releases the
        // latch; the await bounds the wait to 2 s.
        screen.addContainerListener(new ContainerAdapter() {
            public void componentAdded(ContainerEvent event) {
                onEventThread[0] = SwingUtilities.isEventDispatchThread();
                added.countDown();
            }
        });
        PanelFactory.schedulePanelSwap(panel, content);
        assertTrue(added.await(2, TimeUnit.SECONDS));
        assertTrue(onEventThread[0]);
        // A single child shows the old panel was removed, not merely joined by the content.
        assertEquals(1, screen.getComponentCount());
        assertEquals(screen, content.getParent());
    }

    @Test
    public void rotationRowsStartInTheUnitAndLimitsOfTheModeShown() {
        RotationPanel panel = new RotationPanel("Pose", 600, 300, true);
        assertEquals("Rot. Vector [rad]", panel.modeBox.getSelectedItem());
        int radUnits = 0;
        for (JLabel label : Screens.find(panel, JLabel.class)) {
            radUnits += "rad".equals(label.getText()) ? 1 : 0;
        }
        // There is one rad unit label for each of the three rotation rows, and fields 3 to 5 hold
        // the rotation values, capped at 2π.
        assertEquals(3, radUnits);
        for (int i = 3; i < 6; i++) {
            assertEquals(2 * Math.PI, ((NumericField) panel.valueFields.get(i)).maxValue, 1e-9);
        }
    }

    @Test
    public void aListLongerThanItsPanelShowsItsScrollBar() {
        ListPanel panel = new ListPanel(new Dimension(300, 200), ComponentType.CONVEYOR, EnumSet.noneOf(ToolbarAction.class));
        for (int i = 0; i < 20; i++) {
            panel.addItem(new Conveyor("Belt " + i));
        }
        JScrollPane pane = Screens.find(panel, JScrollPane.class).get(0);
        // The pane is sized and laid out by hand because nothing displays it, which is what makes
        // the scroll bar's visibility computed for 20 rows in 160 px.
        pane.setSize(300, 160);
        pane.doLayout();
        assertTrue(pane.getVerticalScrollBar().isVisible());
    }

    @Test
    public void eachSpeedMenuEntrySetsItsSpeedAndMarksOnlyItself() {
        PlaybackTimeline timeline = new PlaybackTimeline(new Dimension(600, 120), false, true, true);
        // The first attach sets the starting speed even with a null argument.
        timeline.attach(null);
        // The first attach chooses 1.0x, the third entry.
        assertEquals(1.0, timeline.speedFactor, 0.0);
        double[] speeds = { 0.25, 0.5, 1.0, 1.5, 2.0 };
        // doClick(0) fires each entry without the default press delay.
        for (int index = 0; index < speeds.length; ++index) {
            ((JMenuItem) timeline.speedMenu.getComponent(index)).doClick(0);
            assertEquals(speeds[index], timeline.speedFactor, 0.0);
            for (int other = 0; other < speeds.length; ++other) {
                JMenuItem item = (JMenuItem) timeline.speedMenu.getComponent(other);
                // Only the chosen entry carries an icon and a bold font, and all five entries are
                // checked after every click, so the previous mark must have been cleared.
                assertEquals(other == index, item.getIcon() != null);
                assertEquals(other == index, item.getFont().isBold());
            }
        }
    }

    @Test
    public void headerClicksGoToTheOwnerOrExpandThePanel() {
        final DualViewSelector selector = new DualViewSelector();
        final int[] clicks = { 0 };
        // The owner counts clicks and leaves the choice of which panel expands to the selector's
        // updateSelection.
        Accordion owner = new Accordion() {
            public void onHeaderClicked() {
                clicks[0]++;
                selector.updateSelection();
            }
        };
        selector.firstPanel = new CollapsiblePanel("1", new JPanel(), 300, 40, owner);
        selector.secondPanel = new CollapsiblePanel("2", new JPanel(), 300, 40, owner);
        // The first click expands the first panel only.
        click(selector.firstPanel);
        assertEquals(1, clicks[0]);
        assertTrue(selector.firstPanel.expanded);
        assertFalse(selector.secondPanel.expanded);
        // A second click on the same header collapses it and expands the other panel.
        click(selector.firstPanel);
        assertFalse(selector.firstPanel.expanded);
        assertTrue(selector.secondPanel.expanded);

        // Without an owner a click only ever expands.
        CollapsiblePanel alone = new CollapsiblePanel("t", new JPanel(), 300, 40, null);
        // With a null owner, each click expands, so two clicks leave the panel expanded.
        click(alone);
        click(alone);
        assertTrue(alone.expanded);
    }

    /**
     * Takes the panel's CollapsibleHeader child, the last one if there are several, and calls its
     * mouseClicked directly instead of going through event dispatch.
     */
    private static void click(CollapsiblePanel panel) {
        CollapsibleHeader header = null;
        for (Component child : panel.getComponents()) {
            if (child instanceof CollapsibleHeader) {
                header = (CollapsibleHeader) child;
            }
        }
        assertNotNull(header);
        header.mouseClicked(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0L, 0, 5, 5, 1, false));
    }
}

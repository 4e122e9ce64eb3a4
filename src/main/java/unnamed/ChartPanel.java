package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;

import javax.swing.JPanel;

/**
 * A time line drawn as three lanes, poses, speeds and outputs, with each correction interval as a
 * bar from its start to its end time in the colour the tuning view's legend gives its kind, and a
 * mark at the current time.
 */
public final class ChartPanel extends JPanel {
    /**
     * One colour per lane, in lane order: poses, speeds, outputs.
     */
    private static final Color[] LANE_COLORS = { new Color(241, 76, 91), new Color(27, 181, 84), new Color(252, 230, 61) };
    public final ChartModel model = new ChartModel();
    private int maximum = 0;
    private int value = 0;
    /** Multiplies the interval times before they are placed, as the shown times are divided by the speed. */
    public double scale = 1.0;

    public ChartPanel() {
        setBackground(ScreenTheme.backgroundColor());
    }

    public final void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    /** The x position of a time in milliseconds; everything is at 0 while the maximum is 0. */
    private int toX(long time) {
        if (this.maximum <= 0) {
            return 0;
        }
        // Maps 0 to maximum onto 0 to width-1. With width 201 and maximum 1000 ms, 500 ms gives x
        // 100.
        return (int) (time * (getWidth() - 1) / this.maximum);
    }

    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        List[] lanes = { this.model.poses, this.model.speeds, this.model.outputs };
        // Integer division; any leftover pixels stay unused at the bottom.
        int laneHeight = getHeight() / lanes.length;
        for (int lane = 0; lane < lanes.length; ++lane) {
            g.setColor(LANE_COLORS[lane]);
            for (Object entry : lanes[lane]) {
                Interval interval = (Interval) entry;
                int x = toX((long) (interval.start * this.scale));
                // At least one pixel wide, so intervals of zero length still show.
                int width = Math.max(1, toX((long) (interval.end * this.scale)) - x);
                // Leaves a one pixel gap above and below each bar, so the lanes stay apart.
                g.fillRect(x, lane * laneHeight + 1, width, laneHeight - 2);
            }
        }
        g.setColor(Color.WHITE);
        // The current-time mark is placed without the scale that the intervals use.
        int x = toX(this.value);
        g.drawLine(x, 0, x, getHeight() - 1);
    }
}

/*
 * Builds the timeline strip: a slider or a chart across the top row, elapsed and total time labels
 * beneath it, an optional extra panel and an optional speed icon tied to a popup of playback
 * speeds. The constructor only sizes the grid; attach creates and places the labels, icon and
 * menu, and must run before update or selectSpeed. update turns millisecond times into m:ss.cc
 * text and moves the slider or chart, while setSeries feeds data to the chart.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;

import galneza.app_utilities.gui.icon.GalnezaIcon;

public final class PlaybackTimeline {

	private final ProportionalGridPanel grid;

	private final boolean showSpeedMenu;

	private final boolean showIcon;

	private JLabel currentTimeLabel;

	private JLabel maxTimeLabel;

	private boolean useGraph;

	private StyledSlider slider;

	public ChartPanel graph;

	private long maxTime = 0;

	private long currentTime = 0;

	JLabel speedIcon;

	/**
	 * -1 means no speed has been chosen yet; the first attach sets it to 1 and marks the 1.0x
	 * item.
	 */
	public double speedFactor = -1;

	JPopupMenu speedMenu;

	public PlaybackTimeline(Dimension size, boolean useGraph, boolean showSpeedMenu, boolean showIcon) {
		// The grid is 20 shorter than the height given.
		this.grid = new ProportionalGridPanel(size.width, size.height - 20, 0);
		int spacing ;
		if (!useGraph) {
			slider = new StyledSlider();
			// Padding columns are half of (thumbSize - 4), truncated; for example, thumbSize 21
			// gives 8.5 → 8. A chart uses a fixed 4.
			spacing = (int) ((slider.thumbSize - 4) / 2.0);
		} else {
			graph = new ChartPanel();
			spacing = 4;
		}
		// Seven columns: 15, padding, two -1 columns for the time labels, padding, 30 for the
		// icon, and 15. The first row is 20 only with a slider and a speed menu; every other
		// combination uses 65.
		if (showSpeedMenu) {
			if (!useGraph) {
				grid.setSizes(new int[] { 15, spacing, -1, -1, spacing, 30, 15 },
					new int[] { 20, 10, -1 });
			} else {
				grid.setSizes(new int[] { 15, spacing, -1, -1, spacing, 30, 15 },
					new int[] { 65, 10, -1 });
			}
		} else {
			grid.setSizes(new int[] { 15, spacing, -1, -1, spacing, 30, 15 }, new int[] { 65, 10, -1 });
		}
		grid.setBackground(ScreenTheme.backgroundColor());
		this.useGraph = useGraph;
		this.showSpeedMenu = showSpeedMenu;
		this.showIcon = showIcon;
	}

	public final JPanel attach(JPanel menu) {
		if (!useGraph) {
			// The slider or chart spans four columns starting at column 1 in row 0, and it starts
			// disabled.
			slider.setPreferredSize(new Dimension(grid.width(1, 4), grid.height(0)));
			slider.setEnabled(false);
			grid.add(slider, 1, 0, 4, 1);
		} else {
			graph.setPreferredSize(new Dimension(grid.width(1, 4), grid.height(0)));
			graph.setEnabled(false);
			grid.add(graph, 1, 0, 4, 1);
		}

		// The time labels sit in row 1, columns 2 and 3, aligned left and right respectively.
		currentTimeLabel = new JLabel("00.00");
		currentTimeLabel.setFont(new FontSet().timeFont());
		currentTimeLabel.setForeground(Color.WHITE);
		currentTimeLabel.setHorizontalAlignment(SwingConstants.LEFT);
		grid.add(currentTimeLabel, 2, 1, 1, 1);
		maxTimeLabel = new JLabel("00.00");
		maxTimeLabel.setFont(new FontSet().timeFont());
		maxTimeLabel.setForeground(Color.WHITE);
		maxTimeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		grid.add(maxTimeLabel, 3, 1, 1, 1);
		if (menu != null) {
			menu.setBackground(ScreenTheme.backgroundColor());
			grid.add(menu, 2, 2, 2, 1);
		}
		// The icon is built even when it is not shown, so speedIcon is never null after attach and
		// always gets the popup listener.
		speedIcon = GalnezaIcon.SLOW_MOTION_VIDEO.createLabel(new Dimension(30, 30));
		if (showIcon) {
			grid.add(speedIcon, 5, 0, 1, 1);
		}
		speedMenu = new JPopupMenu("");
		// Item order fixes the indices selectSpeed uses: 0 = 0.25x, 1 = 0.5x, 2 = 1.0x, 3 = 1.5x,
		// 4 = 2.0x.
		JMenuItem quarterSpeedItem = new JMenuItem("0.25x");
		JMenuItem halfSpeedItem = new JMenuItem("0.5x");
		JMenuItem normalSpeedItem = new JMenuItem("1.0x");
		JMenuItem oneAndHalfSpeedItem = new JMenuItem("1.5x");
		JMenuItem doubleSpeedItem = new JMenuItem("2.0x");
		quarterSpeedItem.addActionListener(new QuarterSpeedListener(this));
		halfSpeedItem.addActionListener(new HalfSpeedListener(this));
		normalSpeedItem.addActionListener(new NormalSpeedListener(this));
		oneAndHalfSpeedItem.addActionListener(new OneAndHalfSpeedListener(this));
		doubleSpeedItem.addActionListener(new DoubleSpeedListener(this));
		speedMenu.add(quarterSpeedItem);
		speedMenu.add(halfSpeedItem);
		speedMenu.add(normalSpeedItem);
		speedMenu.add(oneAndHalfSpeedItem);
		speedMenu.add(doubleSpeedItem);
		for (MenuElement element : speedMenu.getSubElements()) {
			element.getComponent().setFont(new FontSet().menuFont());
		}
		if (speedFactor==-1) {
			speedFactor=1 ;
			selectSpeed(2);
		}
		speedIcon.addMouseListener(new PopupShowListener(this));
		return grid;
	}

	public final Dimension preferredSize() {
		// With a speed menu, the size is that of the extra-panel area (columns 2–3, row 2);
		// otherwise it is 0 by 0.
		if (showSpeedMenu) {
			return new Dimension(grid.width(2, 3), grid.height(2));
		}
		return new Dimension();
	}

	/**
	 * Resets every item to the menu font with no icon, then marks only the chosen item bold with a
	 * check icon; index must be 0–4, and attach must have run.
	 */
	public final void selectSpeed(int index) {
		for (MenuElement element : speedMenu.getSubElements()) {
			element.getComponent().setFont(new FontSet().menuFont());
			((JMenuItem) element.getComponent()).setIcon(null);
		}
		speedMenu.getSubElements()[index].getComponent().setFont(new Font("DejaVu", Font.BOLD, 22));
		((JMenuItem) speedMenu.getSubElements()[index].getComponent())
			.setIcon(GalnezaIcon.DONE_BLACK.getIcon(new Dimension(22, -1)));
	}

	public final void update(long currentTime, long maxTime) {
		// Does nothing when neither time has changed since the last call.
		if (currentTime != this.currentTime || maxTime != this.maxTime) {
			// Hundredths come from /10 then %100, and whole seconds from /1000 then %60. For
			// example, 75430 → 7543 % 100 = 43, and 75 s → 1 min 15 s, giving "1:15.43"; 5070
			// gives "0:05.07". Minutes are not zero-padded.
			long current = (long) (currentTime / 10);
			long max = (long) (maxTime / 10);
			String currentMSec = String.valueOf(current % 100);
			if (currentMSec.length() == 1) {
				currentMSec = "0" + currentMSec;
			}
			String maxMSec = String.valueOf(max % 100);
			if (maxMSec.length() == 1) {
				maxMSec = "0" + maxMSec;
			}
			current = (long) (currentTime / 1000);
			max = (long) (maxTime / 1000);
			long currentMin = (long) (current / 60);
			long maxMin = (long) (max / 60);
			String currentSec = String.valueOf(current % 60);
			if (currentSec.length() == 1) {
				currentSec = "0" + currentSec;
			}
			String maxSec = String.valueOf(max % 60);
			if (maxSec.length() == 1) {
				maxSec = "0" + maxSec;
			}
			maxTimeLabel.setText(maxMin + ":" + maxSec + "." + maxMSec);
			currentTimeLabel.setText(currentMin + ":" + currentSec + "." + currentMSec);
			if (!useGraph) {
				if (this.maxTime != maxTime) {
					// Times are cast to int, so values above Integer.MAX_VALUE wrap.
					slider.setMaximum((int) maxTime);
					this.maxTime = maxTime;
				}
				// Without a positive maximum, the position is held at 0.
				if (maxTime > 0) {
					slider.setValue((int) currentTime);
				} else {
					slider.setValue(0);
				}
				slider.repaint();
			} else {
				if (this.maxTime != maxTime) {
					graph.setMaximum((int) maxTime);
					this.maxTime = maxTime;
				}
				if (maxTime > 0) {
					graph.setValue((int) currentTime);
				} else {
					graph.setValue(0);
				}
				graph.repaint();
			}
			// Storing both values makes the next identical call a no-op.
			this.currentTime = currentTime;
			this.maxTime = maxTime;
		}
	}

	public final void setSeries(List series, CorrectionType type) {
		// Only a timeline built with useGraph has a chart; otherwise the series is ignored. Types
		// other than POSE, SPEED and OUTPUT replace no list but still trigger a repaint.
		if (graph != null) {
			ChartModel model = graph.model;
			switch (type) {
			case POSE:
				model.poses = series;
				break;
			case SPEED:
				model.speeds = series;
				break;
			case OUTPUT:
				model.outputs = series;
				break;
			default:
				break;
			}
			graph.repaint();
		}
	}

}

/*
 * Builds the constraint setup view: a header, a combo box of reference frames, and a grid of six
 * switches, one for each translation and rotation axis. setPanelSize must run first, since every
 * other method reads the combo box or switches it creates. refreshItems fills the combo with
 * "Robot base" and the registry's plane names, and applySelected turns the chosen name into a
 * frame. getStates and setStates exchange the switches as six 0/1 flags.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class SetupPanel {
	/**
	 * Source of the plane names listed in the combo box; it also resolves those names in
	 * applySelected.
	 */
	private final PlaneRegistry planeRegistry = new PlaneRegistry();
	/**
	 * Reused by every getStates call, so all callers share one array that the next call
	 * overwrites.
	 */
	private final int[] states = new int[6];
	public ProportionalGridPanel gridPanel;
	JComboBox comboBox;
	SwitchCheckBox posXBox;
	SwitchCheckBox rotRxBox;
	SwitchCheckBox posYBox;
	SwitchCheckBox rotRyBox;
	SwitchCheckBox posZBox;
	SwitchCheckBox rotRzBox;
	/**
	 * Read while the grids are built, so it must be set before setPanelSize to take effect.
	 */
	public Color background;

	public final void setPanelSize(final Dimension size) {
		this.gridPanel = new ProportionalGridPanel(size.width,
				size.height, 0, true);
		// Both leading rows use the style gap; the third row is 10 and -1 takes the rest.
		final int gap = (int) PluginUtils.getStyle().getButtonMetrics().getLeftMargin();
		final int horizontalGap = gap;
		this.gridPanel.setRowSizes(new int[] { horizontalGap,
				gap, 10, -1 });
		this.gridPanel.setBackground(this.background);
		final JLabel constrainMovementsLabel = new JLabel(
				Labels.constrainMovementsText());
		constrainMovementsLabel.setFont(PluginUtils.getStyle()
				.getHeaderFont());
		this.gridPanel.addComponent(constrainMovementsLabel, 0, 0,
				1, 1);
		this.comboBox = new JComboBox();
		this.gridPanel.addComponent(this.comboBox, 0, 1, 1, 1);
		// The pose grid takes the width of column 0 and the height of the leftover row 3, so it
		// can only be sized after setRowSizes.
		final int poseGridWidth = this.gridPanel.getColumnWidth(0);
		final int horizontalSpan = poseGridWidth;
		final int poseGridHeight = this.gridPanel.getRowHeight(3);
		final int verticalSpan = poseGridHeight;
		final JPanel poseGridPanel = this.createPoseGrid(
				horizontalSpan, verticalSpan);
		this.gridPanel.addComponent(poseGridPanel, 0, 3, 1, 1);
	}

	// Three rows (x/rx, y/ry, z/rz), each with a label and a switch for position and rotation.
	private JPanel createPoseGrid(final int width,
			final int height) {
		final ProportionalGridPanel gridPanel = new ProportionalGridPanel(width,
				height, 0, true);
		// Each switch row is at most 30 px. The gaps split what remains after the 2-px top row,
		// three switch rows and 5 px of slack, capped at 20; e.g. height 200 gives 30 and min(20,
		// 51) = 20, while height 100 gives a gap of 1.
		final int switchRowHeight = Math.min(30, height);
		final int switchRowGap = Math.min(20, (height - 2
				- switchRowHeight * 3 - 5) / 2);
		// Four equal columns of at most 50 px, with a spacer between the two pairs; e.g. width 300
		// gives 50 and a spacer of min(gap, 95).
		final int columnWidth = Math.min(50, width / 4);
		final int spacerWidth = Math.min(switchRowGap, width
				- (columnWidth << 2) - 5);
		// Columns are the axis label, its switch, the spacer, the rotation label, its switch and
		// the remainder. Rows 1, 3 and 5 hold the controls, and -1 takes the leftover space.
		gridPanel.setSizes(new int[] {
				columnWidth, columnWidth, spacerWidth,
				columnWidth, columnWidth, -1 },
				new int[] { 2, switchRowHeight, switchRowGap,
						switchRowHeight, switchRowGap, switchRowHeight, -1 });
		gridPanel.setBackground(this.background);
		final JLabel posXLabel = new JLabel(
				Labels.posXText(), JLabel.CENTER);
		posXLabel.setOpaque(true);
		// Each axis pair shares a colour: red for x and rx, green for y and ry, blue for z and rz.
		posXLabel.setBackground(new Color(212, 76, 76));
		posXLabel.setForeground(Color.white);
		posXLabel.setFont(PluginUtils.getStyle().getLabelFont());
		gridPanel.addComponent(posXLabel, 0, 1, 1, 1);
		// Each switch is sized to its own grid cell, so it must be created after
		// setSizes.
		this.posXBox = new SwitchCheckBox(new Dimension(
				gridPanel.getColumnWidth(1), gridPanel.getRowHeight(1)));
		this.posXBox.setBackground(this.background);
		this.posXBox.setHorizontalAlignment(SwingConstants.RIGHT);
		gridPanel.addComponent(this.posXBox, 1, 1, 1, 1);
		final JLabel rxLabel = new JLabel(
				Labels.rotRxText(), JLabel.CENTER);
		rxLabel.setOpaque(true);
		rxLabel.setBackground(new Color(212, 76, 76));
		rxLabel.setForeground(Color.white);
		rxLabel.setFont(PluginUtils.getStyle().getLabelFont());
		gridPanel.addComponent(rxLabel, 3, 1, 1, 1);
		this.rotRxBox = new SwitchCheckBox(new Dimension(
				gridPanel.getColumnWidth(4), gridPanel.getRowHeight(1)));
		this.rotRxBox.setHorizontalAlignment(SwingConstants.RIGHT);
		this.rotRxBox.setBackground(this.background);
		gridPanel.addComponent(this.rotRxBox, 4, 1, 1, 1);
		final JLabel posYLabel = new JLabel(
				Labels.posYText(), JLabel.CENTER);
		posYLabel.setOpaque(true);
		posYLabel.setBackground(new Color(66, 151, 33));
		posYLabel.setForeground(Color.white);
		posYLabel.setFont(PluginUtils.getStyle().getLabelFont());
		gridPanel.addComponent(posYLabel, 0, 3, 1, 1);
		this.posYBox = new SwitchCheckBox(new Dimension(
				gridPanel.getColumnWidth(1), gridPanel.getRowHeight(3)));
		this.posYBox.setHorizontalAlignment(SwingConstants.RIGHT);
		this.posYBox.setBackground(this.background);
		gridPanel.addComponent(this.posYBox, 1, 3, 1, 1);
		final JLabel ryLabel = new JLabel(
				Labels.rotRyText(), JLabel.CENTER);
		ryLabel.setOpaque(true);
		ryLabel.setBackground(new Color(66, 151, 33));
		ryLabel.setForeground(Color.white);
		ryLabel.setFont(PluginUtils.getStyle().getLabelFont());
		gridPanel.addComponent(ryLabel, 3, 3, 1, 1);
		this.rotRyBox = new SwitchCheckBox(new Dimension(
				gridPanel.getColumnWidth(4), gridPanel.getRowHeight(3)));
		this.rotRyBox.setHorizontalAlignment(SwingConstants.RIGHT);
		this.rotRyBox.setBackground(this.background);
		gridPanel.addComponent(this.rotRyBox, 4, 3, 1, 1);
		final JLabel posZLabel = new JLabel(
				Labels.posZText(), JLabel.CENTER);
		posZLabel.setOpaque(true);
		posZLabel.setBackground(new Color(53, 80, 218));
		posZLabel.setForeground(Color.white);
		posZLabel.setFont(PluginUtils.getStyle().getLabelFont());
		gridPanel.addComponent(posZLabel, 0, 5, 1, 1);
		this.posZBox = new SwitchCheckBox(new Dimension(
				gridPanel.getColumnWidth(1), gridPanel.getRowHeight(5)));
		this.posZBox.setHorizontalAlignment(SwingConstants.RIGHT);
		this.posZBox.setBackground(this.background);
		gridPanel.addComponent(this.posZBox, 1, 5, 1, 1);
		final JLabel rzLabel = new JLabel(
				Labels.rotRzText(), JLabel.CENTER);
		rzLabel.setOpaque(true);
		rzLabel.setBackground(new Color(53, 80, 218));
		rzLabel.setForeground(Color.white);
		rzLabel.setFont(PluginUtils.getStyle().getLabelFont());
		gridPanel.addComponent(rzLabel, 3, 5, 1, 1);
		this.rotRzBox = new SwitchCheckBox(new Dimension(
				gridPanel.getColumnWidth(4), gridPanel.getRowHeight(5)));
		this.rotRzBox.setHorizontalAlignment(SwingConstants.RIGHT);
		this.rotRzBox.setBackground(this.background);
		gridPanel.addComponent(this.rotRzBox, 4, 5, 1, 1);
		return gridPanel;
	}

	/**
	 * Returns false and leaves the frame untouched when nothing is selected or the choice is
	 * "TCP". "Robot base" resets the frame and counts as applied, and any other name is handed to
	 * the registry, whose result is returned.
	 */
	public final boolean applySelected(final RigidTransform scalingFrame) {
		final String name = (String) this.comboBox.getSelectedItem();
		boolean isApplied = false;
		if (name != null && !name.equals("TCP")) {
			if (name.equals("Robot base")) {
				scalingFrame.reset();
				isApplied = true;
			} else {
				isApplied = this.planeRegistry.apply(name, scalingFrame);
			}
		}
		return isApplied;
	}

	public final void refreshItems() {
		// Listeners are detached so that rebuilding the items fires no selection events.
		final ItemListener[] listeners = this.comboBox
				.getItemListeners();
		final int n = listeners.length;
		for (int i = 0; i < n; ++i) {
			final ItemListener l = listeners[i];
			this.comboBox.removeItemListener(l);
		}
		// Read after the listeners are gone but before the items are cleared, so the choice can be
		// restored afterwards.
		final String selected = (String) this.comboBox
				.getSelectedItem();
		this.comboBox.removeAllItems();
		// In an empty model the first added item becomes the selection, so "Robot base" is chosen
		// unless selectItem finds the old name again.
		this.comboBox.addItem("Robot base");
		this.planeRegistry.refreshPlanes();
		for (final PlanePose plane : (Vector<PlanePose>) this.planeRegistry.planes) {
			this.comboBox.addItem(plane.name);
		}
		this.selectItem(selected);
		// Listeners come back only after the selection is restored, so none of them hear the
		// rebuild.
		final int len = listeners.length;
		for (int i = 0; i < len; ++i) {
			final ItemListener l2 = listeners[i];
			this.comboBox.addItemListener(l2);
		}
	}

	/**
	 * A name absent from the model, including null, leaves the selection as it is. The cast relies
	 * on the combo box keeping its default model.
	 */
	public final void selectItem(final String name) {
		if (((DefaultComboBoxModel) this.comboBox.getModel())
				.getIndexOf(name) != -1) {
			this.comboBox.setSelectedItem(name);
		}
	}

	/**
	 * Order is x, y, z, rx, ry, rz, with 1 for a switch that is on and 0 for off.
	 */
	public final int[] getStates() {
		this.states[0] = this.posXBox.isSelected() ? 1 : 0;
		this.states[1] = this.posYBox.isSelected() ? 1 : 0;
		this.states[2] = this.posZBox.isSelected() ? 1 : 0;
		this.states[3] = this.rotRxBox.isSelected() ? 1 : 0;
		this.states[4] = this.rotRyBox.isSelected() ? 1 : 0;
		this.states[5] = this.rotRzBox.isSelected() ? 1 : 0;
		return this.states;
	}

	/**
	 * Expects at least six entries in getStates order; any value other than 1 turns the switch
	 * off.
	 */
	public final void setStates(final int[] states) {
		this.posXBox.setSelected(states[0] == 1);
		this.posYBox.setSelected(states[1] == 1);
		this.posZBox.setSelected(states[2] == 1);
		this.rotRxBox.setSelected(states[3] == 1);
		this.rotRyBox.setSelected(states[4] == 1);
		this.rotRzBox.setSelected(states[5] == 1);
	}

	/**
	 * The combo box is switched along with the six axis switches.
	 */
	public final void setControlsEnabled(final boolean enabled) {
		this.posXBox.setEnabled(enabled);
		this.posYBox.setEnabled(enabled);
		this.posZBox.setEnabled(enabled);
		this.rotRxBox.setEnabled(enabled);
		this.rotRyBox.setEnabled(enabled);
		this.rotRzBox.setEnabled(enabled);
		this.comboBox.setEnabled(enabled);
	}
}

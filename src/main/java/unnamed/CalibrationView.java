package unnamed;

import javax.swing.JButton;

public final class CalibrationView {

	final ScreenTheme runtime = ApiProvider.getRuntime();
	ListPanel listPanel;
	RotationPanel rotationPanel;
	DualPanel dualPanel;
	JButton button;

	ReferenceFrame frame = null;

	/**
	 * With no frame set, the registry's current frame is selected, else the first item.
	 */
	public final void openView() {
		listPanel.list.refresh();
		if (frame == null) {
			if (DeviceRegistry.referenceFrame.load() != null) {
				listPanel.select(DeviceRegistry.referenceFrame.load());
			} else {
				listPanel.selectFirst();
			}
		} else {
			listPanel.select(frame);
		}
		setFrame(frame);
		setEditing(frame != null);
	}

  /**
   * Compares the stored frame with the panel over six values; a difference above 0.005 counts as a
   * change, and no frame never counts.
   */
  public final boolean hasPoseChanged() {
   if (frame == null) {
     return false;
   }
   double[] curPose    = frame.getValues();
   double[] updatePose = rotationPanel.getValues();
   for (int i = 0; i < 6; i++) {
     // The last three values are angles: a difference within 0.005 of a whole multiple of 360
     // counts as equal.
     final double wrapPeriod = i <= 2 ? 0.0 : 360.0;
     if (wrapPeriod > 0.0 && (Math.abs(curPose[i] - updatePose[i]) + 0.005) % wrapPeriod < 0.01) {
       continue;
     }
     if (Math.abs(curPose[i] - updatePose[i]) > 0.005) {
       return true;
     }
   }
   return false;
 }

	final void setFrame(ReferenceFrame f) {
		frame = f;
		ReferenceFrame resetFrame;
		if (frame == null) {
			resetFrame = new ReferenceFrame();
		} else {
			resetFrame = frame.getReferenceFrame();
		}
		rotationPanel.fillPose(resetFrame.getValues());
	}

	public final void saveSelectedFrame() {
		saveFrameAt(listPanel.list.getSelectedIndex());
	}

	/**
	 * A negative index, meaning no selection, is ignored; otherwise the panel pose is written into
	 * that item, and the frame list is stored with it.
	 */
	public final void saveFrameAt(int i) {
		if (i < 0) {
			return;
		}
		final ReferenceFrame frame = (ReferenceFrame) listPanel.getItem(i);
		frame.setValues(rotationPanel.getValues());
		DeviceRegistry.referenceFrame.replace(frame);
	}

	/**
	 * Turning editing off also refills the rotation panel with a new frame's values.
	 */
	final void setEditing(boolean editing) {
		TrajectoryFilter.setEnabled(rotationPanel, editing);
		TrajectoryFilter.setEnabled(dualPanel, editing);
		button.setVisible(editing);
		if (!editing) {
			final ReferenceFrame f = new ReferenceFrame();
			rotationPanel.fillPose(f.getValues());
		}
	}
}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Chooses the first speed menu entry, 0.25.
 */
final class QuarterSpeedListener implements ActionListener {
  private final PlaybackTimeline timeline;

  QuarterSpeedListener(PlaybackTimeline timeline) {
    this.timeline = timeline;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The first menu entry: speed 0.25.
    this.timeline.speedFactor = 0.25;
    // Index 0 must stay the 0.25 entry, to match the factor set above.
    this.timeline.selectSpeed(0);
  }
}

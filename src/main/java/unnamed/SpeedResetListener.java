package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that resets the speed factor and the slider position.
 */
final class SpeedResetListener implements ActionListener {
  private final PlaybackTimeline timeline;

  SpeedResetListener(PlaybackTimeline timeline) {
    this.timeline = timeline;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The first menu entry: speed 0.25.
    this.timeline.speedFactor = 0.25;
    this.timeline.selectSpeed(0);
  }
}

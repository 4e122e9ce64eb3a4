/*
 * Opens a numeric keyboard for the correction field when it is pressed, passing the current node's
 * gain value, the constants 0.1 and 2.0, and a callback that keeps that node for the entered
 * value.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FieldClickListener extends MouseAdapter {
  private TuningProgramView view;

  FieldClickListener(TuningProgramView view) {
    this.view = view;
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    // Nothing happens while no contribution provider is set or the field is disabled.
    if (this.view.contributionProvider != null) {
      if (this.view.correctionField.isEnabled()) {
        TuneProgramNode node = this.view.contributionProvider.get();
        KeyboardInputs.showDoubleInput(this.view.correctionField,
                                             Double.valueOf(node.gainValue),
                                             Double.valueOf(0.1),
                                             Double.valueOf(2.0),
                                             new TuneValueInputCallback(node));
      }
    }
  }
}

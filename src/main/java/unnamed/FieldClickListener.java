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
    // Opens the numeric keypad only when a node is selected and the field is enabled; the value is
    // limited to 0.1 through 2.0.
    if (this.view.selectedRef != null) {
      if (this.view.gainField.isEnabled()) {
        TuneProgramNode node = (TuneProgramNode) this.view.selectedRef.get();
        KeyboardInputs.showDoubleInput(this.view.gainField,
                                             Double.valueOf(node.gainValue),
                                             Double.valueOf(0.1),
                                             Double.valueOf(2.0),
                                             new NumericInputCallback2(node));
      }
    }
  }
}

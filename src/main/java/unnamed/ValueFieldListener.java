package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the value field into the outputSelection of the node held by outputValueField on every
 * action event.
 */
final class ValueFieldListener implements ActionListener
{
  private TuningProgramView view;


  // Constructor

  ValueFieldListener(TuningProgramView node)
  {
    view = node;
  }


  // Methods

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    ((TuneProgramNode)view.outputValueField.get()).outputSelection = view.valueField.getValue();
  }
}

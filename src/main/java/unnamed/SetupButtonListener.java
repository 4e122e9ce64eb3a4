package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the setup panel's axis switches into the axisSwitches of the view's node on every
 * action event.
 */
final class SetupButtonListener implements ActionListener
{
  /**
   * The node is looked up through the provider on every event rather than kept here.
   */
  private TuningProgramView view;


  // Constructor

  SetupButtonListener(TuningProgramView node)
  {
    view = node;
  }


  // Methods

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    ((TuneProgramNode)view.contributionProvider.get()).axisSwitches = view.setupPanel.getStates();
  }
}

package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Mirrors the speed switch into the node's speedOverrideOn.
 */
final class SpeedSwitchListener implements ItemListener
{
  /**
   * The node is looked up through the provider on every event rather than kept here.
   */
  private TuningProgramView view;


  // Constructor

  SpeedSwitchListener(TuningProgramView node)
  {
    view = node;
  }


  // Methods

  @Override
  public final void itemStateChanged(ItemEvent itemEvent)
  {
    // Nothing happens until the provider is set. Selecting sets the node's speedOverrideOn, and
    // deselecting clears it.
    if (view.contributionProvider != null)
      ((TuneProgramNode)view.contributionProvider.get()).speedOverrideOn = (itemEvent.getStateChange() == ItemEvent.SELECTED);
  }
}

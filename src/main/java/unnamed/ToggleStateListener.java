package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ToggleStateListener implements ItemListener
{
  private TuningProgramView view;


  // Constructor

  ToggleStateListener(TuningProgramView node)
  {
    view = node;
  }


  // Methods

  @Override
  public final void itemStateChanged(ItemEvent itemEvent)
  {
    // Nothing happens until outputValueField is set. Selecting asks for a reset, and deselecting
    // withdraws the request.
    if (view.contributionProvider != null)
      ((TuneProgramNode)view.contributionProvider.get()).pendingReset = (itemEvent.getStateChange() == ItemEvent.SELECTED);
  }
}

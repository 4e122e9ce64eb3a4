/*
 * Handles settled selection changes in the view's function list. With nothing selected, it clears
 * the shown setting and makes the view non-editable. Otherwise it makes the view editable and may
 * ask whether to load the trajectory at the previous index. It then shows the selected IoGroup.
 */
package unnamed;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener implements ListSelectionListener
{
  // Variables

  private JoystickNodeView view;


  // Constructors

  SelectionListener(JoystickNodeView view)
  {
    this.view = view;
  }


  // Methods

  @Override
  public final void valueChanged(ListSelectionEvent e)
  {
    // Intermediate events fired during a drag are skipped.
    if (e.getValueIsAdjusting())
      return;

    int selected = view.functionList.list.getSelectedIndex();
    // Example: first index 2, last index 5 and selected 5 give previous 2; selected 2 gives
    // previous 5.
    int previous = (selected == e.getFirstIndex()) ? e.getLastIndex() : e.getFirstIndex(); // find opposite index

    if (selected < 0)
    {
      view.showSetting(null);
      JoystickNodeView.applyEditable(view, false);
      return;
    }
    else
      JoystickNodeView.applyEditable(view, true);

    // Ask for confirmation before handling the previously selected entry
    if (previous < view.functionList.getItemCount() && selected != previous && view.isSelectionValid())
    {
      // The dialog has no parent component, and only a YES answer loads the previous index.
      if (JOptionPane.showConfirmDialog(null,
                                        DialogText.confirmSelectionMessage(),
                                        DialogText.confirmSelectionTitle(),
                                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
      {
        view.loadTrajectory(previous);
      }
    }

    view.showSetting((IoGroup)view.functionList.list.getSelectedValue());
  }
}

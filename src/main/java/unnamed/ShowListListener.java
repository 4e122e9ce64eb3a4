/*
 * On a mouse press, shows the card named after ViewMode.LIST in the view's card layout, then calls
 * openView on the view's controller.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShowListListener extends MouseAdapter
{
  private ConveyorView view;


  // Constructor

  ShowListListener(ConveyorView view)
  {
    this.view = view;
  }


  @Override
  public final void mousePressed(MouseEvent mouseEvent)
  {
    ((CardLayout)view.cards.getLayout()).show(view.cards, ViewMode.LIST.name());
    view.controller.openView();
  }
}

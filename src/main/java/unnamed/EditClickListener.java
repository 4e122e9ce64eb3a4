/*
 * On mouse press, shows the edit card of the conveyor view and loads the controller's current
 * config into its edit view. Opening the tab again returns to the list card with a null config.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EditClickListener extends MouseAdapter
{
    private ConveyorView view;

    EditClickListener(ConveyorView view)
    {
        this.view = view;
    }

    public final void mousePressed(MouseEvent event)
    {
        CardLayout layout;
        (layout = (CardLayout)this.view.cards.getLayout()).show(this.view.cards, ViewMode.EDIT.name());
        this.view.editView.setConfig(this.view.controller.config);
    }
}

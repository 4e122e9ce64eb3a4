/*
 * On a click, sets the dirty flag on the TeachProgramNode that the view's contribution provider
 * returns.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TeachClickListener extends MouseAdapter {
    private TeachModeNodeView view;

    TeachClickListener(TeachModeNodeView view) {
        this.view = view;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        TeachProgramNode node = (TeachProgramNode) view.contributionProvider.get();
        node.dirtyFlag = true;
    }
}

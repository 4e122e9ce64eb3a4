/*
 * Refreshes the record name field whenever it is added to a shown hierarchy or one of its
 * ancestors moves; removal does nothing.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class RecordAncestorListener implements AncestorListener {

    private RecordNameField parent;
        
    RecordAncestorListener(RecordNameField ctor) {
        parent = ctor;
    }

    @Override
    public final void ancestorAdded(AncestorEvent event) {
        
        // Any exception from refresh is dropped here, so it never reaches the Swing code that
        // fired the event.
        try {
        
            parent.refresh();
       
        } catch (Exception ignored)  {}
    }

    @Override
    public final void ancestorRemoved(AncestorEvent event) { }

    @Override
    public final void ancestorMoved(AncestorEvent event) {
        
        try {
        
            this.parent.refresh();
        
	} catch (Exception ignored) { }
    }
}

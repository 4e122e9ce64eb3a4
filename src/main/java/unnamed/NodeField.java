package unnamed;

import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

/**
 * A field of a program node's view that is bound to the node's data model.
 */
public interface NodeField {
    /** Binds the field once, when the node's view is first opened. */
    void attach(DataModel model, ProgramAPIProvider provider);

    /** Shows the model's current value. */
    void refresh(DataModel model);
}

/*
 * Undoable change that writes one value under one key of a DataModel; ToolUtils.setWithUndo
 * records it with the program's undo/redo manager.
 */
package unnamed;

import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.undoredo.UndoableChanges;

final class SetValueChange implements UndoableChanges {
    private static boolean assertionsDisabled = !ToolUtils.class.desiredAssertionStatus();
    private DataModel model;
    private Object value;
    private String key;

    SetValueChange(DataModel dataModel, Object value, String key) {
        this.model = dataModel;
        this.value = value;
        this.key = key;
    }

    /**
     * Tries casts in the order String, Integer, Long, Boolean, Double and calls the matching
     * DataModel.set overload. The first type that fits wins, and any other type writes nothing. A
     * null value passes the String cast, so it is written as a null String.
     */
    public final void executeChanges() {
        if(!assertionsDisabled && this.model == null) throw new AssertionError();
        // try each supported value type in turn
        try{
            String value = (String) this.value;
            this.model.set(key, value);
            return;
        }catch (ClassCastException e){}
        try{
            int value = (Integer) this.value;
            this.model.set(key, value);
            return;
        }catch (ClassCastException e){}
        try{
            long value = (Long) this.value;
            this.model.set(key, value);
            return;
        }catch (ClassCastException e){}
        try{
            boolean value = (Boolean) this.value;
            this.model.set(key, value);
            return;
        }catch (ClassCastException e){}
        try{
            double value = (Double) this.value;
            this.model.set(key, value);
            return;
        }catch (ClassCastException e){}

    }
}

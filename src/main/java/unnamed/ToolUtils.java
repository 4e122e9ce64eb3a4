package unnamed;

import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

/**
 * Useful tool utilities
 */
public class ToolUtils {

    /**
     * Insert a string at a specific index into an array of strings.
     * @param array The array into which the new value gets inserted
     * @param value The string that gets inserted
     * @param index The position at which to insert
     * @return The new array with the inserted value
     */
    public static String[] append(String[] array, String value, int index) {
        // Valid index range is 0 to array.length. For example, inserting "x" at 1 into {a,b} gives
        // {a,x,b}.
        final String newArray[]=new String[array.length+1];
        System.arraycopy(array, 0, newArray, 0, index);   //copy first part 0->index-1 to new array.
        newArray[index]=value;  //insert value
        System.arraycopy(array, index, newArray, index+1, array.length-index); //copy second par from original array from index to end to the new array from index+1
        return newArray;
    }

    /**
     * Returns the current time in milliseconds.<br/>
     * Same as {@link System#currentTimeMillis()}
     * @return The current time in milliseconds
     */
    public static long nextId() {
        return System.currentTimeMillis();
    }

    //
    // Functions for undo/redo
    //

    /**
     * Writes a value into the data model and records it as an undo/redo action
     * @param contextHolder The current program API provider
     * @param dataModel The current data model
     * @param key The data model key of the value that gets overwritten
     * @param value The new value that gets written with the undoable action
     */
    public static void setWithUndo(ProgramAPIProvider contextHolder, DataModel dataModel, String key, Object value) {
        // record user action for undo/redo
        contextHolder.getProgramAPI().getUndoRedoManager().recordChanges(new SetValueChange(dataModel, value, key));
    }
}

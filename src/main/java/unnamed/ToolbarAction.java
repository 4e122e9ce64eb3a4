package unnamed;

/**
 * The actions a list's toolbar can offer.
 */
public enum ToolbarAction {
    /**
     * ActionToolbar.button looks up the button that belongs to one of these actions.
     */
    RENAME, DELETE, COPY, NEW, DEFAULT, EXPORT, IMPORT, RESET
}

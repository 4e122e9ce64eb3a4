package unnamed;

/** The common labels under the name most screens call them by. */
public final class UiStrings2 extends Labels {
}

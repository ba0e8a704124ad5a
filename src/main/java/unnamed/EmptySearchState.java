/*
 * Provides one shared EmptySearchState, created when the class loads.
 */
package unnamed;

public final class EmptySearchState extends SearchState {
    public static final EmptySearchState INSTANCE;

    static {
        INSTANCE = new EmptySearchState();
    }
}

package unnamed;

/**
 * Single shared instance; loading this class initializes SharedState first.
 */
public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    static {
        // Reading the field makes sure the shared state is initialized.
        Object shared = SharedState.value;
    }
}

/*
 * Stateless singleton event marker whose toString returns a fixed label.
 */
package unnamed;

public final class AdSkipEvent implements AdEventMarker {
    public static final AdSkipEvent INSTANCE = new AdSkipEvent();

    @Override
    public final String toString() {
        return "[Event]AdSkip";
    }
}

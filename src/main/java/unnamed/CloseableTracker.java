package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The closeables a CloseableViewModel holds (as androidx.lifecycle's ViewModelImpl): keyed ones in
 * map, the rest in closeables, both guarded by lock; cleared is set once the view model is cleared.
 */
public final class CloseableTracker {
    public final Object lock = new Object();
    public final Map<String, AutoCloseable> map = new LinkedHashMap<>();
    public final Set<AutoCloseable> closeables = new LinkedHashSet<>();
    public volatile boolean cleared;

    /** Closes closeable if it is not null; any failure is rethrown wrapped in a RuntimeException. */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

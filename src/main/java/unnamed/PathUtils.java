package unnamed;

import android.graphics.Path;

public abstract class PathUtils {
    /**
     * Each call wraps a new, empty Path.
     */
    public static final PathWrapper createPath() {
        return new PathWrapper(new Path());
    }

    /**
     * Always throws, never returns normally.
     */
    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}

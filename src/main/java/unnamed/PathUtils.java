/*
 * Static helpers that create an empty Compose path backed by a new Android Path, or throw an
 * IllegalStateException with a given message.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathUtils {
    public static final androidx.compose.ui.graphics.AndroidPath createPath() {
        return new androidx.compose.ui.graphics.AndroidPath(new Path());
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}

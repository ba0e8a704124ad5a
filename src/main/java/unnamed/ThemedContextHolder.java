// Holds the themed activity context the TV feed inflates its cells with; written from its caller FeedAdapter.onCreateViewHolder.
package unnamed;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * The activity's themed context, when one is held. FeedAdapter reads it and falls back to a
 * context built from the application context while it is null.
 */
public final class ThemedContextHolder {
    public static ContextThemeWrapper context;

    private ThemedContextHolder() {
    }
}

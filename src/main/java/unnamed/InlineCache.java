// The analytics list trackers of the showcase's inline rows, kept across rebinds; written from its caller InlineFeedViewHolder.
package unnamed;

import java.util.HashMap;

import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerViewAnalyticsScrollListenerImpl;

/**
 * One tracker per inline feed URL, shared by every inline row holder: a row bound again to the
 * same feed reattaches its tracker instead of building a new one.
 */
public final class InlineCache {
    public static final InlineCache INSTANCE = new InlineCache();

    public final HashMap<String, RecyclerViewAnalyticsScrollListenerImpl> entries = new HashMap<>();

    private InlineCache() {
    }
}

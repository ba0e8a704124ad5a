// Last focused inner index per feed item unique id, kept across rebinds of inline rows; written from its callers (BaseFeedRecyclerView, FeedAdapter).
package unnamed;

import java.util.HashMap;

public final class FocusIndexStore {
    public final HashMap<String, Integer> indexes = new HashMap<>();
}

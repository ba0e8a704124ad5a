// The view pool shared by all feed recycler views, so rows reuse each other's holders; written from its caller (BaseFeedRecyclerView).
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPools {
    public static final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();
}

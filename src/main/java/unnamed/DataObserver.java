package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards the wrapped FeedAdapter's changes to LoaderAdapter, whose feed rows keep the same
 * positions (the footer row comes after them). Registered in onAttachedToRecyclerView.
 * Written from its caller (no file held it).
 */
public final class DataObserver extends RecyclerView.AdapterDataObserver {

    public final LoaderAdapter adapter;

    public DataObserver(LoaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }
}

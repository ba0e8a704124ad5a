package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diffs SelectableItemAdapter's tabs: the same tab has the same unique id, and unchanged contents
 * are an equal TvTab. Written from SelectableItemAdapter, which keys tabs by getUniqueId.
 */
public final class TabDiffCallback extends DiffUtil.ItemCallback<Object> {
    public static final TabDiffCallback INSTANCE = new TabDiffCallback();

    private TabDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((TvTab) oldItem).getUniqueId() == ((TvTab) newItem).getUniqueId();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}

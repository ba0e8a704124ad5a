package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the project's RecyclerView adapters (the feed footer's LoaderAdapter, the tab
 * strip's SelectableItemAdapter, the captcha TextItemAdapter): a RecyclerView holder over the
 * inflated item view, which each subclass looks its views up in.
 */
public abstract class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}

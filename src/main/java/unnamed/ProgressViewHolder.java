package unnamed;

import android.view.View;

/**
 * Footer holder of LoaderAdapter over item_progress_loader: the full-height loader shown while the
 * first page loads. LoaderAdapter stretches its minimum height to the space left below the feed.
 * Written from its caller (no file held it).
 */
public final class ProgressViewHolder extends ItemHolder {
    public ProgressViewHolder(View itemView) {
        super(itemView);
    }
}

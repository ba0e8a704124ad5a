package unnamed;

import android.view.View;

import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter;

/**
 * Holder of the TV feed's cells (FeedAdapter). fragment is the item's presenter, set by the
 * adapter on each bind and read back when the cell is detached. onAttached, onDetached and
 * onRecycled are the hooks the adapter and the feed list call as the cell's view is attached,
 * detached and recycled; a holder that keeps work running overrides them.
 */
public abstract class ViewHolder2 extends ItemHolder {
    public BaseResourcePresenter fragment;
    /** The style id of the cell, stored by FeedAdapter when it creates the holder. */
    public int itemId;

    public ViewHolder2(View itemView) {
        super(itemView);
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void onRecycled() {
    }
}

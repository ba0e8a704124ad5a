package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;

/**
 * Presenter of one TV feed cell: made by the item's presenter factory for item, cached by the
 * item's unique id in the feed list, and bound by FeedAdapter to the cell's holder on each bind.
 */
public abstract class BaseFragment2 {
    public final FeedItem item;

    public BaseFragment2(FeedItem item) {
        this.item = item;
    }

    public abstract void bind(ViewHolder2 viewHolder);
}

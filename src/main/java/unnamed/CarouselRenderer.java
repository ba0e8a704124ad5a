/*
 * Binds a feed item group to a banner list view. It keeps only the group's ResourceFeedItem
 * children and picks a mode from how many there are: with three or more the view goes into
 * carousel mode and gets the list twice over, otherwise it gets the plain list. Either way the
 * view then scrolls back to position 0. The Koin container comes from the global context.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import java.util.ArrayList;

public final class CarouselRenderer extends BaseFragment2 implements KoinComponent {
    public CarouselRenderer(FeedItem feedItem) {
        super(feedItem);
    }

    @Override
    public final void bind(ViewHolder2 viewHolder2) {
        TvBannerInlineViewHolder tvBannerInlineViewHolder = (TvBannerInlineViewHolder) viewHolder2;
        FeedItem feedItem = this.item;
        FeedItemGroup group = null;
        if (feedItem instanceof FeedItemGroup) {
            group = (FeedItemGroup) feedItem;
        }
        if (group == null) {
            return;
        }
        Iterable iterable = (Iterable) group.getItems();
        ArrayList arrayList = new ArrayList();
        for (Object item : iterable) {
            if (item instanceof ResourceFeedItem) {
                arrayList.add(item);
            }
        }
        if (arrayList.isEmpty()) {
            return;
        }
        // Two banners give normal mode and three switch to carousel mode; for banners A, B and C,
        // arrayList3 holds the same filtered list twice.
        boolean z = arrayList.size() >= 3;
        tvBannerInlineViewHolder.wasVisible = z;
        tvBannerInlineViewHolder.getBannerView().setCarouselMode(tvBannerInlineViewHolder.wasVisible);
        if (tvBannerInlineViewHolder.wasVisible) {
            BaseFeedRecyclerView bannerView = tvBannerInlineViewHolder.getBannerView();
            // the carousel shows the banners twice in a row
            ArrayList arrayList3 = new ArrayList(2);
            for (int i = 0; i < 2; i++) {
                arrayList3.add(arrayList);
            }
            // The pair of references is passed to CollectionUtils2.flatten, and its result becomes
            // the banner data.
            ArrayList list = CollectionUtils2.flatten(arrayList3);
            bannerView.setData(list);
            tvBannerInlineViewHolder.getBannerView().scrollToPosition(0);
            return;
        }
        BaseFeedRecyclerView bannerView2 = tvBannerInlineViewHolder.getBannerView();
        bannerView2.setData(arrayList);
        tvBannerInlineViewHolder.getBannerView().scrollToPosition(0);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

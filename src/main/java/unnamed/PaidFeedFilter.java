/*
 * Feed section whose item filter keeps only resource items that are not marked as paid.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import ru.renritec.showcase.data.model.RtFeedResponse;
import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class PaidFeedFilter extends FeedResourceSection {
    public PaidFeedFilter(RtFeedSource source, RemoteSourceLoader remoteDataSource, RtFeedResponse rtFeedResponse, ResourceItem resourceItem, List filters, AuthStateProvider feedCache, ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider feedSettings) {
        // The superclass receives every argument first, with a trailing 0; the null checks below
        // run only after that.
        super(feedCache, resourceItem, remoteDataSource, feedSettings, filters, source, rtFeedResponse, 0);
        remoteDataSource.getClass();
        feedCache.getClass();
        feedSettings.getClass();
    }

    @Override
    public final List filterItems(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        // The first pass drops anything that is not a ResourceFeedItem.
        for (Object obj : arrayList) {
            if (obj instanceof ResourceFeedItem) {
                arrayList2.add(obj);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj2 : arrayList2) {
            // Only an isPaid of Boolean.TRUE excludes an item, so false or null keep it. For
            // example, items with true, null and false yield the last two, in their original
            // order.
            if (!Objects2.areEqual(((ResourceFeedItem) obj2).getResource().isPaid(), Boolean.TRUE)) {
                arrayList3.add(obj2);
            }
        }
        return arrayList3;
    }
}

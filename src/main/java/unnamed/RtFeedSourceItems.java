/*
 * Tab loader for a feed that picks a loader for each source. A source with a banner gets a banner
 * loader told its 1-based position in the source list. A source whose URL contains
 * "metainfo/channel" gets a channel-style page loader, and any other falls back to the base
 * loader. setEnabled wraps the callback in a forwarding callback bound to this loader before
 * passing it up. isEmptyFeed checks the loaded items.
 */
package unnamed;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;

import java.util.Iterator;
import java.util.List;

import ru.renritec.showcase.data.model.feed.RtFeedBanner;
import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class RtFeedSourceItems extends TabLoader {
    public final Session2 feedSource;
    public final String feedUrl;
    public final List sources;

    public RtFeedSourceItems(Session2 session2, String str, List list, RemoteSourceLoader rtFeedApiImpl, AuthStateProvider rtEventTrackingImpl, RenritecHostProvider rtResourceProvider, boolean z, FeedConfig rtImageLoaderImpl) {
        super(list, rtFeedApiImpl, rtEventTrackingImpl, rtResourceProvider, null, z, rtImageLoaderImpl, null, 304);
        this.feedSource = session2;
        this.feedUrl = str;
        this.sources = list;
    }

    @Override
    public final void setEnabled(boolean z, OneArgFunction callback) {
        super.setEnabled(z, new ForwardingCallback(this, callback, (byte) 11));
    }

    @Override
    public final LoadListener createTab(RtFeedSource key) {
        RtFeedBanner banner = key.getBanner();
        if (banner != null) {
            int i = -1;
            int i2 = 0;
            Iterator it = this.sources.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Compares by identity, so an equal but distinct source object is not matched.
                if ((RtFeedSource) it.next() == key) {
                    i = i2;
                    break;
                }
                i2++;
            }
            // A source not found in the list leaves i at -1 and gets position 0; the first source
            // gets 1.
            return new BannerFeedLoader(key, this.feedApi, this.eventTracker, this.resourceProvider, i + 1, this.feedUrl, this.imageLoader);
        }
        String url = key.getUrl();
        if (url != null && StringUtils.contains(url, "metainfo/channel", false)) {
            return new FeedPageLoader(key, this.eventTracker, this.resourceProvider, this.feedApi, null, CellStyle.CHANNEL, false, this.imageLoader, 208);
        }
        return super.createTab(key);
    }

    // True when every loaded item is a section without content.
    public final boolean isEmptyFeed() {
        List items = this.loadedItems;
        // An empty item list counts as an empty feed.
        if (!items.isEmpty()) {
            for (Object item : items) {
                SectionItem section;
                if (item instanceof SectionItem) {
                    section = (SectionItem) item;
                } else {
                    section = null;
                }
                List children;
                boolean empty;
                // A non-section item, or a section whose items are null, is treated as content and
                // ends the check with false.
                if (section != null && (children = section.getItems()) != null) {
                    empty = children.isEmpty();
                } else {
                    empty = false;
                }
                if (!empty) {
                    return false;
                }
            }
        }
        return true;
    }
}

/*
 * Feed item for a single tab. It passes the feed, log collector and width to FeedItem with flag
 * 0x10, keeps the tab id, and draws a new id from UniqueIds.next that getUniqueId returns.
 */
package unnamed;

import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class FeedTabSource extends FeedItem {
    private static final long serialVersionUID = 0L;
    private long tabId;
    private final String uniqueId;

    public FeedTabSource(RtFeedSource feed, LogCollector logCollector, Integer widthPx, long tabId) {
        super(feed, logCollector, null, widthPx, null, 0x10);
        logCollector.getClass();
        this.tabId = tabId;
        this.uniqueId = UniqueIds.next();
    }

    @Override
    public final String getUniqueId() {
        return this.uniqueId;
    }
}

/*
 * Reports clicks on feed items to an AnalyticsManager as ElementClickEvent records, choosing their
 * shape by the screen the AnalyticsScreenHolder reports as current. Search results, playlists and
 * the subscriptions TV screen each get their own event code and fields. On any other screen, only
 * a click inside a FeedInlineView is reported, along with its inline and parent positions; other
 * clicks send nothing. authorKey supplies the item identity in every event, and positions are
 * always 1-based.
 */
package unnamed;

import ru.renritec.analytics.core.manager.AnalyticsManager;
import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen;
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder;
import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class FeedEventTracker implements FeedClickTracker {
    public final AnalyticsManager sink;
    public final AnalyticsScreenHolder source;

    public FeedEventTracker(AnalyticsManager sink, AnalyticsScreenHolder source) {
        this.sink = sink;
        this.source = source;
    }

    /**
     * Returns the author id as text when it is non-zero, otherwise the resource id; items that are
     * not ResourceFeedItem give null. For example, author id 42 gives "42", while author id 0
     * falls back to getResource().getId().
     */
    public static String authorKey(FeedItem feedItem) {
        if (!(feedItem instanceof ResourceFeedItem)) {
            return null;
        }
        ResourceFeedItem resourceFeedItem = (ResourceFeedItem) feedItem;
        Integer num = resourceFeedItem.getResource().getAuthorId();
        if (num.intValue() == 0) {
            num = null;
        }
        if (num != null) {
            String valueOf = String.valueOf(num.intValue());
            if (valueOf != null) {
                return valueOf;
            }
        }
        return resourceFeedItem.getResource().getId();
    }

    public final void track(FeedItem feedItem, BaseFeedRecyclerView recyclerView) {
        AnalyticsScreenHolder sourceHolder = this.source;
        AnalyticsScreen source = sourceHolder.getCurrentScreen();
        if (source instanceof AnalyticsScreen.SearchResults) {
            String uI_ACTION_SOURCE_MOBILE_APP = sourceHolder.getCurrentScreenName();
            String authorKey = authorKey(feedItem);
            // Positions are shifted to 1-based, so the item at index 0 is reported as "1". Without
            // a recycler view the position is null.
            String valueOf = recyclerView != null ? String.valueOf(recyclerView.indexOfItem(feedItem) + 1) : null;
            String searchQuery = ((AnalyticsScreen.SearchResults) source).getSearchQuery();
            // Only search events carry the search query, in the last field.
            this.sink.trackEvent(new ElementClickEvent(112, "poisk", uI_ACTION_SOURCE_MOBILE_APP, authorKey, valueOf, null, null, null, searchQuery));
            return;
        }
        if (source instanceof AnalyticsScreen.Playlist) {
            // Playlist events carry the playlist id in place of a position.
            this.sink.trackEvent(new ElementClickEvent(184, "playlist", sourceHolder.getCurrentScreenName(), authorKey(feedItem), null, null, null, ((AnalyticsScreen.Playlist) source).getPlaylistId(), null));
            return;
        }
        if (source instanceof AnalyticsScreen.SubscriptionsTv) {
            String uI_ACTION_SOURCE_MOBILE_APP2 = sourceHolder.getCurrentScreenName();
            String authorKey2 = authorKey(feedItem);
            String valueOf2 = recyclerView != null ? String.valueOf(recyclerView.indexOfItem(feedItem) + 1) : null;
            this.sink.trackEvent(new ElementClickEvent(240, "podpiski", uI_ACTION_SOURCE_MOBILE_APP2, authorKey2, valueOf2, null, null, null, null));
        } else if (recyclerView instanceof FeedInlineView) {
            String uI_ACTION_SOURCE_MOBILE_APP3 = sourceHolder.getCurrentScreenName();
            String authorKey3 = authorKey(feedItem);
            String valueOf3 = String.valueOf(recyclerView.indexOfItem(feedItem) + 1);
            Integer itemIndexInParentRecycler = ((FeedInlineView) recyclerView).getItemIndexInParentRecycler();
            // The parent index is also shifted to 1-based, so 2 becomes "3"; null stays null.
            String valueOf4 = itemIndexInParentRecycler != null ? String.valueOf(itemIndexInParentRecycler.intValue() + 1) : null;
            RtFeedSource feedSource = feedItem.getFeedSource();
            Integer feedSourceId;
            // The feed source id is reported only when both the source and its id are present;
            // otherwise the field is null.
            String valueOf5 = (feedSource == null || (feedSourceId = feedSource.getId()) == null) ? null : String.valueOf(feedSourceId.intValue());
            this.sink.trackEvent(new ElementClickEvent(192, "polka", uI_ACTION_SOURCE_MOBILE_APP3, authorKey3, valueOf3, valueOf4, valueOf5, null, null));
        }
    }
}

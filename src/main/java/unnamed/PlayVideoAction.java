/*
 * No-argument action with two variants set by the constructor. Variant 0 records a list position
 * as the selected index in a MutableIntState, then hands a query string to a one-argument handler.
 * Variant 1 sends a PLAY_VIDEO analytics event for a video clicked in search results, built from
 * the view model, the item's position, the video and its feed item. The shared fields target, item
 * and presenter change meaning with the variant.
 */
package unnamed;

import kotlin.Unit;
import java.io.Serializable;

import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor;
import ru.renritec.showcase.data.model.resource.RtResourceResult;
import kotlin.jvm.internal.Intrinsics;
import ru.renritec.rutubeplayer.model.RtVideo;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

public final class PlayVideoAction implements NoArgAction {
    public final Object target;
    public final Serializable item;
    public final Object presenter;
    public final byte variant;
    public final int position;

    /**
     * Variant 0; selectedIndex must actually be a MutableIntState, because invoke casts it to one.
     */
    public PlayVideoAction(int position, kotlin.jvm.functions.Function1 handler, String query, IntValueHolder selectedIndex) {
        this.variant = 0;
        this.position = position;
        this.target = handler;
        this.item = query;
        this.presenter = selectedIndex;
    }

    @Override
    public final Object invoke() {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object presenter = this.presenter;
        Serializable item = this.item;
        int position = this.position;
        Object target = this.target;
        switch (variant) {
            case 0: {
                kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) target;
                String query = (String) item;
                androidx.compose.runtime.MutableIntState selectedIndex = (androidx.compose.runtime.MutableIntState) ((IntValueHolder) presenter);
                // The index is updated before the handler runs, so the handler already sees the
                // new selection.
                selectedIndex.setIntValue(position);
                handler.invoke(query);
                return unit;
            }
            default: {
                SearchViewModel3 searchViewModel = (SearchViewModel3) target;
                RtVideo video = (RtVideo) item;
                // Channel id and name are read only from an RtResourceAuthor, and the list name
                // only from an RtFeedSource; otherwise those keys map to null. STREAM is 1 only
                // for an RtResourceResult that reports a livestream, else 0. The screen name is a
                // fixed string.
                ResourceFeedItem feedItem = (ResourceFeedItem) presenter;
                // As the built SearchViewModel.sendPlayVideoEvent: the view model's AnalyticsProvider with the
                // built event and keys; the search word is the query last set.
                searchViewModel.analyticsSource.sendEvent(TvAnalyticsEventsEnum.PLAY_VIDEO, MapUtils2.mapOf(new EventParam[]{new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.CLICK), new EventParam(AnalyticsKeys.SCREEN_NAME, "Поиск"), new EventParam(AnalyticsKeys.LIST_POSITION, Integer.valueOf(position)), new EventParam(AnalyticsKeys.VIDEO_ID, video.getVideoHash()), new EventParam(AnalyticsKeys.LIST_NAME, feedItem.getFeedSource() instanceof RtFeedSource ? feedItem.getFeedSource().getName() : null), new EventParam(AnalyticsKeys.CHANNEL_ID, feedItem.getResource().getAuthor() instanceof RtResourceAuthor ? feedItem.getResource().getAuthor().getId() : null), new EventParam(AnalyticsKeys.CHANNEL_NAME, feedItem.getResource().getAuthor() instanceof RtResourceAuthor ? feedItem.getResource().getAuthor().getName() : null), new EventParam(AnalyticsKeys.STREAM, Intrinsics.areEqual(feedItem.getResource() instanceof RtResourceResult ? Boolean.valueOf(feedItem.getResource().isLivestreamNotNull()) : null, Boolean.TRUE) ? 1 : 0), new EventParam(AnalyticsKeys.SEARCH_WORD, searchViewModel.query)}));
                return unit;
            }
        }
    }

    /**
     * Variant 1; position is sent as the event's list position.
     */
    public PlayVideoAction(SearchViewModel3 searchViewModel, int position, RtVideo video, ResourceFeedItem feedItem) {
        this.variant = 1;
        this.target = searchViewModel;
        this.position = position;
        this.item = video;
        this.presenter = feedItem;
    }
}

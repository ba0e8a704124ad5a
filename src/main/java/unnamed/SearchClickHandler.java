/*
 * Routes a feed item click to one of three screens picked by kind: 0 for the search start screen,
 * 1 for a playlist screen, any other value for search results. invoke adapts the three-argument
 * function form to handle, passing 0 as extra. Each branch casts the held fragment to the type it
 * expects, so pairing a kind with another fragment throws ClassCastException, and a null item
 * fails at its first dereference before any branch runs.
 */
package unnamed;
import ru.renritec.core.ResourcesProvider;

import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import kotlinx.coroutines.flow.MutableStateFlow;
import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.rutubeplayer.model.RtVideo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment;
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import androidx.compose.runtime.MutableState;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;

public final class SearchClickHandler implements EventHandler3, kotlin.jvm.functions.Function3<FeedItem, Serializable, Integer, kotlin.Unit> {
    /**
     * Chooses the branch in handle and must match the held fragment's type.
     */
    public final byte kind;
    public final androidx.fragment.app.Fragment fragment;

    public SearchClickHandler(androidx.fragment.app.Fragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /** The feed views' click listener form: item, payload and position. */
    @Override
    public final kotlin.Unit invoke(FeedItem item, Serializable payload, Integer position) {
        handle(item, payload, position, 0);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void handle(FeedItem item, Serializable payload, int position, int extra) {
        byte kind = this.kind;
        String playlistId = "";
        String sourceName = null;
        androidx.fragment.app.Fragment host = this.fragment;
        item.getClass();
        switch (kind) {
            case 0:
                {
                    SearchFragment fragment = (SearchFragment) host;
                    SearchFragment.Companion companion = SearchFragment.Companion;
                    // The position is saved as the page index and the focus request is cleared
                    // before the item is checked, so both happen even for clicks that open
                    // nothing.
                    fragment.getViewModel().pageIndex = position;
                    MutableState focusRequested = fragment.getFocusRequested();
                    Boolean value = Boolean.FALSE;
                    ((MutableState) focusRequested).setValue(value);
                    SearchViewModel3 viewModel = fragment.getViewModel();
                    SourceUrlHolder urlHolder = viewModel.sourceUrlHolder;
                    ResourceFeedItem resourceItem;
                    if (item instanceof ResourceFeedItem) {
                        resourceItem = (ResourceFeedItem) item;
                    } else {
                        resourceItem = null;
                    }
                    // Only resource items that yield a video go on; anything else ends the click
                    // with no further effect.
                    if (resourceItem != null) {
                        RtVideo video = buildVideoItem(resourceItem, urlHolder.url);
                        if (video != null) {
                            List list;
                            if (payload instanceof List) {
                                list = (List) payload;
                            } else {
                                list = null;
                            }
                            if (list != null) {
                                Iterable iterable = (Iterable) list;
                                ArrayList list1 = new ArrayList<>();
                                // Each payload entry is cast to ResourceFeedItem, so a list
                                // holding other types throws ClassCastException here.
                                for (ResourceFeedItem feedItem : (Iterable<ResourceFeedItem>) iterable) {
                                    RtVideo video2 = buildVideoItem(feedItem, urlHolder.url);
                                    if (video2 != null) {
                                        list1.add(video2);
                                    }
                                }
                            }
                            ResourceFeedItem resourceItem1 = (ResourceFeedItem) item;
                            // The play action is launched and the query cleared before the player
                            // opens, with the clicked item and its position passed to the action.
                            viewModel.launchTask(new PlayVideoAction(viewModel, position, video, resourceItem1));
                            viewModel.query = "";
                            // VideoNavigator.openVideo (no file) with its playlist and playlist id left at their defaults: the router's openPlayer.
                            viewModel.playlistActions.openPlayer(video, java.util.Collections.emptyList(), null);
                        }
                    }
                    return;
                }
            case 1:
                {
                    // This branch works through the playlist view model: its router, baseUrl,
                    // analytics, stateHolder, playlistId and navigator.
                    PlaylistViewModel screenViewModel = ((TvPlaylistFragment) host).getViewModel();
                    screenViewModel.getClass();
                    // The focus target is set to the video view first, whether or not the click
                    // opens a video.
                    screenViewModel.router = FeedFocusTarget.VIDEO_VIEW;
                    if ((item instanceof ResourceFeedItem ? (ResourceFeedItem) item : null) != null) {
                        RtVideo video = buildVideoItem((ResourceFeedItem) item, screenViewModel.baseUrl);
                        // A video is reported and opened only when it exists and isValid holds.
                        if (video != null && video.isValid()) {
                            // The five event parameters are the click action, the channel id and
                            // name from the current screen state, the playlist id and the video
                            // hash, turned into a map for the PLAY_VIDEO event.
                            EventParam[] params = new EventParam[5];
                            String videoHash = video.getVideoHash();
                            AnalyticsProvider analytics = screenViewModel.analytics;
                            params[0] = new EventParam(AnalyticsParam.ACTION, AnalyticsActions.CLICK);
                            MutableStateFlow uiState = screenViewModel.stateHolder;
                            Long channelId = ((TvPlaylistScreenState) uiState.getValue()).authorId;
                            params[1] = new EventParam(AnalyticsParam.CHANNEL_ID, channelId);
                            String channelName = ((TvPlaylistScreenState) uiState.getValue()).authorName;
                            params[2] = new EventParam(AnalyticsParam.CHANNEL_NAME, channelName);
                            String playlistIdValue = screenViewModel.playlistId;
                            params[3] = new EventParam(AnalyticsParam.PLAYLIST_ID, playlistIdValue);
                            params[4] = new EventParam(AnalyticsParam.VIDEO_ID, videoHash);
                            Map map = MapUtils2.toMap(params);
                            ((AnalyticsProvider) analytics).sendEvent(TvAnalyticsEventsEnum.PLAY_VIDEO, map);
                            // Passing the playlist id opens the video inside this playlist's
                            // context.
                            // VideoNavigator.openVideo (no file) with the playlist left at its default: the router's openPlayer.
                            screenViewModel.navigator.openPlayer(video, java.util.Collections.emptyList(), screenViewModel.playlistId);
                        }
                    }
                    return;
                }
            default:
                {
                    TvSearchResultsFragment fragment = (TvSearchResultsFragment) host;
                    TvSearchResultsFragment.Companion companion = TvSearchResultsFragment.Companion;
                    // R8 had inlined the results view model's click handling here (its section
                    // index, playlist and showcase/video routing); it is the view model's own.
                    fragment.getViewModel().onFeedItemClicked(item, payload, position);
                    return;
                }
        }
    }

    // Was unnamed/AppUtils2.buildVideoItem (left out): the suitable video id, else the id read from
    // the video or absolute URL, as DefaultFeedItem.toRtVideo works it out for the item's resource.
    private static RtVideo buildVideoItem(ResourceFeedItem item, String baseUrl) {
        // Wraps the item's resource, feed source and cell style in a DefaultFeedItem, with its
        // other two arguments null, and converts it against baseUrl; callers treat a null result
        // as nothing to play.
        return new ru.renritec.app.model.feeditems.DefaultFeedItem(item.getResource(), item.getFeedSource(),
                item.getCellStyle(), null, null).toRtVideo(baseUrl);
    }
}

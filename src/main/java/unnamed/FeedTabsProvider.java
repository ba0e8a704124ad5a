/*
 * Builds the ordered map of feed tabs, pairing each tab descriptor with its content, for the feed
 * named by feedId. buildTabs creates a home tab that combines the feed itself, one source per
 * supplied playlist and the playlists source. It then adds three tabs holding a single source
 * each, for feedId, playlistsKey and projectsKey, and a search tab unless feedId's prefix parses
 * as a TV show. Every tab's content shares the loader and feed cache taken from the lazies set up
 * in the constructor. Headers come from tabHeader through the resources lazy, and Koin lookups go
 * to the global Koin context.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.playlist.PlaylistInfoResponse;

public final class FeedTabsProvider implements KoinComponent {

    /**
     * May be null; null or empty leaves the home tab with only the feed source and the trailing
     * playlists source.
     */
    public final List<PlaylistInfoResponse> playlists;

    public final String playlistsKey;

    public final String projectsKey;

    public final String feedId;

    public final FeedSettings resourceFilter;

    public final FeedConfig uiConfig;

    public final Lazy loaderLazy;

    public final Lazy resourcesLazy;

    public final Lazy feedCacheLazy;

    public FeedTabsProvider(String feedId, String playlistsKey, String projectsKey,
                            List<PlaylistInfoResponse> list, FeedSettings resourceFilter,
                            FeedConfig uiConfig) {
        this.feedId = feedId;
        this.playlistsKey = playlistsKey;
        this.projectsKey = projectsKey;
        this.playlists = list;
        this.resourceFilter = resourceFilter;
        this.uiConfig = uiConfig;
        // The three lazies differ only in the selector byte handed to FeedTabsLazyInit; nothing is
        // resolved here, getValue is first called from tabHeader or buildTabs.
        this.loaderLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FeedTabsLazyInit(this, (byte) 6));
        this.resourcesLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FeedTabsLazyInit(this, (byte) 7));
        this.feedCacheLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FeedTabsLazyInit(this, (byte) 8));
    }

    public final Session2 tabHeader(int i) {
        // Resolves the string resource id through the ResourceProvider held by resourcesLazy and
        // pairs the text with uiConfig.
        return new Session2(((ResourceProvider) this.resourcesLazy.getValue()).getString(i), this.uiConfig);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final Map buildTabs() {
        Object value;
        // Tab ids run 0 to 4 in creation order: home, video, playlists, projects, then search.
        TvTab tvTab = new TvTab("Главная", 0L, null, 1020);
        FeedSourceList<RtFeedSource> feedSourceListCreateList = DelayHelper2.createList();
        feedSourceListCreateList.add(new RtFeedSource(0, null, null, 0, this.feedId, null, null, Boolean.TRUE, "Видео", null, null, false, null, null, 15974, null));
        List<PlaylistInfoResponse> list = this.playlists;
        // i ends up as the position of the trailing playlists source: 1 with no playlist list,
        // otherwise the list size plus one.
        int i = 1;
        if (list != null) {
            int i2 = 0;
            for (Object obj : list) {
                int i3 = i2 + 1;
                // The counter only goes negative if it wraps past Integer.MAX_VALUE; then
                // throwIndexOverflow is called and, should it return, throw null still stops the
                // loop.
                if (i2 < 0) {
                    DelayHelper2.throwIndexOverflow();
                    throw null;
                }
                PlaylistInfoResponse playlistInfoResponse = (PlaylistInfoResponse) obj;
                // Each playlist source points at a URL built from the playlist id and
                // resourceFilter with a limit parameter of 100, and takes its 1-based position
                // after the feed source at 0.
                String strBuildPlaylistUrl = RenritecComposeUtils.buildPlaylistUrl(String.valueOf(playlistInfoResponse.getId()), this.resourceFilter, new EventParam("limit", "100"));
                Boolean bool = Boolean.TRUE;
                Integer numValueOf = Integer.valueOf(i3);
                String title = playlistInfoResponse.getTitle();
                feedSourceListCreateList.add(new RtFeedSource(numValueOf, null, null, numValueOf, strBuildPlaylistUrl, null, null, bool, title, null, null, false, null, null, 15974, null));
                i2 = i3;
            }
        }
        // Both positions of the trailing playlists source are the list size plus one: with three
        // playlists the home sources sit at 0, 1, 2, 3 and 4; with a null list at 0 and 1.
        Integer numValueOf2 = Integer.valueOf((list != null ? list.size() : 0) + 1);
        if (list != null) {
            i = list.size() + 1;
        }
        Integer numValueOf3 = Integer.valueOf(i);
        Boolean bool2 = Boolean.TRUE;
        String str = this.playlistsKey;
        feedSourceListCreateList.add(new RtFeedSource(numValueOf2, null, null, numValueOf3, str, null, null, bool2, "Плейлисты", null, null, false, null, null, 15974, null));
        FeedSourceList<RtFeedSource> listList = feedSourceListCreateList.toList();
        String homeUrl = tvTab.getUrl();
        // A null tab URL is passed on as an empty string; the same pattern repeats for each tab
        // below.
        EventParam eventParam = new EventParam(tvTab, new RtFeedSourceItems(tabHeader(R.string.feedTabHeaderHome), homeUrl == null ? "" : homeUrl, listList, (RemoteSourceLoader) this.loaderLazy.getValue(), (FeedCache) this.feedCacheLazy.getValue(), this.resourceFilter, false, this.uiConfig));
        TvTab tvTab2 = new TvTab("Видео", 1L, null, 1020);
        String videoUrl = tvTab2.getUrl();
        // Unlike the home tab's copy, the video tab's single feed source is created with
        // Boolean.FALSE in that argument.
        EventParam eventParam2 = new EventParam(tvTab2, new RtFeedSourceItems(tabHeader(R.string.feedTabHeaderVideo), videoUrl == null ? "" : videoUrl, DelayHelper2.listOf(new RtFeedSource(0, null, null, 0, this.feedId, null, null, Boolean.FALSE, "Видео", null, null, false, null, null, 15974, null)), (RemoteSourceLoader) this.loaderLazy.getValue(), (FeedCache) this.feedCacheLazy.getValue(), this.resourceFilter, false, this.uiConfig));
        TvTab tvTab3 = new TvTab("Плейлисты", 2L, null, 1020);
        String playlistsUrl = tvTab3.getUrl();
        EventParam eventParam3 = new EventParam(tvTab3, new RtFeedSourceItems(tabHeader(R.string.feedTabHeaderPlaylists), playlistsUrl == null ? "" : playlistsUrl, DelayHelper2.listOf(new RtFeedSource(0, null, null, 0, str, null, null, Boolean.FALSE, "Плейлисты", null, null, false, null, null, 15974, null)), (RemoteSourceLoader) this.loaderLazy.getValue(), (FeedCache) this.feedCacheLazy.getValue(), this.resourceFilter, false, this.uiConfig));
        TvTab tvTab4 = new TvTab("Проекты", 3L, null, 1020);
        String projectsUrl = tvTab4.getUrl();
        EventParam eventParam4 = new EventParam(tvTab4, new RtFeedSourceItems(tabHeader(R.string.feedTabHeaderProjects), projectsUrl == null ? "" : projectsUrl, DelayHelper2.listOf(new RtFeedSource(0, null, null, 0, this.projectsKey, null, null, Boolean.FALSE, "Проекты", null, null, false, null, null, 15974, null)), (RemoteSourceLoader) this.loaderLazy.getValue(), (FeedCache) this.feedCacheLazy.getValue(), this.resourceFilter, false, this.uiConfig));
        // LinkedHashMap keeps insertion order, so iteration yields the tabs in the order they were
        // built, with search last when present.
        Map mutableMapOf = new LinkedHashMap<>(MapBuilders.mapCapacity(4));
        MapBuilders.putAll(mutableMapOf, new EventParam[]{eventParam, eventParam2, eventParam3, eventParam4});
        FeedSettings feedSettings = this.resourceFilter;
        // The search tab is not offered for TV shows
        if (CardTypeParser.fromPrefix(this.feedId) != CardType.TV_SHOW) {
            // When parseInteger returns null the search item receives the literal text "null";
            // otherwise it receives the integer's decimal form.
            Integer integer = Objects2.parseInteger(this.feedId, feedSettings.idPrefix);
            SearchSource searchSource = new SearchSource();
            TvTab tvTab5 = new TvTab("Поиск", 4L, searchSource, 892);
            if (integer == null) {
                value = "null";
            } else {
                value = Integer.valueOf(integer.intValue());
            }
            EventParam eventParam5 = new EventParam(tvTab5, new SearchItems(DelayHelper2.listOf(new FeedItem2(String.valueOf(value), this.uiConfig))));
            // Stored with the tab descriptor as key, like the four tabs placed by putAll.
            mutableMapOf.put(eventParam5.getKey(), eventParam5.getValue());
        }
        return mutableMapOf;
    }
}

/*
 * Sends a pageview analytics event for a feed screen each time its lifecycle owner resumes. The
 * feed URL, the feed response and the current tab come from three providers that are read fresh on
 * every call. trackerDeps is resolved lazily and cast to TabFactory, whose navigator, tabStore and
 * router take part in classifying the page, storing it and sending the event. trackPageView checks
 * the URL against substrings in a fixed order, stores the first matching page type, then sends a
 * pageview event with the channel id and feed id.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import androidx.lifecycle.DefaultLifecycleObserver;

import ru.renritec.showcase.data.model.RtFeedResponse;
import kotlin.text.StringsKt;

public final class FeedAnalyticsTracker extends CloseableViewModel implements KoinComponent, DefaultLifecycleObserver {
    public final FragmentProvider feedUrlProvider;
    public final FragmentProvider responseProvider;
    public final FragmentProvider categoryProvider;
    public final kotlin.Lazy trackerDeps;
    /**
     * True between onResume and onPause.
     */
    public boolean isResumed;

    public FeedAnalyticsTracker(FragmentProvider feedUrlProvider, FragmentProvider responseProvider, FragmentProvider categoryProvider) {
        this.feedUrlProvider = feedUrlProvider;
        this.responseProvider = responseProvider;
        this.categoryProvider = categoryProvider;
        // SYNCHRONIZED mode runs the initializer at most once, even if several threads read
        // trackerDeps at the same time.
        this.trackerDeps = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TrackerDepsInitializer(this, (byte) 22));
    }

    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner owner) {
        // Calling getClass() on owner throws NullPointerException for a null owner, so it works as
        // a null check.
        owner.getClass();
        this.isResumed = true;
        // Each resume calls trackPageView. That call sends nothing while the feed response is
        // still null.
        trackPageView();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void onPause(androidx.lifecycle.LifecycleOwner owner) {
        owner.getClass();
        this.isResumed = false;
    }

    public final void trackPageView() {
        RtFeedResponse rtFeedResponse = (RtFeedResponse) this.responseProvider.invoke();
        // No event is sent until a feed response is available.
        if (rtFeedResponse == null) {
            return;
        }
        TvTab tvTab = (TvTab) this.categoryProvider.invoke();
        TrackerDepsBase trackerDepsBase = (TrackerDepsBase) this.trackerDeps.getValue();
        String str = (String) this.feedUrlProvider.invoke();
        String slug = tvTab == null ? null : tvTab.getSlug();
        // A missing tab or a missing slug is reported as na.
        if (slug == null) {
            slug = "na";
        }
        String channelId = null;
        String name = tvTab != null ? tvTab.getName() : null;
        if (name == null) {
            name = "";
        }
        Integer id = rtFeedResponse.getId();
        String url = tvTab != null ? tvTab.getUrl() : null;
        // A missing tab URL becomes an empty string before it is joined with the host base by
        // kqd.N0.
        String str2 = url != null ? url : "";
        TabFactory tabFactory = (TabFactory) trackerDepsBase;
        tabFactory.getClass();
        // A null feed URL fails here with NullPointerException, before any substring check runs.
        str.getClass();
        AnalyticsPage page;
        // Order matters because the first matching substring wins. A URL containing both
        // /feeds/<mainFeedId> and /channel/ is classified as the main feed and carries no channel
        // id.
        if (StringsKt.contains(str, "/feeds/" + tabFactory.navigator.getMainFeedId(), false)) {
            page = MainFeedPage.INSTANCE;
        } else {
            if (StringsKt.contains(str, "/feeds/smart_category", false)) {
                page = SmartCategoryPage.INSTANCE;
            } else {
                if (StringsKt.contains(str, "/playlist/favorite", false)) {
                    page = new FavoritesPage();
                } else {
                    if (StringsKt.contains(str, "/playlist/future", false)) {
                        page = FuturePlaylistPage.INSTANCE;
                    } else {
                        if (StringsKt.contains(str, "/video/history", false)) {
                            page = HistoryPage.INSTANCE;
                        } else {
                            if (StringsKt.contains(str, "/chempionat-mira-po-futbolu-2026", false)) {
                                page = ChampionshipPage.INSTANCE;
                            } else {
                                if (StringsKt.contains(str, "/channel/", false)) {
                                    // Keeps only the leading digits of the path segment.
                                    channelId = kqd.Z0(str, "/channel/");
                                    int i = 0;
                                    while (true) {
                                        if (i >= channelId.length()) {
                                            break;
                                        }
                                        if (!Character.isDigit(channelId.charAt(i))) {
                                            channelId = channelId.substring(0, i);
                                            break;
                                        }
                                        i++;
                                    }
                                    // If kqd.Z0 returns 123-news, the loop stops at index 3 and
                                    // keeps 123. An all-digit value stays whole, and a value
                                    // starting with a non-digit becomes the empty string.
                                    page = TabFactory.createTab(channelId, slug, name);
                                } else {
                                    if (StringsKt.contains(str, "/video/person/", false)) {
                                        // Person pages use the same digit trimming and the same
                                        // variable, so their id is also sent as channel_id.
                                        channelId = kqd.Z0(str, "/video/person/");
                                        int i2 = 0;
                                        while (true) {
                                            if (i2 >= channelId.length()) {
                                                break;
                                            }
                                            if (!Character.isDigit(channelId.charAt(i2))) {
                                                channelId = channelId.substring(0, i2);
                                                break;
                                            }
                                            i2++;
                                        }
                                        page = TabFactory.createTab(channelId, slug, name);
                                    } else {
                                        // A URL that matches no earlier substring and is not the
                                        // liked-videos path becomes a CategoryPage built from the
                                        // slug.
                                        page = StringsKt.contains(str, "v2/reactions/videos/liked", false) ? LikedVideosPage.INSTANCE : new CategoryPage(slug, slug, null, 28);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The page is stored in tabStore before the event is sent.
        tabFactory.tabStore.update(page);
        // channelId is still null here for every page except channel and person pages. The feed id
        // comes from the response and may itself be null.
        tabFactory.router.send(new PlaybackRequestSpec("pageview", null, null, null, slug, kqd.N0("https://videohost.example", str2), new EventParam[]{new EventParam("channel_id", channelId), new EventParam("feed_id", id)}, 28));
    }
}

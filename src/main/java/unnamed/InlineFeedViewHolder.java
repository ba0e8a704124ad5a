/*
 * List row holder that attaches an analytics list tracker to an inline feed view when the row is
 * attached, and removes its scroll listener when the row is detached. Services come lazily from
 * the Koin root scope. Created trackers are stored in the shared InlineCache, keyed by feed source
 * URL. onAttached builds a tracker once per URL and afterwards only re-adds the cached listener.
 * onDetached removes that listener and clears the load-more listener, but leaves the cache entry
 * so the next attach can reuse it.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.Lazy;
import ru.renritec.app.model.feeditems.FeedItem;
import android.view.View;
import android.view.ViewParent;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter;
import org.koin.core.context.GlobalContext;

import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.app.ui.view.feed.FeedView;
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType;
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider;
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver;
import ru.renritec.multiplatform.shared.analytics.listtracker.RecyclerViewAnalyticsScrollListenerImpl;
import ru.renritec.multiplatform.shared.analytics.listtracker.RenritecAnalyticsListTrackerUtilsKt;
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen;
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder;
import ru.renritec.analytics.core.manager.AnalyticsManager;
import kotlin.jvm.internal.Reflection;

public final class InlineFeedViewHolder extends ViewHolder2 implements KoinComponent {

    /**
     * Resolves to the item view itself. getFeedView casts it, so the view passed in must be a
     * FeedInlineView.
     */
    public final Lazy feedView;

    public final Lazy settings;

    public final Lazy sessionProvider;

    public final Lazy userState;

    public final Lazy inlineCache;

    public InlineFeedViewHolder(View view) {
        super(view);
        // The row's item view is the inline feed itself.
        feedView = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> view);
        // These SYNCHRONIZED lazies resolve each dependency at most once, on first use. settings,
        // sessionProvider and userState hold the AnalyticsManager, the AnalyticsListSourceResolver
        // and the AnalyticsScreenHolder respectively.
        settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> koinGet(AnalyticsManager.class));
        sessionProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> koinGet(AnalyticsListSourceResolver.class));
        userState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> koinGet(AnalyticsScreenHolder.class));
        // InlineCache.INSTANCE is a single object, so every holder shares the same URL-to-listener
        // map, and rows with the same URL share one listener.
        inlineCache = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> InlineCache.INSTANCE);
    }

    public final FeedInlineView getFeedView() {
        return (FeedInlineView) feedView.getValue();
    }

    private Object koinGet(Class<?> type) {
        // Looks up a definition by class in the root scope, with no qualifier and no parameters.
        return getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    @Override
    public final Koin getKoin() {
        // Always uses the global Koin context, so Koin must be started before any lazy dependency
        // is first read.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        // Each link from fragment to feed item, source and URL must be non-null, and the URL
        // non-empty; otherwise attach does nothing.
        BaseResourcePresenter data = this.fragment;
        if (data != null) {
            FeedItem item = (FeedItem) data.getFeedItem();
            if (item != null) {
                RtFeedSource source = item.getFeedSource();
                if (source != null) {
                    String url = source.getUrl();
                    if (url != null) {
                        String model = null;
                        if (url.length() <= 0) {
                            url = null;
                        }
                        if (url != null) {
                            ViewParent parent = this.itemView.getParent();
                            FeedView positionProvider;
                            // The item's index among items of the same type is known only when the
                            // parent is a FeedView; otherwise it becomes -1 further down.
                            if (parent instanceof FeedView) {
                                positionProvider = (FeedView) parent;
                            } else {
                                positionProvider = null;
                            }
                            Integer position;
                            if (positionProvider != null) {
                                position = positionProvider.getFeedItemIndexOfSameType(item);
                            } else {
                                position = null;
                            }
                            AnalyticsScreen state = ((AnalyticsScreenHolder) userState.getValue()).getCurrentScreen();
                            // The search query is passed to the tracker, in the argument named
                            // userId, only on a search-results screen; on other screens it is
                            // null.
                            String userId = state instanceof AnalyticsScreen.SearchResults ? ((AnalyticsScreen.SearchResults) state).getSearchQuery() : null;
                            // Reuse the inline feed already built for this URL.
                            RecyclerViewAnalyticsScrollListenerImpl cached = ((InlineCache) inlineCache.getValue()).entries.get(url);
                            // Returning early avoids building a second tracker, so the values
                            // computed above are used only on the first attach for this URL.
                            if (cached != null) {
                                getFeedView().addOnScrollListener(cached);
                                return;
                            }
                            // Each remaining source detail is read with null checks, and a missing
                            // part becomes null; for example, missing extra params give a null
                            // style.
                            FeedInlineView view = getFeedView();
                            RtFeedSource siteSource = item.getFeedSource();
                            String siteUrl = siteSource != null ? siteSource.getSiteUrl() : null;
                            int index = position != null ? position.intValue() : -1;
                            String userKey = ((AnalyticsScreenHolder) userState.getValue()).getCurrentScreenName();
                            AnalyticsManager appSettings = (AnalyticsManager) settings.getValue();
                            AnalyticsListItemInfoProvider analyticsListItemInfoProvider = getFeedView().getAnalyticsListItemInfoProvider();
                            AnalyticsListSourceResolver session = (AnalyticsListSourceResolver) sessionProvider.getValue();
                            RtFeedSource idSource = item.getFeedSource();
                            Integer sourceId = idSource != null ? idSource.getId() : null;
                            RtFeedSource styleSource = item.getFeedSource();
                            RtFeedExtraParams extraParams;
                            String style;
                            if (styleSource != null && (extraParams = styleSource.getExtraParams()) != null) {
                                style = extraParams.getStyle();
                            } else {
                                style = null;
                            }
                            RtFeedSource modelSource = item.getFeedSource();
                            if (modelSource != null) {
                                RtFeedContentType contentType = modelSource.getContentType();
                                if (contentType != null) {
                                    model = contentType.getModel();
                                }
                            }
                            // The tracker gets the URL, site URL, position index, screen name and
                            // resolved services, plus fixed boolean flags true and false.
                            RecyclerViewAnalyticsScrollListenerImpl created = RenritecAnalyticsListTrackerUtilsKt.attachRenritecAnalyticsListTracker(view, url, siteUrl, index, null, null, userKey, true,
                                    appSettings, analyticsListItemInfoProvider, session, sourceId, userId, null, model, style, false);
                            // A null result is not cached, so the next attach for this URL tries
                            // again.
                            if (created != null) {
                                ((InlineCache) inlineCache.getValue()).entries.put(url, created);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onDetached() {
        super.onDetached();
        // Uses the same null checks as onAttached but does not skip empty URLs.
        BaseResourcePresenter data = this.fragment;
        if (data != null) {
            FeedItem item = (FeedItem) data.getFeedItem();
            if (item != null) {
                RtFeedSource source = item.getFeedSource();
                if (source != null) {
                    String url = source.getUrl();
                    if (url != null) {
                        RecyclerViewAnalyticsScrollListenerImpl cached = ((InlineCache) inlineCache.getValue()).entries.get(url);
                        if (cached != null) {
                            getFeedView().removeOnScrollListener(cached);
                        }
                        // The load-more listener is cleared whenever the URL is non-null, even if
                        // no tracker was cached.
                        getFeedView().setLoadMoreListener(null);
                    }
                }
            }
        }
    }
}

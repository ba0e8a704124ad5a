package unnamed;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.Lazy;
import ru.renritec.app.model.feeditems.FeedItem;
import android.view.View;
import android.view.ViewParent;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.app.ui.view.feed.FeedView;
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType;
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListItemInfoProvider;

public final class InlineFeedViewHolder extends ViewHolder2 implements KoinComponent {

    public final Lazy feedView;

    public final Lazy settings;

    public final Lazy sessionProvider;

    public final Lazy userState;

    public final Lazy inlineCache;

    public InlineFeedViewHolder(View view) {
        super(view);
        feedView = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FeedViewLookup(view, (byte) 0));
        settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new HolderDependencyProvider(this, (byte) 23));
        sessionProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new HolderDependencyProvider(this, (byte) 24));
        userState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new HolderDependencyProvider(this, (byte) 25));
        inlineCache = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new HolderDependencyProvider(this, (byte) 26));
    }

    public final FeedInlineView getFeedView() {
        return (FeedInlineView) feedView.getValue();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void onAttached() {
        super.onAttached();
        BaseFragment2 data = this.fragment;
        if (data != null) {
            FeedItem item = data.item;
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
                            UserState state = ((SourceHolder) userState.getValue()).state;
                            String userId = state instanceof AuthorizedUserState ? ((AuthorizedUserState) state).getUserId() : null;
                            // Reuse the inline feed already built for this URL.
                            InlineFeedState cached = (InlineFeedState) ((InlineCache) inlineCache.getValue()).entries.get(url);
                            if (cached != null) {
                                getFeedView().bind(cached);
                                return;
                            }
                            FeedInlineView view = getFeedView();
                            RtFeedSource siteSource = item.getFeedSource();
                            String siteUrl = siteSource != null ? siteSource.getSiteUrl() : null;
                            int index = position != null ? position.intValue() : -1;
                            String userKey = ((SourceHolder) userState.getValue()).getUserKey();
                            AppSettings appSettings = (AppSettings) settings.getValue();
                            AnalyticsListItemInfoProvider analyticsListItemInfoProvider = getFeedView().getAnalyticsListItemInfoProvider();
                            SessionProvider session = (SessionProvider) sessionProvider.getValue();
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
                            InlineFeedSession created = InlineFeedSetup.attach(view, url, siteUrl, index, null, userKey, true,
                                    appSettings, analyticsListItemInfoProvider, session, sourceId, userId, model, style, 36864);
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
        BaseFragment2 data = this.fragment;
        if (data != null) {
            FeedItem item = data.item;
            if (item != null) {
                RtFeedSource source = item.getFeedSource();
                if (source != null) {
                    String url = source.getUrl();
                    if (url != null) {
                        InlineFeedState cached = (InlineFeedState) ((InlineCache) inlineCache.getValue()).entries.get(url);
                        if (cached != null) {
                            getFeedView().unbind(cached);
                        }
                        getFeedView().setLoadMoreListener(null);
                    }
                }
            }
        }
    }
}

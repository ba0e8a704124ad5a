/*
 * Binds an inline TV banner in a feed and ties listeners and background work to attach and detach,
 * taking its collaborators lazily from the global Koin context. onAttach adds the banner callback
 * and a global focus listener, starts lifecycle-scoped work and sends TRUE into attachEvents. For
 * a source with a non-empty url, it then reuses or creates a tracker kept per url in the banner
 * cache and collects the screen's uiVisibility flow. onDetach undoes the listener registrations,
 * including the cached tracker for the item's url, and calls c(null) on the lifecycle work handle.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import ru.renritec.app.ui.view.feed.FeedTvBannerInlineView;
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType;
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams;
import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class TvBannerInlineViewHolder extends BaseFeedViewHolder implements KoinComponent {

    public static final int DEFAULT_VALUE;

    public boolean hadFocus;

    public boolean waitingForFocus;

    public boolean visible;

    /**
     * Null when no lifecycle owner was found for the view, or after onDetach; replaced on every
     * onAttach.
     */
    public ErrorLoggingHandler lifecycleJob;

    /**
     * Lazy lookup of the view with id standard_banner, read through getBannerView.
     */
    public final ga7 bannerViewDelegate = ComposeHelper.bindView(this, R.id.standard_banner);

    /**
     * Added to a view tree observer on attach and removed on detach.
     */
    public final FocusListener focusListener = new FocusListener(this, (byte) 3);

    public final BannerLifecycleObserver bannerCallback = new BannerLifecycleObserver(this);

    /**
     * Receives Boolean.TRUE on every onAttach.
     */
    public final ActionHandler2 attachEvents = ChannelFactory.create(0, 2, rf1.DROP_OLDEST);

    public final ga7 eventBusDelegate;

    public final ga7 imageLoaderDelegate;

    public final ga7 sourceHolderDelegate;

    public final ga7 bannerCacheDelegate;

    public final ga7 screenStateDelegate;

    static {
        DEFAULT_VALUE = 0;
    }

    public TvBannerInlineViewHolder(View view) {
        super(view);
        // Five dependencies, each created on first getValue under synchronized lazy initialization
        // and told apart only by the byte passed to DependencyProvider.
        DependencyProvider eventBusProvider = new DependencyProvider(this, (byte) 1);
        ff7 lazyThreadSafetyMode = ff7.SYNCHRONIZED;
        this.eventBusDelegate = LazyKt.lazy(lazyThreadSafetyMode, eventBusProvider);
        this.imageLoaderDelegate = LazyKt.lazy(lazyThreadSafetyMode, new DependencyProvider(this, (byte) 2));
        this.sourceHolderDelegate = LazyKt.lazy(lazyThreadSafetyMode, new DependencyProvider(this, (byte) 3));
        this.bannerCacheDelegate = LazyKt.lazy(lazyThreadSafetyMode, new DependencyProvider(this, (byte) 4));
        this.screenStateDelegate = LazyKt.lazy(lazyThreadSafetyMode, new DependencyProvider(this, (byte) 5));
    }

    public final FeedTvBannerInlineView getBannerView() {
        return (FeedTvBannerInlineView) this.bannerViewDelegate.getValue();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Calls c(null) on the handle from the last attach, then clears it so a second detach
        // skips this step.
        cl6 job = this.lifecycleJob;
        if (job != null) {
            job.c(null);
        }
        this.lifecycleJob = null;
        getBannerView().removeListener(this.bannerCallback);
        // The observer is chosen as in onAttach: the parent's when the parent is a View, otherwise
        // this view's own.
        View view = this.a;
        ViewParent parent = view.getParent();
        View view2 = parent instanceof View ? (View) parent : null;
        ViewTreeObserver viewTreeObserver = null;
        if (view2 != null) {
            viewTreeObserver = view2.getViewTreeObserver();
        }
        if (viewTreeObserver == null) {
            viewTreeObserver = view.getViewTreeObserver();
        }
        viewTreeObserver.removeOnGlobalFocusChangeListener(this.focusListener);
        FeedBinding binding = this.binding;
        FeedItem feedItem = binding != null ? binding.item : null;
        RtFeedSource source = feedItem != null ? feedItem.getSource() : null;
        String url = source != null ? source.getUrl() : null;
        // Only the tracker cached under this item's url is unregistered; the cache entry itself
        // stays for the next attach.
        if (url != null) {
            ScrollVisibilityTracker scrollVisibilityTracker = (ScrollVisibilityTracker) ((BannerCache) this.bannerCacheDelegate.getValue()).trackers.get(url);
            if (scrollVisibilityTracker != null) {
                getBannerView().removeListener(scrollVisibilityTracker);
            }
        }
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        getBannerView().addListener(this.bannerCallback);
        View view = this.a;
        ViewParent parent = view.getParent();
        View view2 = parent instanceof View ? (View) parent : null;
        ViewTreeObserver viewTreeObserver = null;
        if (view2 != null) {
            viewTreeObserver = view2.getViewTreeObserver();
        }
        if (viewTreeObserver == null) {
            viewTreeObserver = view.getViewTreeObserver();
        }
        viewTreeObserver.addOnGlobalFocusChangeListener(this.focusListener);
        // With no lifecycle owner for the view, lifecycleJob stays null and no lifecycle-scoped
        // work is started.
        dh7 lifecycleOwner = ce2.v(view);
        this.lifecycleJob = lifecycleOwner == null ? null : uo8.Q(androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle()), null, null, new TvBannerInlineViewHolder$onAttach$1(lifecycleOwner, this, null), 3);
        this.attachEvents.send(Boolean.TRUE);
        FeedBinding binding = this.binding;
        FeedItem feedItem = binding != null ? binding.item : null;
        RtFeedSource source = feedItem != null ? feedItem.getSource() : null;
        String url = source != null ? source.getUrl() : null;
        // An empty url is treated like a missing one, so no tracker is cached under it.
        if (url != null && url.length() <= 0) {
            url = null;
        }
        if (url != null) {
            // Reuse the tracker cached for this url, or create one and cache it.
            BannerCache bannerCache = (BannerCache) this.bannerCacheDelegate.getValue();
            ScrollVisibilityTracker scrollVisibilityTracker = (ScrollVisibilityTracker) bannerCache.trackers.get(url);
            // A cached tracker is re-added as a banner listener, matching its removal in onDetach.
            if (scrollVisibilityTracker != null) {
                getBannerView().addListener(scrollVisibilityTracker);
            } else {
                FeedTvBannerInlineView bannerView = getBannerView();
                // feedItem cannot be null here, since url was read through it.
                RtFeedSource source2 = feedItem.getSource();
                String siteUrl = source2 != null ? source2.getSiteUrl() : null;
                FeedBinding currentBinding = this.binding;
                PositionInfo positionInfo = currentBinding != null ? currentBinding.positionInfo : null;
                Integer position = positionInfo != null ? positionInfo.getPosition() : null;
                // Position −1 stands for a missing binding or position.
                int mPosition = position != null ? position : -1;
                String sourceText = ((SourceHolder4) this.sourceHolderDelegate.getValue()).getSourceText();
                RtFeedSource source3 = feedItem.getSource();
                RtFeedContentType contentType = source3 != null ? source3.getContentType() : null;
                String model = contentType != null ? contentType.getModel() : null;
                RtFeedSource source4 = feedItem.getSource();
                RtFeedExtraParams extraParams = source4 != null ? source4.getExtraParams() : null;
                String style = extraParams != null ? extraParams.getStyle() : null;
                ts value = (ts) this.eventBusDelegate.getValue();
                AnalyticsItemInfoProvider analyticsProvider = getBannerView().getAnalyticsListItemInfoProvider();
                qpb value2 = (qpb) this.imageLoaderDelegate.getValue();
                RtFeedSource source5 = feedItem.getSource();
                InlineBannerTracker tracker = AnimationSpecs2.createTracker(bannerView, url, siteUrl, mPosition, null, sourceText, true, value, analyticsProvider, value2, source5 != null ? source5.getId() : null, null, model, style, 38912);
                // createTracker may return null; then nothing is cached and the next attach tries
                // to build one again.
                if (tracker != null) {
                    bannerCache.trackers.put(url, tracker);
                }
            }
            // The visibility flow is collected in the lifecycle scope with the onAttach$4 block,
            // started on each attach that has a url.
            dh7 lifecycleOwner2 = ce2.v(view);
            if (lifecycleOwner2 != null) {
                FlowKt.launchIn(FlowKt.onEach(((ScreenState3) this.screenStateDelegate.getValue()).uiVisibility, new TvBannerInlineViewHolder$onAttach$4(this, null)), androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner2.getLifecycle()));
            }
        }
    }

    @Override
    public final Koin getKoin() {
        // Supplies the process-wide Koin instance from GlobalContext.
        return GlobalContext.INSTANCE.get();
    }
}

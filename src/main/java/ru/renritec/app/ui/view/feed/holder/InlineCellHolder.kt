/*
 * Holds a cell backed by a FeedInlineView and passes the item, loading state, load-more callback
 * and appended items straight to that view. Scroll-analytics trackers are stored in a shared
 * AnalyticsScrollListenersHolder keyed by the source link, so a later attach of the same link
 * reuses the stored tracker. onAttach adds the tracker as a scroll listener and onDetach removes
 * it.
 */
package ru.renritec.app.ui.view.feed.holder

import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver
import analyticsscreen.IdentifiedAnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder as ScreenHolder
import android.view.View
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import inlinecell.InlineBinder
import ru.renritec.multiplatform.shared.analytics.listtracker.attachRenritecAnalyticsListTracker as createListTracker
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.ui.view.feed.AnalyticsScrollListenersHolder
import ru.renritec.app.ui.view.feed.FeedInlineView
import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import org.koin.core.context.GlobalContext

public class InlineCellHolder(view: View) : BaseResourceHolder(view), InlineBinder, KoinComponent {

    private val feedInlineView = view as FeedInlineView

    /**
     * These injections are lazy and resolve through getKoin, so Koin must be started before the
     * first attach uses them.
     */
    private val analyticsManager: AnalyticsManager by inject()
    private val analyticsListSourceResolver: AnalyticsListSourceResolver by inject()
    private val analyticsScreenHolder: ScreenHolder by inject()
    private val analyticsListenersHolder: AnalyticsScrollListenersHolder by inject()

    override fun bind(feedItem: InlineFeedItem) {
        feedInlineView.setFeedItem(feedItem)
    }

    /**
     * Injected fields come from the global Koin context, and GlobalContext.get throws if Koin has
     * not been started.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    fun setIsLoading(isLoading: Boolean) {
        feedInlineView.footerAdapter.setLoading(isLoading)
    }

    fun setOnLoadMoreListener(loadMoreListener: () -> Unit) {
        feedInlineView.setLoadMoreListener(loadMoreListener)
    }

    fun addItemsToEnd(items: List<FeedItem>) {
        feedInlineView.addItemsToEnd(items)
    }

    public override fun onAttach() {
        super.onAttach()

        val feedItem = presenter?.feedItem ?: return
        val feedSource = feedItem.feedSource ?: return
        // Attaching stops early when the item, its source or a non-empty link is missing, so no
        // tracker is added.
        val listSlug = feedSource.url?.takeIf { it.isNotEmpty() } ?: return
        // This is the position among same-type items in the parent FeedView; when the parent is
        // another kind of view, -1 is passed below.
        val feedViewParent: Int? = (itemView.parent as? FeedView)
            ?.getFeedItemIndexOfSameType(feedItem as FeedItem)
        val screenId = (analyticsScreenHolder.currentScreen as? IdentifiedAnalyticsScreen)?.id()
        // An existing tracker for this link is reattached rather than rebuilt, which keeps one
        // tracker per source across rebinding.
        val existTracker = analyticsListenersHolder.scrollListeners[listSlug]
        if (existTracker != null) {
            feedInlineView.addOnScrollListener(existTracker)
        } else {
            val listenerTracker = feedInlineView.createListTracker(
                listSlug,
                feedItem.feedSource?.name,
                feedViewParent ?: -1,
                null,
                null,
                analyticsScreenHolder.getCurrentScreenName(),
                true,
                analyticsManager,
                feedInlineView.analyticsListItemInfoProvider,
                analyticsListSourceResolver,
                feedItem.feedSource?.id,
                screenId,
                modelName = feedItem.feedSource?.contentType?.model,
                style = feedItem.feedSource?.extraParams?.style,
            )
            // Only a non-null tracker is cached, so if creation returns null, the next attach
            // tries again.
            if (listenerTracker != null) {
                analyticsListenersHolder.scrollListeners[listSlug] = listenerTracker
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        val feedItem = presenter?.feedItem ?: return
        val feedSource = feedItem.feedSource ?: return
        val listSlug = feedSource.url ?: return
        // The tracker is removed from this view only and stays in the shared holder, so a later
        // attach of the same link reuses it.
        val listenerTracker = analyticsListenersHolder.scrollListeners[listSlug]
        if (listenerTracker != null) {
            feedInlineView.removeOnScrollListener(listenerTracker)
        }
    }
}

/*
 * Presents the subscriptions cell: it splits the inline feed item into its child items, tells the
 * view which mode to show and routes taps to the parent or root presenter. The constructor fills
 * the managers and subItems, so both are ready before onAttachView runs. providePresenter builds
 * child presenters from the same subItems list by index.
 */
package ru.renritec.app.ui.adapter.feed.subscriptions

import org.koin.core.context.GlobalContext
import android.graphics.Rect

import javax.inject.Inject

import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.model.ResourceClickInfo

import ru.renritec.app.RtApp
import ru.renritec.app.di.AppComponent
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.model.feeditems.SubscriptionInfoFeedItem
import ru.renritec.app.network.style.CellStyleResolver
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.ui.fragment.feed.IPresenterListProvider

class SubscriptionsCellPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) : BaseResourcePresenter<SubscriptionsCellView>(feedItem, instanceState), IPresenterListProvider {

    private var subItems: List<DefaultFeedItem>

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    init {
        // The app component has no inject for this presenter: the managers come from Koin, as in
        // ProfileCellPresenter.
        authorizationManager = GlobalContext.get().get()
        analyticsManager = GlobalContext.get().get()
        authOptionsManager = GlobalContext.get().get()
        // The feed item must be an InlineFeedItem. Children that are not DefaultFeedItem are
        // dropped, so indexes in subItems can differ from those in innerFeedItems.
        val innerFeedItems = (feedItem as InlineFeedItem).innerFeedItems
        subItems = innerFeedItems.mapNotNull { it as? DefaultFeedItem }
    }

    override fun onAttachView(view: SubscriptionsCellView) {
        // Any failure here is printed and leaves the view unconfigured instead of crashing; one
        // example is a feed item that is not a SubscriptionInfoFeedItem.
        try {
            val item = feedItem as SubscriptionInfoFeedItem
            val mode = item.mode
            // An empty list of auth types makes the unauthorized layout use the login wording.
            view.setMode(mode, authOptionsManager.availableAuthTypes.isEmpty())
            if (item.mode == SubscriptionInfoFeedItem.CellMode.NORMAL) {
                view.setItems(subItems, this)

                val extraParams = item.feedSource?.extraParams
                view.setTitle(extraParams?.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A tap on the cell as a whole opens the item only in NORMAL mode; in every other mode it is
     * ignored.
     */
    override fun onClick(rect: Rect?) {
        val item = feedItem as SubscriptionInfoFeedItem
        if (item.mode == SubscriptionInfoFeedItem.CellMode.NORMAL) {
            parentPresenter?.onResourceClick(ResourceClickInfo(rect, item, item.cellStyle.name))
        }
    }

    fun onClick(rect: Rect, item: DefaultFeedItem) {
        // An unauthorized user is sent to sign-in and a failure event is logged, and the item is
        // not opened.
        if (!authorizationManager.isAuthorized()) {
            rootPresenter?.openAuth("Not authorized placeholder")
            analyticsManager.sendEvent(AEvent("SubscriptionsTappedFailure", "Not authorized"))
            return
        }
        parentPresenter?.onResourceClick(ResourceClickInfo(rect, item, item.cellStyle.name))
    }

    fun auth() {
        rootPresenter?.openAuth("Not authorized")
    }

    override fun isBlack(): Boolean = parentPresenter?.isBlack ?: false

    override fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>? {
        // The position indexes subItems directly, so it must be below its size; the child
        // presenter gets no saved state.
        return CellStyleResolver.createPresenter(subItems[position], null)
    }
}

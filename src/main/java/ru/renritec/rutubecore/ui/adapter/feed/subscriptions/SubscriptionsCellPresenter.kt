/*
 * Presents a subscriptions feed cell whose item must be both an InlineFeedItem and a
 * SubscriptionInfoFeedItem. Only the item's ResourceFeedItem children are kept. On attach, the
 * presenter tells the holder which mode to show and, in NORMAL mode, hands it that list. As a
 * nested provider it builds a child presenter per list position. Routers and analytics are
 * resolved lazily from DiContainer's Koin instance.
 */
package ru.renritec.rutubecore.ui.adapter.feed.subscriptions

import android.graphics.Rect

import di.DiContainer

import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.model.feeditems.SubscriptionInfoFeedItem
import feeditems.SubscriptionsMode

import ru.renritec.rutubecore.model.feeditems.FeedItem
import unnamed.ResourceFeedItem

import java.util.ArrayList

import ru.renritec.multiplatform.navigation.AuthRouter
import unnamed.MainRouter

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import presenterfactory.FeedPresenterFactory

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.ui.fragment.feed.NestedPresenterProvider

import stubanalytics.StubAnalytics

import ru.renritec.rutubecore.ui.adapter.feed.subscriptions.SubscriptionsCellView

internal class SubscriptionsCellPresenter(
    feedItem: FeedItem,
) : BaseResourcePresenter<SubscriptionsCellView>(feedItem), NestedPresenterProvider, KoinComponent {

    /**
     * Makes the inject delegates below resolve from DiContainer's Koin rather than a global one.
     */
    override fun getKoin(): Koin = DiContainer.koin()

    /**
     * Throws ClassCastException at construction if the item is not an InlineFeedItem. Other
     * resource types are dropped, so resources [A, x, C], with x not a ResourceFeedItem, give [A,
     * C] at positions 0 and 1.
     */
    private val subscriptionItems = (feedItem as InlineFeedItem).resources
        .filterIsInstance<ResourceFeedItem>()
        .toCollection(ArrayList())

    /**
     * Resolved on first access, typically from the holder's stub callbacks or tracking.
     */
    val analyticsTracker: StubAnalytics by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val authRouter: AuthRouter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val mainRouter: MainRouter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onAttachView(view: SubscriptionsCellView) {
        // Any exception here, including failed casts of the view or item, is printed and not
        // rethrown.
        try {
            (view as SubscriptionsCellHolder).showMode(mode = (feedItem as SubscriptionInfoFeedItem).mode)
            // Data is pushed only in NORMAL mode; the other modes show the loader or a stub
            // instead.
            if ((feedItem as SubscriptionInfoFeedItem).mode == SubscriptionsMode.NORMAL) {
                val resources = subscriptionItems
                (view as SubscriptionsCellHolder).subscriptionsBinding?.subscriptionsView?.setData(
                    resources
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(rect: Rect?) {
        // Clicks are handled only while the subscriptions list itself is shown
        if ((feedItem as InlineFeedItem as SubscriptionInfoFeedItem).mode == SubscriptionsMode.NORMAL) {
            super.onClick(rect)
        }
    }

    override fun providePresenter(position: Int): BaseResourcePresenter<*> {
        // The position indexes the filtered list, so an out-of-range value throws
        // IndexOutOfBoundsException.
        return FeedPresenterFactory.create(subscriptionItems[position])
    }

    override fun removePresenter(position: Int) {
    }
}

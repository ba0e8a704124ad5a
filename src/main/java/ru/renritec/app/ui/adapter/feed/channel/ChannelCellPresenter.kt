/*
 * Presents one channel card in a feed: it fills the card from the channel model, keeps the
 * subscribe button in sync with the subscription manager, and turns button clicks into analytics
 * events plus a subscription toggle. Collection of subscription state starts in onAttachView and
 * is cancelled in onDetachView, both sharing one coroutine scope. Clicks from an unauthorized user
 * go through an auth dialog whose success callback runs the same toggle.
 */
package ru.renritec.app.ui.adapter.feed.channel

import android.net.Uri

import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger

import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.SubscriptionsSource

import ru.renritec.app.utils.formatCount
import ru.renritec.app.utils.formatSubscriptionCount

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject


import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager

import ru.renritec.core.ResourcesProvider

import ru.renritec.app.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import authext.isAuthorized
import ru.renritec.rutubecore.manager.auth.AuthManagerImpl
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenter

import ru.renritec.rutubecore.analytics.subscriptionBtn.SubscriptionBtnLogger

import subscriptionbuttonanalytics.SubscriptionBtnLoggerImpl
import subscriptionbuttonanalytics.SubscriptionButtonEvent

import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager as SubscriptionManager


class ChannelCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<ChannelCellView>(feedItem, null), KoinComponent {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and onDetachView cancels
     * only the children, so the scope stays usable when the view is attached again.
     */
    private val presenterScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val subscriptionManager: SubscriptionManager by inject()
    internal val authorizationManager: AuthorizationManager by inject()
    private val popupNotificationManager: PopupNotificationManager by inject()
    private val mainAppAnalyticsLogger: MainAppAnalyticsLogger by inject()
    private val subscriptionBtnLogger: SubscriptionBtnLogger by inject()
    private val resourcesProvider: ResourcesProvider by inject()

    /**
     * Read lazily at click time so the query is whatever the parent feed holds then; null when the
     * parent is not a FeedPresenter.
     */
    private val searchQuery: () -> String? =
        { (parentPresenter as? FeedPresenter?)?.getSearchQuery() }

    /**
     * Empty string when the item is not a DefaultFeedItem or the channel has no uri; it is the key
     * for both lookup and toggling.
     */
    private val subscribeUrl
        get() = (feedItem as? DefaultFeedItem?)
            ?.channel()
            ?.uri()
            .orEmpty()

    private fun isSelfAccount(): Boolean {
        val channelUrl = subscribeUrl

        // With a channel uri whose last path segment is 42 and a current user id of 42, the string
        // comparison below returns true.
        val channelId = Uri.parse(channelUrl).lastPathSegment
        val userId = (authorizationManager as AuthManagerImpl).currentUser.value?.id
        return userId != null && userId.toString() == channelId
    }

    override fun onAttachView(view: ChannelCellView) {
        try {
            val channelModel = (feedItem as DefaultFeedItem).channel()
            val videoCount = channelModel.subscriptions()
            // With no root context the method returns before touching the view, leaving the card
            // unfilled.
            val context = rootPresenter?.context ?: return
            val headerTitle = formatCount(videoCount) + " " + context.getString(R.string.n_video)

            val subscribers = channelModel.subscribers()
            val footerContext = rootPresenter?.context ?: return
            // The footer is null unless the root presenter allows video info in cards, so
            // setDescription then gets no subscriber text.
            val footerTitle = formatSubscriptionCount(
                subscribers,
                footerContext
            ).takeIf { rootPresenter?.isAllowVideoInfoInCard == true }
            with(view) {
                setTitle(channelModel.title())
                setImageUrl(channelModel.avatar())
                setOfficial(channelModel.official())
                setDescription(headerTitle, footerTitle)

                // Without a channel uri the button visibility is left unchanged and no
                // subscription state is observed.
                channelModel.uri()?.let { channelUrl ->
                    if (isSelfAccount()) {
                        setSubscriptionButtonVisible(false)
                    } else {
                        setSubscriptionButtonVisible(true)
                    }

                    // Each attach starts a new collector; the previous one was cancelled on
                    // detach, so only one updates the view at a time.
                    subscriptionManager.observe(channelUrl)
                        .collectIn(presenterScope) {
                            // Re-checked on every emission because the signed-in user can change
                            // while the card is attached.
                            if (!isSelfAccount()) {
                                this@ChannelCellPresenter.view?.setSubscriptionState(it)
                            }
                        }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a failed cast of the feed item, is only printed, so the view
            // may be left partly filled.
            e.printStackTrace()
        }
    }

    override fun onDetachView(view: ChannelCellView) {
        presenterScope.coroutineContext.cancelChildren()
    }

    /**
     * A channel id of 0 is reported as null.
     */
    fun onSubscribeClick() {
        val channelId = (feedItem as? DefaultFeedItem?)
            ?.channel()
            ?.id()
            ?.toLong()
            ?.takeIf { it != 0L }

        val currentState = subscriptionManager.subscriptions
            .value
            .find { it.subscriptionUrl == subscribeUrl }
        // True when no subscription with this url exists, meaning the click is a subscribe; it
        // picks the first event label and is passed to the subscription event.
        val isSubscribed = currentState == null
        if (isSubscribed) {
            (subscriptionBtnLogger as SubscriptionBtnLoggerImpl).analyticsManager.trackEvent(
                SubscriptionButtonEvent(channelId, "podpisatsya", searchQuery())
            )
        } else {
            (subscriptionBtnLogger as SubscriptionBtnLoggerImpl).analyticsManager.trackEvent(
                SubscriptionButtonEvent(channelId, "otpisatsya", searchQuery())
            )
        }

        // The main analytics event is logged only here; after the auth dialog only the toggle
        // runs.
        if (authorizationManager.isAuthorized()) {
            mainAppAnalyticsLogger.logSubscriptionEvent(
                SubscriptionsSource.SUBSCRIPTION_FROM_SEARCH,
                channelId,
                isSubscribed
            )

            subscribe(channelId)
        } else {
            view?.openAuthDialog {
                subscribe(channelId)
            }
        }
    }

    private fun subscribe(channelId: Long?) {
        // Which callback runs depends on the state the manager toggles from; only a new
        // subscription shows the popup.
        subscriptionManager.toggleSubscription(
            subscriptionUrl = subscribeUrl,
            onSubscribed = {
                popupNotificationManager.showNotification(
                    resourcesProvider.getString(R.string.added_to_subscriptions),
                )
                subscriptionBtnLogger.onSubscribedSuccess(channelId = channelId)
            },
            onUnSubscribed = {
                subscriptionBtnLogger.onUnsubscribedSuccess(channelId = channelId)
            },
        )
    }
}

/*
 * Binds a channel header cell and handles its subscribe actions. onAttachView fills the title,
 * subscriber count, cover, avatar, subscribe button and donate button from the item's
 * channelHeader. It then collects the subscription state in a main-thread scope that onDetachView
 * cancels. onSubscribeClick works out the new state from the manager's current list, tracks it,
 * then changes the subscription or, when signed out, opens authorization. Views are reached by
 * casting to ChannelHeaderCellHolder, so only that holder works here.
 */
package ru.renritec.rutubecore.ui.adapter.feed.channelHeader

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import android.net.Uri
import android.widget.ImageView
import androidx.core.view.isVisible
import authreason.ChannelSubscribeAuthReason
import channelanalytics.ChannelAnalytics
import channelevents.ChannelSubscriptionEvent
import channelfeed.ChannelHeaderFeedItem
import coil3.load
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import ru.renritec.rutubecore.ui.adapter.feed.channelHeader.ChannelHeaderClickListener
import feedchannel.ItemModel
import formatting.formatSubscribersCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.slf4j.helpers.m
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.SubmenuSelectionHandler
import ru.renritec.player.mediasession.multiple.isAuthorized
import ru.renritec.rutubecore.ui.fragment.submenu.SubscriptionSubmenu
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import subscriptionmanager.SubscriptionManager
import ru.renritec.tv.feature.subscription.payment.SubscriptionSource
import subscriptiontracking.SubscriptionUseCase

internal class ChannelHeaderCellPresenter(
    feedItem: ChannelHeaderFeedItem,
) : BaseResourcePresenter<ChannelHeaderClickListener>(feedItem), KoinComponent {

    private val subscriptionManager: SubscriptionManager by inject()
    private val analyticsProvider: ChannelAnalytics by inject()
    private val authProvider: AuthorizationManager by inject()
    private val subscriptionUseCase: SubscriptionUseCase by inject()
    private val settingsProvider: SettingsProvider by inject()
    private val itemModel: ItemModel = feedItem.channelHeader

    /**
     * Copied once from the model when the presenter is built; nothing in this class changes it
     * afterward.
     */
    private var subscriberCount: Long? = itemModel.subscribersCount

    /**
     * With SupervisorJob, one failing collector does not cancel the others. Dispatchers.Main lets
     * collectors update views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())


    override fun onAttachView(view: ChannelHeaderClickListener) {
        view as ChannelHeaderCellHolder

        val item = itemModel
        val title = item.title
        // Icon and button visibility are only updated together with a non-null title.
        if (title != null) {
            view.binding.titleText.text = title
            view.binding.titleIcon.isVisible = item.showTitleIcon
            view.binding.titleButton.isVisible = item.showTitleButton
        }

        updateSubscriberCount()

        // Without a cover URL the cover view is left as it was. A blank URL passes null to load
        // instead of an image URL.
        item.coverUrl?.let { url ->
            with(view.binding.coverImage) {
                isVisible = true
                scaleType = ImageView.ScaleType.CENTER_CROP
                m.N(this, true)
                load(url.takeIf { it.isNotBlank() }
                    ?.let { ImageUrl.from(it) }) {
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCachePolicy(CachePolicy.ENABLED)
                    listener(object : ImageRequest.Listener {})
                }
            }
        }

        item.avatarUrl?.let { url ->
            if (view.cachedAvatarUrl != url) {
                with(view.binding.avatarImage) {
                    isVisible = true
                    scaleType = ImageView.ScaleType.FIT_XY
                    m.N(this, view.isBlackDesign())
                    load(url.takeIf { it.isNotBlank() }
                        ?.let { ImageUrl.from(it) }) {
                        memoryCachePolicy(CachePolicy.ENABLED)
                        diskCachePolicy(CachePolicy.ENABLED)
                        listener(
                            ChannelHeaderLoadListener(view, url)
                        )
                    }
                }
            }
        }

        // The subscribe button is hidden on the user's own channel
        view.binding.subscribeButton.isVisible = item.channelUrl?.let { channelUrl ->
            val channelId = Uri.parse(channelUrl).lastPathSegment
            val userId = authProvider.currentUser?.userId
            !(userId != null && userId.toString() == channelId)
        } ?: false

        val isBlockAgeApplied = item.showDonateButton
        val channelId = item.authorId
        view.binding.donateButton.setAuthorId(channelId)
        // The donate button is shown exactly when showDonateButton is true. The author id is set
        // before visibility changes.
        view.binding.donateButton.isVisible = isBlockAgeApplied

        item.channelUrl?.let {
            // Each emission sets the subscribed state and then shrinks the button, until
            // onDetachView cancels scope.
            subscriptionManager.observeSubscription(it)
                .collectIn(scope) { isSubscribe ->
                    view.binding.subscribeButton.isSubscribed = isSubscribe
                    view.binding.subscribeButton.shrinkButton()
                }
        }
    }

    override fun onDetachView(view: ChannelHeaderClickListener) {
        scope.cancel()
    }

    fun onSubscribeClick() {
        val itemModel = itemModel
        // Null when the model has no author id; that null is passed on to tracking, analytics and
        // the callbacks.
        val channelId = itemModel.authorId?.toLong()

        val subscribeChannels = subscriptionManager.subscriptions.value
        val channelSubscribe = subscribeChannels.find { it.channelUrl == itemModel.channelUrl.orEmpty() }
        // No entry for this channel URL in the current subscriptions means the click subscribes
        // (true); a match means it unsubscribes.
        val newSubscribeState = channelSubscribe == null

        subscriptionUseCase.track(
            SubscriptionSource.SUBSCRIPTION_FROM_CHANNEL,
            channelId,
            newSubscribeState
        )
        if (newSubscribeState) {
            analyticsProvider.sendEvent(ChannelSubscriptionEvent("podpisatsya", channelId))
        } else {
            analyticsProvider.sendEvent(ChannelSubscriptionEvent("otpisatsya", channelId))
        }

        // Signed-in users change the subscription directly, with two callbacks. Otherwise the auth
        // flow opens with another callback, and nothing happens if no view is attached.
        if (authProvider.isAuthorized()) {
            subscriptionManager.changeSubscription(
                itemModel.channelUrl.orEmpty(),
                itemModel.channelName,
                SubscribeCallback(this, channelId, 1),
                SubscribeCallback(this, channelId, 2)
            )
        } else {
            val view = view ?: return
            val callback = SubscribeCallback(this, channelId, 0)
            (view as ChannelHeaderCellHolder).presenter?.rootPresenter?.openAuthWithSubmenu(
                ChannelSubscribeAuthReason,
                false,
                false,
                callback
            )
        }
    }

    fun showSubmenu() {
        // Returns without a submenu when no view is attached. The submenu is anchored on the
        // subscribe button.
        val view = (view ?: return) as ChannelHeaderCellHolder
        SubscriptionSubmenu(view.binding.subscribeButton, SubmenuSelectionHandler(view, 23))
    }

    private fun updateSubscriberCount() {
        // Reads the presenter's view property, not an argument, so it writes the formatted count
        // only when both the count and that view are non-null.
        subscriberCount?.let {
            view?.let { view ->
                val formattedCount = formatSubscribersCount(
                    it,
                    settingsProvider
                )
                (view as ChannelHeaderCellHolder).binding.subscribersCountText.text = formattedCount
            }
        }
    }

}

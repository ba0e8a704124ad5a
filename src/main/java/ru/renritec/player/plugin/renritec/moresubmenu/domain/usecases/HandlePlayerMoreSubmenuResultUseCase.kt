/*
 * Turns a Serializable result from the player's "more" submenu into one of three actions: toggling
 * a channel subscription, toggling the video's watch-later state, or opening the complaint screen.
 * Every action first reports the click to the analytics tracker. A logged-in user gets an
 * immediate toggle with no popup. A guest is sent through authorization inside a coroutine on the
 * main thread. Once authorized, several checks run before the toggle is forced in the add
 * direction with a success popup.
 */
package ru.renritec.player.plugin.renritec.moresubmenu.domain.usecases

import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.renritec.common.navigation.routers.ComplaintRouter
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.plugin.renritec.live.player.RenritecPlayerLivePluginForClient
import ru.renritec.player.plugin.renritec.moresubmenu.analytics.PlayerMoreSubmenuAnalyticsTracker
import ru.renritec.player.plugin.renritec.tv.moresubmenu.R

/**
 * Implements the function type (Serializable) -> Unit, so an instance can be handed over directly
 * as the submenu's result callback.
 */
class HandlePlayerMoreSubmenuResultUseCase(
    private val player: MediaSessionPlayer,
    private val subscriptionUrl: String,
    private val authorizationManager: AuthorizationManager,
    private val authorizationRouter: TvAuthRouter,
    private val complaintRouter: ComplaintRouter,
    private val subscriptionsManager: SubscriptionsManager,
    private val favouritesManager: FavouritesManager,
    private val resourcesProvider: ResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager,
    private val playerMoreSubmenuAnalyticsTracker: PlayerMoreSubmenuAnalyticsTracker
) : (Serializable) -> Unit {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later clicks can
     * still start coroutines here.
     */
    private val pluginScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The plugin lookup runs on first use, which only the complaint path reaches. It throws
     * IllegalStateException if no RenritecPlayerLivePluginForClient is attached to the player.
     */
    private val videoLivePlugin by lazy {
        player.plugins.find { it is RenritecPlayerLivePluginForClient } as? RenritecPlayerLivePluginForClient
            ?: error("${RenritecPlayerLivePluginForClient::class.java} plugin not attached to the player")
    }

    /**
     * Enum constants are Serializable, so these values can travel as the submenu result and be
     * matched by identity in invoke.
     */
    enum class MoreMenuOrdinal {
        SUBSCRIBE,
        WATCH_LATER,
        COMPLAIN_INDIVIDUAL,
        COMPLAIN_LEGAL
    }

    /**
     * The when has no else branch, so any result other than these four constants is silently
     * ignored.
     */
    override fun invoke(result: Serializable) {
        when (result) {
            MoreMenuOrdinal.SUBSCRIBE -> {
                onSubscribeClick(subscriptionUrl)
            }

            MoreMenuOrdinal.WATCH_LATER -> {
                onWatchLaterClicked()
            }

            MoreMenuOrdinal.COMPLAIN_INDIVIDUAL -> {
                onComplaintClicked(false)
            }

            MoreMenuOrdinal.COMPLAIN_LEGAL -> {
                onComplaintClicked(true)
            }
        }
    }

    private fun onSubscribeClick(subscriptionUrl: String) {
        playerMoreSubmenuAnalyticsTracker.trackOnSubscribeClicked()
        // For a logged-in user this is a true toggle without a popup, so it unsubscribes if the
        // user is already subscribed.
        if (authorizationManager.isLoggedIn()) {
            toggleSubscription(subscriptionUrl)
        } else {
            pluginScope.launch {
                // Suspends until the authorization flow finishes and reports whether the user
                // ended up authorized.
                val value = authorizationRouter.toAuthorization(
                    sourceTitle = resourcesProvider.getString(R.string.more_submenu_enter_profile_to_subscribe),
                    sourceAnalyticsName = "podpisatsya_cherez_pleer"
                ).isAuthorized

                if (!value) {
                    return@launch
                }

                // Если пользователь владелец этого канала, то блокируем подписку
                if (authorizationManager.isOwnAccount(subscriptionUrl)) {
                    return@launch
                }

                // Ждём, пока закончится загрузка подписок
                subscriptionsManager.isSubscriptionsFetching.first { !it }

                // Если пользователь уже подписан на канал, то больше ничего не делаем
                if (subscriptionsManager.getSubscriptionStatus(subscriptionUrl).isSubscribe) {
                    return@launch
                }

                // The guards above ensure this toggle subscribes rather than unsubscribes, which
                // is why the success popup is safe to request here.
                toggleSubscription(subscriptionUrl, true)
            }
        }
    }

    private fun onWatchLaterClicked() {
        playerMoreSubmenuAnalyticsTracker.trackOnWatchLaterClicked()
        // A missing media item or video id collapses to an empty string, and both branches below
        // still use that value.
        val videoId = player.currentMediaItem?.getVideoId().orEmpty()

        if (authorizationManager.isLoggedIn()) {
            toggleWatchLater(videoId)
        } else {
            pluginScope.launch {
                val value = authorizationRouter.toAuthorization(
                    sourceTitle = resourcesProvider.getString(R.string.more_submenu_watch_later_auth_alert),
                    sourceAnalyticsName = "smotret_pozzhe_cherez_pleer"
                ).isAuthorized

                if (!value) {
                    return@launch
                }

                // Ждём, пока закончится обработка статуса избранного для видео
                favouritesManager.getVideoFavouriteIsNowProcessing(
                    videoId = videoId,
                    scope = pluginScope,
                ).first { !it }

                // Если пользователь уже добавил видео в избранное/смотреть позже, то больше ничего не делаем
                if (favouritesManager.isVideoFavourite(videoId)) {
                    return@launch
                }

                toggleWatchLater(videoId, true)
            }
        }
    }

    private fun toggleSubscription(
        subscriptionUrl: String,
        showSuccessPopup: Boolean = false,
    ) {
        // The popup is tied to the onSubscribed callback, so it appears only when the manager
        // reports a subscription and the flag is set.
        subscriptionsManager.toggleSubscription(
            subscriptionUrl = subscriptionUrl,
            onSubscribed = {
                if (showSuccessPopup) {
                    popupNotificationManager.showAlertNotification(
                        message = resourcesProvider.getString(R.string.channel_subscription_success_message)
                    )
                }
            },
        )
    }

    private fun toggleWatchLater(
        videoId: String,
        showSuccessPopup: Boolean = false,
    ) {
        favouritesManager.toggleFavourite(
            videoId = videoId,
            onSuccess = { videoAdded ->
                if (videoAdded && showSuccessPopup) {
                    popupNotificationManager.showAlertNotification(
                        message = resourcesProvider.getString(R.string.player_watch_later_success_message)
                    )
                }
            },
        )
    }

    private fun onComplaintClicked(isLegal: Boolean) {
        playerMoreSubmenuAnalyticsTracker.trackOnReportClicked()
        // Playback is paused before leaving for the complaint screen.
        player.pause()

        val videoId = player.currentMediaItem?.getVideoId()
        // The first read of videoLivePlugin runs the lazy lookup. The current live state then
        // chooses "broadcast" or "video" as the complaint type.
        val videoType = if (videoLivePlugin.getLiveState().value.isLive) "broadcast" else "video"
        // A null video id is passed to the complaint router as an empty string.
        complaintRouter.toComplaint(videoId ?: "", videoType, isLegal)
    }

    companion object
}

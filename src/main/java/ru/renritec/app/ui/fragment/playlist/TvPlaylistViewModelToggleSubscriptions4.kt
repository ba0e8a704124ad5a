/*
 * Runs the subscribe-after-login path for the playlist screen. It asks the router for
 * authorization and updates the view state from the current subscription status. If the user is
 * not yet subscribed, it waits for the subscriptions manager to finish loading, then subscribes
 * and shows a success popup.
 */
package ru.renritec.app.ui.fragment.playlist

import kotlinx.coroutines.flow.first
import ru.renritec.player.tv.tempui.timebar.timebar.PopupNotifications

internal suspend fun TvPlaylistViewModel.toggleSubscriptionsAfterAuth() {
    val result = router.toAuthorization(
        resourcesProvider.getString(ru.renritec.app.R.string.favorite_playlist_authorization_title),
        "podpisatsya_cherez_playlist"
    )
    // A declined or failed authorization returns here and leaves the view state untouched.
    if (!result.isAuthorized) {
        return
    }
    val wasSubscribed = authManager.isSubscribed(subscribeUrl)
    setViewState(
        viewState.copy(
            isSubscribeInProgress = !wasSubscribed && viewState.isSubscribeButtonVisible,
            isSubscribed = wasSubscribed
        )
    )
    if (!wasSubscribed) {
        // Suspends until the flow emits true, so the check in subscribeIfNeeded sees loaded data.
        subscriptionsManager.subscriptionsFlow()
            .first { loaded -> loaded }

        subscribeIfNeeded()
    }
}

private fun TvPlaylistViewModel.showSubscribeSuccessNotification() {
    PopupNotifications.show(
        popupNotificationManager = popupNotificationManager,
        text = resourcesProvider.getString(
            ru.renritec.app.R.string.favorite_playlist_success_subscribe_notification
        )
    )
}

private fun TvPlaylistViewModel.subscribeIfNeeded() {
    val isSubscribed = subscriptionsManager.checkSubscription(subscribeUrl).isSubscribed

    if (!isSubscribed) {
        subscriptionsManager.subscribe(
            subscribeUrl,
            onSuccess = { showSubscribeSuccessNotification() }
        )
    }
}

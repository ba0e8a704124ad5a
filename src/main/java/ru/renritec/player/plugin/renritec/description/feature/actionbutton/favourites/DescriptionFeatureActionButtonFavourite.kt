/*
 * Drives the favourites action button in a video description. initialize() stores the video id and
 * turns on one flag that serves as both the visible and the enabled state; clear() and release()
 * undo that. ActionButton() draws its icon from the favourites manager's state flow for that
 * video, and a click passes the shown favourite state to loginAndToggleFavourite(). A logged-in
 * user's favourite is toggled at once. Otherwise the auth flow runs first in the feature's
 * coroutine scope, and the toggle happens only after it succeeds. Each toggle outcome ends in a
 * popup through the two callbacks.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.favourites

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.renritec.common.rateus.RateUsTriggersMemoryDataSource
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.uikit.main.R as UIKit
import ru.renritec.uikit.main.view.button.IconTextButton

/**
 * Фича кнопки «Избранное»
 */
internal class DescriptionFeatureActionButtonFavourite(
    private val authRouter: AuthRouter,
    private val favouritesManager: FavouritesManager,
    private val resourcesProvider: ResourcesProvider,
    private val popupNotificationManager: PopupNotificationManager,
    private val authorizationManager: AuthorizationManager,
    private val analyticsTracker: AnalyticsTracker,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val rateUsTriggersDataSource: RateUsTriggersMemoryDataSource?,
) : ActionButtonFeature {

    override val featureId: String = "FeatureActionButtonFavourite"

    /**
     * Compose state, so writes from initialize() or clear() recompose ActionButton() and change
     * its remember key.
     */
    private val videoId = mutableStateOf<String?>(null)
    val currentVideoId: String? get() = videoId.value
    /**
     * The one flag behind both readOnlyLoading and readOnlyFavourite, false until initialize()
     * runs.
     */
    private val loadingFlow = MutableStateFlow(value = false)
    private val readOnlyLoading = loadingFlow.asStateFlow()
    private val readOnlyFavourite = loadingFlow.asStateFlow()
    /**
     * The getter calls observeVisible() on every read, but that always returns the same
     * readOnlyLoading flow.
     */
    override val visibleState: StateFlow<Boolean> get() = observeVisible()
    /**
     * SupervisorJob keeps one failed login coroutine from cancelling the whole scope, and Main
     * runs the auth flow and the later toggle on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        videoId.value = params.videoId
        // initialize() and clear() flip the one flag that both observeVisible() and observeEnabled()
        // return, so the button is shown and enabled exactly while a video is set.
        loadingFlow.update { true }
    }

    fun onDescriptionParamsChanged(params: DescriptionParams) {
        // DO NOTHING
    }

    override suspend fun clear() {
        videoId.value = null
        loadingFlow.update { false }
        // Cancels any login still waiting in toAuthorization(), so a login that finishes after the video
        // is cleared does not toggle the old videoId.
        scope.coroutineContext.job.cancelChildren()
    }

    fun observeEnabled(): StateFlow<Boolean> {
        return readOnlyFavourite
    }

    fun observeVisible(): StateFlow<Boolean> {
        return readOnlyLoading
    }

    /**
     * Reuses featureId, so the button and the feature share one id.
     */
    fun actionButtonId(): String = featureId

    @Composable
    override fun ActionButton(
        modifier: Modifier,
    ) {
        // Keyed on currentVideoId, so a new video id fetches a fresh flow from the favourites
        // manager; while no video is set, the fallback id is passed instead.
        val favouriteStateFlow = remember(currentVideoId) { favouritesManager.getVideoFavouriteInfoAsStateFlow(currentVideoId ?: "") }
        val favouriteState by favouriteStateFlow.collectAsState()
        // The button is disabled while the manager reports an update in progress, so no second
        // toggle can start mid-request; the filled icon means favourite and the outline icon means
        // not.
        IconTextButton(
            modifier = modifier,
            text = stringResource(id = UIKit.string.remotefavorites_button_is_favorite),
            isEnabled = !favouriteState.isUpdatingInfo,
            icon = if (favouriteState.isFavourite) {
                ru.renritec.player.plugin.renritec.renderer.R.drawable.ic_favorites
            } else {
                ru.renritec.player.plugin.renritec.renderer.R.drawable.ic_favorites_outline
            },
            onClick = { loginAndToggleFavourite(favouriteState.isFavourite) },
        )
    }

    override suspend fun release() {
        clear()
        // Cancelling after clear() ends the scope for good, so scope.launch in
        // loginAndToggleFavourite() runs nothing after release().
        scope.cancel()
    }

    fun isHighlighted(): Boolean = false

    fun isBadgeVisible(): Boolean = false

    /**
     * @param isFavourite состояние текущей кнопки
     */
    private fun loginAndToggleFavourite(isFavourite: Boolean) {
        // Does nothing until initialize() has set a video, so no click is tracked without an id.
        val videoId = currentVideoId ?: return
        // Tracked before the login check, so clicks by logged-out users count too, with the state
        // the button showed when tapped.
        analyticsTracker.trackFavouriteClick(videoId, isFavourite)

        // A logged-in user's favourite toggles at once, and the manager reports the new state or
        // the error through the callbacks below.
        if (authorizationManager.isLoggedIn()) {
            favouritesManager.toggleFavourite(
                videoId = videoId,
                onSuccess = ::onFavouriteChanged,
                onError = ::onFavouriteChangeFailed,
            )
        } else {
            // toAuthorization() suspends, so it runs in the feature scope on Main, and the toggle after
            // it reaches the callbacks on the same thread.
            scope.launch {
                // The auth source carries the video id into the login flow.
                val target = AuthRouter.AuthSource.WatchLater(videoId)

                val result = authRouter.toAuthorization(
                    source = target,
                )
                // When toAuthorization() does not succeed, nothing happens: no toggle and no popup.
                if (result.isSuccess) {
                    // Пользователь только что авторизовался
                    favouritesManager.toggleFavourite(
                        videoId = videoId,
                        onSuccess = ::onFavouriteChanged,
                        onError = ::onFavouriteChangeFailed,
                    )
                }
            }
        }
    }

    private fun onFavouriteChanged(isFavourite: Boolean) {
        // Example: a toggle that makes the video a favourite calls this with true, and the popup
        // shows the text the resources provider returns for true.
        popupNotificationManager.showNotification(resourcesProvider.getFavouriteChangedMessage(isFavourite))
    }

    private fun onFavouriteChangeFailed(error: Any) {
        // The error comes in untyped as Any and goes straight to the resources provider, which
        // picks the message.
        popupNotificationManager.showNotification(resourcesProvider.getErrorMessage(error))
    }
}

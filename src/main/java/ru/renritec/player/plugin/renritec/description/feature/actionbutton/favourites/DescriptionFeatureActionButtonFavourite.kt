package ru.renritec.player.plugin.renritec.description.feature.actionbutton.favourites

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import auth.AuthRouter
import ru.renritec.authorization.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import notifications.PopupNotificationManager
import playerfeature.ExpandedScreenFeature
import playerfeature.PanelFeature
import popups.FeaturePopup
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import theme.ThemeColors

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
import ru.renritec.player.plugin.renritec.description.core.base.ui.FeatureIconButton
import ru.renritec.player.plugin.renritec.description.core.base.ui.FullscreenIconButton
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.uikit.animation.animatedScale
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
) : ActionButtonFeature, ExpandedScreenFeature, PanelFeature {

    override val featureId: String = "FeatureActionButtonFavourite"

    private val videoId = mutableStateOf<String?>(null)
    val currentVideoId: String? get() = videoId.value
    private val loadingFlow = MutableStateFlow(value = false)
    private val readOnlyLoading = loadingFlow.asStateFlow()
    private val readOnlyFavourite = loadingFlow.asStateFlow()
    /**
     * SupervisorJob keeps one failed login coroutine from cancelling the scope, so later clicks
     * can still launch. clear() cancels only the children, and release() cancels the scope for
     * good.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override suspend fun prepare(params: DescriptionParams) {
        videoId.value = params.videoId
        // prepare() and clear() flip the one flag that both observeVisible() and observeEnabled()
        // return, so the button is shown and enabled exactly while a video is set.
        loadingFlow.update { true }
    }

    override fun onDescriptionParamsChanged(params: DescriptionParams) {
        // DO NOTHING
    }

    override suspend fun clear() {
        videoId.value = null
        loadingFlow.update { false }
        // Cancels any login still waiting in authorize(), so a login that finishes after the video
        // is cleared does not toggle the old videoId.
        scope.coroutineContext.job.cancelChildren()
    }

    override suspend fun showPopup(
        pos: String,
        chapterId: String?,
        chronicleId: String?,
        isExpanded: Boolean,
        onShown: FeaturePopup.Callback,
    ) = Unit

    override fun observeEnabled(): StateFlow<Boolean> {
        return readOnlyFavourite
    }

    override fun observeVisible(): StateFlow<Boolean> {
        return readOnlyLoading
    }

    override fun actionButtonId(): String = featureId

    @Composable
    override fun ActionButton(
        modifier: Modifier,
    ) {
        // videoId is Compose state, so reading currentVideoId here recomposes on change, and the
        // key makes a new observe() flow per video. A null id is observed as "".
        val favouriteStateFlow = remember(currentVideoId) { favouritesManager.observe(currentVideoId ?: "") }
        val favouriteState by favouriteStateFlow.collectAsState()
        // The favourite state given to onClick only goes to analytics; toggle() decides the new
        // value itself.
        IconTextButton(
            modifier = modifier,
            text = stringResource(id = UIKit.string.remotefavorites_button_is_favorite),
            isEnabled = !favouriteState.isBusy,
            icon = if (favouriteState.isFavourite) {
                ru.renritec.player.plugin.renritec.renderer.R.drawable.ic_favorites
            } else {
                ru.renritec.player.plugin.renritec.renderer.R.drawable.ic_favorites_outline
            },
            onClick = { loginAndToggleFavourite(favouriteState.isFavourite) },
        )
    }

    @Composable
    override fun FeaturePlayerPanelButton(modifier: Modifier) {
        val favouriteStateFlow = remember(currentVideoId) { favouritesManager.observe(currentVideoId ?: "") }
        val favouriteState by favouriteStateFlow.collectAsState()
        FeatureIconButton(
            modifier = modifier.animatedScale(
                isActive = favouriteState.isFavourite
            ),
            iconId = if (favouriteState.isFavourite) {
                ru.renritec.player.plugin.renritec.renderer.R.drawable.ic_favorites
            } else {
                ru.renritec.player.plugin.renritec.renderer.R.drawable.ic_favorites_outline
            },
            isEnabled = !favouriteState.isBusy,
            onClick = { loginAndToggleFavourite(favouriteState.isFavourite) },
        )
    }

    @Composable
    override fun FeatureFullscreenVerticalActionButton(modifier: Modifier) {
        val favouriteStateFlow = remember(currentVideoId) { favouritesManager.observe(currentVideoId ?: "") }
        val favouriteState by favouriteStateFlow.collectAsState()
        FullscreenIconButton(
            modifier = modifier,
            animationModifier = Modifier.animatedScale(
                isActive = favouriteState.isFavourite
            ),
            iconId = ru.renritec.player.plugin.renritec.renderer.R.drawable.ic_favorites_business,
            onClick = { loginAndToggleFavourite(favouriteState.isFavourite) },
            isEnabled = !favouriteState.isBusy,
            tint = if (favouriteState.isFavourite) ThemeColors.FavoriteIconTint else ThemeColors.NotFavoriteIconTint,
        )
    }

    override suspend fun release() {
        // clear() runs before scope.cancel(), so the state is reset first. No launch after this
        // starts a coroutine.
        clear()
        scope.cancel()
    }

    override fun isHighlighted(): Boolean = false

    override fun isBadgeVisible(): Boolean = false

    /**
     * @param isFavourite состояние текущей кнопки
     */
    private fun loginAndToggleFavourite(isFavourite: Boolean) {
        // Does nothing until prepare() has set a video, so no click is tracked without an id.
        val videoId = currentVideoId ?: return
        analyticsTracker.trackFavouriteClick(videoId, isFavourite)

        if (authorizationManager.isAuthorized(updateState = false)) {
            favouritesManager.toggle(
                taskId = videoId,
                onSuccess = ::onFavouriteChanged,
                onError = ::onFavouriteChangeFailed,
            )
        } else {
            // authorize() suspends, so it runs in the feature scope on Main, and the toggle after
            // it reaches the callbacks on the same thread.
            scope.launch {
                val target = if (playerEventsHolder.isPlayerAuthorized.value) {
                    AuthRouter.AuthRouterTarget.Add(videoId)
                } else {
                    AuthRouter.AuthRouterTarget.Remove(videoId)
                }

                val result = authRouter.authorize(
                    target = target,
                    showDialog = true,
                )
                // When authorize() does not succeed, nothing happens: no toggle and no popup.
                if (result.isSuccess()) {
                    // Пользователь только что авторизовался
                    favouritesManager.toggle(
                        taskId = videoId,
                        onSuccess = ::onFavouriteChanged,
                        onError = ::onFavouriteChangeFailed,
                    )
                }
            }
        }
    }

    /**
     * Shows the message for the new state that toggle() reports, not for the state at click time.
     */
    private fun onFavouriteChanged(isFavourite: Boolean) {
        popupNotificationManager.show(resourcesProvider.getFavouriteChangedMessage(isFavourite))
    }

    /**
     * Every toggle failure, both right away and after login, ends up as a popup.
     */
    private fun onFavouriteChangeFailed(error: Throwable) {
        popupNotificationManager.show(resourcesProvider.getErrorMessage(error))
    }
}

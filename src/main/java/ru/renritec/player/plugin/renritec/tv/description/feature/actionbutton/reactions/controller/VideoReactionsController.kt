/*
 * Connects a shared reactions store to a TV like/dislike button. init starts collectors on a
 * main-thread scope for store state, store side effects and app user changes, and turns store
 * state into the view state that callers read through observeViewState. onReactionClicked either
 * dispatches a reaction update at once or, for a logged-out user, stores it as a pending action
 * and opens authorization. Clicks do nothing until init has set the video id. clear cancels every
 * collector but leaves the scope able to launch again for a later init.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.controller

import android.view.Gravity

import dev.icerock.moko.resources.StringResource

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.navigation.routers.TvAuthRouter
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreAction
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreEffect
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreState
import ru.renritec.multiplatform.shared.video.utils.hitsToString
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.R
import ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.analytics.ReactionsButtonAnalyticsTracker

internal class VideoReactionsController(
    private val authRouter: TvAuthRouter,
    private val reactionsStore: VideoReactionsStore,
    private val resourcesProvider: ResourcesProvider,
    private val authorizationManager: AuthorizationManager,
    private val popupNotificationManager: PopupNotificationManager,
    private val playlistStore: PlaylistStore,
    private val analyticsManager: AnalyticsManager,
    private val eventsHolder: RenritecPlayerEventsHolder
) {

    /**
     * Built on first access from the analytics manager, the playlist store and the events holder.
     */
    val playerReactionsAnalyticsTracker: ReactionsButtonAnalyticsTracker by lazy {
        ReactionsButtonAnalyticsTracker(
            analyticsManager,
            playlistStore,
            eventsHolder
        )
    }

    // Failures of launched jobs are silently ignored
    private val scope = CoroutineScope(
        Dispatchers.Main.immediate + SupervisorJob() + CoroutineExceptionHandler { _, _ ->
        }
    )
    /**
     * Set by init and null before it, so onReactionClicked ignores clicks until init has run.
     */
    private var videoId: String? = null
    /**
     * Read once at construction; onReactionClicked checks its current value for the loading flag.
     */
    private val reactionsStateFlow: StateFlow<VideoReactionsStoreState> = reactionsStore.observeState()

    /**
     * Holds the running authorization flow, so a repeated logged-out click cancels the earlier
     * flow before starting a new one.
     */
    private var authJob: Job? = null

    /**
     * Holds a default VideoReactionsViewState until the first store state has been mapped.
     */
    private val viewStateFlow = MutableStateFlow(
        VideoReactionsViewState()
    )

    /**
     * Each call adds new collectors without stopping earlier ones, so call clear before calling
     * init again on the same instance.
     */
    fun init(videoId: String) {
        this.videoId = videoId

        // One Init action with no-op callbacks serves both the first load and every reload after a
        // user change.
        val action = VideoReactionsStoreAction.Init(videoId, {}, {})

        reactionsStore.dispatch(action)
        // Reloads the store for the same video each time the app user changes.
        authorizationManager.onAppUserChanged.onEach {
            reactionsStore.dispatch(action)
        }.launchIn(scope)

        reactionsStateFlow.map(
            ::mapToViewState
        ).onEach {
            // Because this is a StateFlow, a mapped state equal to the current one does not reach
            // observers again.
            viewStateFlow.emit(it)
        }.launchIn(scope)

        // Narrows the side-effect stream to reaction effects before they are turned into
        // notifications.
        reactionsStore.observeSideEffect().filterIsInstance<VideoReactionsStoreEffect>()
            .onEach { handleVideoReactionsEffects(it) }
            .launchIn(scope)
    }

    fun observeViewState(): StateFlow<VideoReactionsViewState> {
        return viewStateFlow.asStateFlow()
    }

    /**
     * isLikeSelected true maps to POSITIVE and false maps to NEGATIVE; onFinish is only invoked on
     * the logged-out path.
     */
    fun onReactionClicked(isLikeSelected: Boolean, onFinish: () -> Unit) {
        val videoId = videoId
        if (videoId != null) {
            val reaction =
                if (isLikeSelected) UserReactionToVideo.POSITIVE else UserReactionToVideo.NEGATIVE

            // A logged-out click is not applied now; it is wrapped with isAfterAuth = true and
            // stored in the store as the pending action.
            if (!authorizationManager.isLoggedIn()) {
                val action = VideoReactionsStoreAction.UpdateUserReaction(
                    reaction,
                    videoId,
                    isAfterAuth = true
                )

                reactionsStore.dispatch(VideoReactionsStoreAction.SetPendingAction(action))
                authJob?.cancel()
                authJob = scope.launch {
                    val result = authRouter.toAuthorization(
                        resourcesProvider.getString(
                            StringResource(R.string.feature_action_button_reactions_authorization_title)
                        ),
                        "emodji"
                    )
                    // onFinish runs in both branches, but only a failed or cancelled authorization
                    // clears the pending action; after a successful login it stays in the store.
                    if (result.isAuthorized) {
                        onFinish()
                    } else {
                        reactionsStore.dispatch(VideoReactionsStoreAction.SetPendingAction(null))
                        onFinish()
                    }
                }

            } else if (!reactionsStateFlow.value.loading) {

                val action = VideoReactionsStoreAction.UpdateUserReaction(
                    reaction,
                    videoId
                )

                reactionsStore.dispatch(action)

            }
        }
    }

    fun clear() {
        // Cancels only the child jobs; the SupervisorJob stays active, so the scope can still
        // launch later.
        scope.coroutineContext.job.cancelChildren()
    }

    private fun handleVideoReactionsEffects(effect: VideoReactionsStoreEffect) {

        // Combines both flags so every popup is anchored to the bottom-end corner.
        val gravityBottomEnd = Gravity.END or Gravity.BOTTOM

        when (effect) {

            is VideoReactionsStoreEffect.Error -> {
                // Errors use showNotification, while the two liked-list effects use
                // showAlertNotification.
                popupNotificationManager.showNotification(
                    resourcesProvider.getString(StringResource(R.string.feature_action_button_reactions_error_set)),
                    gravityBottomEnd
                )
            }

            is VideoReactionsStoreEffect.TvReactionNotificationVideoAdded -> {
                popupNotificationManager.showAlertNotification(
                    resourcesProvider.getString(StringResource(R.string.feature_action_button_reactions_video_added_to_liked)),
                    gravity = gravityBottomEnd
                )
            }

            is VideoReactionsStoreEffect.TvReactionNotificationVideoRemoved -> {
                popupNotificationManager.showAlertNotification(
                    resourcesProvider.getString(StringResource(R.string.feature_action_button_reactions_video_removed_from_liked)),
                    gravity = gravityBottomEnd
                )
            }

            is VideoReactionsStoreEffect.DislikeSelected -> Unit
        }
    }

    /**
     * A positiveCount of 0 or less gives empty text and 1500 gives hitsToString(1500L); negative
     * counts are never shown, only the two selection flags.
     */
    private fun mapToViewState(reactionsStoreState: VideoReactionsStoreState): VideoReactionsViewState {
        val positiveReactionText = reactionsStoreState.positiveCount.takeIf { it > 0 }
            ?.let { hitsToString(it.toLong()) }
            .orEmpty()
        val positiveReactionSelected = reactionsStoreState.isPositiveReactionSelected
        val negativeReactionSelected = reactionsStoreState.isNegativeReactionSelected
        return VideoReactionsViewState(
            isLikeSelected = positiveReactionSelected,
            isDislikeSelected = negativeReactionSelected,
            formattedLikesCount = positiveReactionText
        )
    }
}

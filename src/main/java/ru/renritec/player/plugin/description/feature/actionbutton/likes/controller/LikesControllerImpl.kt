/*
 * Bridges a likes store to UI state for one video. init dispatches the store's Init action,
 * re-dispatches it on every app-user change, maps store state into a formatted count plus reaction
 * status, and turns store error effects into popup messages. A reaction click picks the default
 * positive or negative emoji id, records analytics, and either dispatches SetLike at once or first
 * sends a logged-out user to authorization, dispatching only if they come back authorized. init
 * must run before onReactionClicked, and clear stops the collectors that init started.
 */
package ru.renritec.player.plugin.description.feature.actionbutton.likes.controller

import ru.renritec.multiplatform.navigation.AuthRouter

import ru.renritec.rutubecore.utils.formatCount

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager

import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.resources.MR.strings.reaction_error_delete as deleteLikeErrorMessage
import ru.renritec.multiplatform.core.resources.MR.strings.reaction_error_set as reactionErrorMessage

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.likes.exceptions.LikeException
import ru.renritec.multiplatform.shared.video.likes.store.LikesStore
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreAction
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreAction.SetLike as LikesAction
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreEffect
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreState
import ru.renritec.multiplatform.shared.video.likes.store.reactionStatus
import ru.renritec.player.plugin.description.feature.actionbutton.likes.analytics.LikesButtonAnalyticsTracker

internal class LikesControllerImpl(
    private val authRouter: AuthRouter,
    private val likesStore: LikesStore,
    private val resourcesProvider: ResourcesProvider,
    private val authorizationManager: AuthorizationManager,
    private val popupNotificationManager: PopupNotificationManager,
    private val analyticsTracker: LikesButtonAnalyticsTracker,
) : LikesController {

    /**
     * Set by init; while it is null, onReactionClicked returns without doing anything.
     */
    private var currentVideoId: String? = null
    /**
     * SupervisorJob keeps one failed collector from cancelling the others, and the handler
     * discards the failure instead of rethrowing it.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + CoroutineErrorHandler())

    /**
     * Read both as a flow in init and through its current value in onReactionClicked, so clicks
     * act on the latest store snapshot.
     */
    private val storeState = likesStore.observeState()
    private val mutableState = MutableStateFlow(LikesState())

    override val state: StateFlow<LikesState> = mutableState.asStateFlow()

    override fun init(videoId: String) {
        currentVideoId = videoId
        likesStore.dispatch(LikesStoreAction.Init(videoId))
        // Reload the likes whenever the authorization state changes
        authorizationManager.onAppUserChanged.onEach {
            likesStore.dispatch(LikesStoreAction.Init(videoId))
        }.launchIn(scope)
        // A count of zero or below becomes an empty string; only a positive count, such as 1500,
        // is passed to formatCount.
        storeState
            .map { state: LikesStoreState ->
                val likesCount = state.positiveCount
                    .takeIf { it.toLong() > 0 }
                    ?.toLong()
                    ?.let { formatCount(it) }
                    .orEmpty()

                LikesState(
                    likesCount = likesCount,
                    reactionStatus = state.reactionStatus,
                )
            }
            .onEach { mutableState.emit(it) }
            .launchIn(scope)
        likesStore.observeSideEffect()
            .filterIsInstance<LikesStoreEffect.Error>()
            .onEach { resolveErrors(it) }
            .launchIn(scope)
    }

    override fun onReactionClicked(isLike: Boolean) {
        val videoId = currentVideoId ?: return
        analyticsTracker.trackReactionClick(isLike)
        // The same emoji id is used for the analytics event and the dispatched action; a missing
        // id shows the generic reaction error and nothing is dispatched.
        val emojiId = if (isLike) storeState.value.defaultPositiveId else storeState.value.defaultNegativeId
        if (emojiId == null) {
            popupNotificationManager.showNotification(resourcesProvider.getString(reactionErrorMessage))
        } else {
            // A logged-out click is tracked twice: once as unauthorized here, and again as
            // authorized if login succeeds.
            if (!authorizationManager.isLoggedIn()) {
                analyticsTracker.trackReaction(
                    prevState = storeState.value,
                    action = LikesAction(videoId = videoId, emojiId = emojiId),
                    isAuthorized = false,
                )
                // toAuthorization suspends until the user returns, so it runs in the scope; clear
                // cancels it, and then no reaction is dispatched.
                scope.launch {
                    when (val result = authRouter.toAuthorization(null, true, false)) {
                        is AuthRouter.AuthResult.Result -> {
                            // A result that is not authorized, or WithoutResult, ends the click
                            // with no dispatch and no further analytics.
                            if (result.isAuthorized) {
                                analyticsTracker.trackReaction(
                                    prevState = storeState.value,
                                    action = LikesAction(videoId = videoId, emojiId = emojiId),
                                    isAuthorized = true,
                                )
                                likesStore.dispatch(
                                    LikesAction(
                                        videoId = videoId,
                                        emojiId = emojiId,
                                    ),
                                )
                            }
                        }

                        AuthRouter.AuthResult.WithoutResult -> Unit
                    }
                }
            } else if (!storeState.value.loading) {
                analyticsTracker.trackReaction(
                    prevState = storeState.value,
                    action = LikesAction(videoId = videoId, emojiId = emojiId),
                    isAuthorized = true,
                )
                likesStore.dispatch(
                    LikesAction(
                        videoId = videoId,
                        emojiId = emojiId,
                    ),
                )
            }
        }
    }

    override fun clear() {
        // Cancels only the children, so the scope's job stays active and a later init can launch
        // new collectors.
        scope.coroutineContext.job.cancelChildren()
    }

    // Ignores uncaught coroutine failures so they do not crash the app
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Failures are dropped without logging or a user message.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
    }

    private fun resolveErrors(error: LikesStoreEffect.Error) {
        // Only a DeleteLikeFailedException gets the delete-specific message; every other exception
        // shows the generic reaction error.
        val errorStringRes = when (error.exception) {
            is LikeException.DeleteLikeFailedException -> deleteLikeErrorMessage
            else -> reactionErrorMessage
        }
        popupNotificationManager.showNotification(resourcesProvider.getString(errorStringRes))
    }
}

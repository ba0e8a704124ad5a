package ru.renritec.player.plugin.description.feature.actionbutton.likes.controller

import auth.AuthRouter

import formatting.formatCount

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

import notifications.PopupNotificationManager

import ru.renritec.core.ResourcesProvider
import resources.deleteLikeErrorMessage
import resources.reactionErrorMessage

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.likes.exceptions.LikeException
import ru.renritec.multiplatform.shared.video.likes.store.LikesStore
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreAction
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreAction.LikesAction
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreEffect
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreState
import ru.renritec.player.plugin.description.feature.actionbutton.likes.analytics.LikesButtonAnalyticsTracker

internal class LikesControllerImpl(
    private val authRouter: AuthRouter,
    private val likesStore: LikesStore,
    private val resourcesProvider: ResourcesProvider,
    private val authorizationManager: AuthorizationManager,
    private val popupNotificationManager: PopupNotificationManager,
    private val analyticsTracker: LikesButtonAnalyticsTracker,
) : LikesController {

    private var currentVideoId: String? = null
    /**
     * Main.immediate runs collectors without redispatch when already on main. SupervisorJob keeps
     * one failed collector from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + CoroutineErrorHandler())

    private val storeState = likesStore.state
    private val mutableState = MutableStateFlow(LikesState())

    override val state: StateFlow<LikesState> = mutableState.asStateFlow()

    override fun init(videoId: String) {
        currentVideoId = videoId
        likesStore.dispatch(LikesStoreAction.LoadLikes(videoId))
        // Reload the likes whenever the authorization state changes
        authorizationManager.observeAuthorizationState(false).onEach {
            likesStore.dispatch(LikesStoreAction.LoadLikes(videoId))
        }.launchIn(scope)
        // Counts of zero or less become an empty string, so the button shows no number; positive
        // counts are formatted with formatCount.
        storeState
            .map { state: LikesStoreState ->
                val likesCount = state.likesCount
                    .takeIf { it.toLong() > 0 }
                    ?.toLong()
                    ?.formatCount()
                    .orEmpty()

                LikesState(
                    likesCount = likesCount,
                    reactionStatus = state.reactionStatus,
                    likeAnimationsEnabled = state.likeAnimationsEnabled,
                )
            }
            .onEach { mutableState.emit(it) }
            .launchIn(scope)
        likesStore.effects()
            .filterIsInstance<LikesStoreEffect.Error>()
            .onEach { resolveErrors(it) }
            .launchIn(scope)
    }

    override fun onReactionClicked(isLike: Boolean) {
        // Taps before init has set a video id are ignored.
        val videoId = currentVideoId ?: return
        analyticsTracker.trackReactionClick(isLike)
        val emojiId = if (isLike) storeState.value.likeEmojiId else storeState.value.dislikeEmojiId
        // A reaction with no emoji id cannot be sent, so the generic reaction error is shown
        // instead.
        if (emojiId == null) {
            popupNotificationManager.show(resourcesProvider.getString(reactionErrorMessage))
        } else {
            if (!authorizationManager.isAuthorized()) {
                // Unauthorized taps are tracked as unauthorized before login. After a successful
                // login the same reaction is tracked again as authorized.
                analyticsTracker.trackReaction(
                    likesState = storeState.value,
                    action = LikesAction(videoId = videoId, emojiId = emojiId),
                    authorized = false,
                )
                scope.launch {
                    // Login suspends, so it runs in the scope. The reaction is sent only if login
                    // finished authorized; a cancelled or unauthorized result sends nothing.
                    when (val result = authRouter.toAuthorization(AuthRouter.Source.Reaction(videoId), true, false)) {
                        is AuthRouter.Result.Finished -> {
                            if (result.isAuthorized) {
                                analyticsTracker.trackReaction(
                                    likesState = storeState.value,
                                    action = LikesAction(videoId = videoId, emojiId = emojiId),
                                    authorized = true,
                                )
                                likesStore.dispatch(
                                    LikesAction(
                                        videoId = videoId,
                                        emojiId = emojiId,
                                    ),
                                )
                            }
                        }

                        is AuthRouter.Result.Cancelled -> Unit
                    }
                }
            } else if (!storeState.value.isReactionInProgress) {
                // Only reached when the user is authorized and no reaction is in flight. A tap
                // during a pending reaction is dropped with no analytics and no dispatch.
                analyticsTracker.trackReaction(
                    likesState = storeState.value,
                    action = LikesAction(videoId = videoId, emojiId = emojiId),
                    authorized = true,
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
        // Only the children are cancelled, so the scope stays usable for a later init. This also
        // cancels a pending login flow.
        scope.coroutineContext.job.cancelChildren()
    }

    // Ignores uncaught coroutine failures so they do not crash the app
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
    }

    private fun resolveErrors(error: LikesStoreEffect.Error) {
        // Only a failed like deletion gets its own message; every other failure uses the generic
        // one.
        val errorStringRes = when (error.exception) {
            is LikeException.DeleteLikeFailedException -> deleteLikeErrorMessage
            else -> reactionErrorMessage
        }
        popupNotificationManager.show(resourcesProvider.getString(errorStringRes))
    }
}

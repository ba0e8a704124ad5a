/*
 * Turns reaction actions for a short video into the shown like and dislike state, server requests,
 * analytics and an authorization flow. Actions enter through consume, which runs each one on a
 * single-threaded coroutine scope and drops new actions while the processing flag is set. For
 * authorized users, the state changes at once and the reaction is then sent to the repository; if
 * the request fails, the state is rolled back and a Highlight or Clear event is emitted. For
 * unauthorized users, the reaction is stored as a pending action, analytics are sent and
 * authorization is opened, and the pending action is removed if authorization does not succeed.
 */
package ru.renritec.player.plugin.description.feature.actionbutton.reactions.v2.controller

import actionconsumer.ActionConsumer
import ru.renritec.authorization.AuthorizationManager
import authrouter.AuthRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pendingaction.PendingActionStore
import reactions.ReactionAction
import reactions.ReactionEvent
import reactions.ReactionState
import ru.renritec.analytics.core.ContentType
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.player.plugin.description.feature.actionbutton.reactions.analytics.ReactionAnalyticsEvent
import ru.renritec.player.plugin.description.feature.actionbutton.reactions.analytics.ReactionsButtonAnalyticsTracker
import ru.renritec.player.plugin.renritec.description.core.base.action.UnauthorizedAction
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import videoreactions.VideoReactionsRepository

internal class ShortsReactionControllerImpl(
    private val repository: VideoReactionsRepository,
    private val authManager: AuthorizationManager,
    private val authRouter: AuthRouter,
    private val playerEvents: RenritecPlayerEventsHolder,
    private val analytics: ReactionsButtonAnalyticsTracker,
) : ShortsReactionController, ActionConsumer {

    /**
     * Referenced directly rather than constructed, so pending actions live in this shared store
     * and not in each controller instance.
     */
    private val pendingAction = PendingActionStore

    /**
     * Parallelism is limited to one, so launched handlers and their reads and writes of processing
     * and mutableState never run on two threads at once, though they can still interleave at
     * suspension points.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    /**
     * Starts with a zero count and neither reaction set until a StateChanged action supplies real
     * values.
     */
    private val mutableState = MutableStateFlow(ReactionState(0L, false, false))

    override val state: StateFlow<ReactionState> = mutableState.asStateFlow()

    /**
     * No replay or buffer is set, so an event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<ReactionEvent>()

    override val event: SharedFlow<ReactionEvent> = mutableEvents.asSharedFlow()

    override fun getPendingAction(): Pair<String, UnauthorizedAction> {
        return pendingAction.get()
    }

    override fun clearPendingAction() {
        pendingAction.clear()
    }

    // Не даёт обрабатывать новые действия, пока текущее не завершено
    private var processing = false

    /**
     * Non-reaction actions are ignored, and a reaction action that arrives while another is being
     * handled is dropped, not queued.
     */
    override fun consume(action: Any) {
        if (action !is ReactionAction) return
        if (processing) {
            return
        }
        scope.launch {
            // Checked again inside the coroutine because several launches can be queued before the
            // first one sets the flag.
            if (processing) return@launch
            processing = true
            when (action) {
                is ReactionAction.StateChanged -> {
                    // Replaces the whole state with the one carried by the action, without any
                    // server call.
                    mutableState.update { action.state }
                    processing = false
                }

                is ReactionAction.SetReaction -> onSetReaction(action)
            }
        }
    }

    /**
     * Authorized users go straight to setReaction; otherwise the reaction is parked until after
     * login and the shown state is left unchanged.
     */
    private suspend fun onSetReaction(action: ReactionAction.SetReaction) {

        if (authManager.isAuthorized(false)) {
            // Авторизованный пользователь
            setReaction(action)
            processing = false
        } else {
            // Пользователь не авторизован: ставим лайк или дизлайк в ожидание и открываем авторизацию
            val videoId = when (action) {
                is ReactionAction.SetReaction.Like -> action.videoId.also {
                    storePendingAction(it, UnauthorizedAction.LIkE)
                }

                is ReactionAction.SetReaction.Dislike -> action.videoId.also {
                    storePendingAction(it, UnauthorizedAction.DISLIKE)
                }
            }
            // Отправка события аналитики нажатия на лайк или дизлайк
            val nextState = computeNextState(mutableState.value, action)
            val contentType = ContentType.SHORTS
            // Only the first matching branch sends. For example, with a like shown and a Dislike
            // pressed, nextState has liked false and disliked true, so only Unlike is reported.
            when {
                state.value.liked && !nextState.liked -> analytics.analyticsManager.sendEvent(
                    ReactionAnalyticsEvent.Unlike(
                        videoId,
                        contentType
                    )
                )

                !state.value.liked && nextState.liked -> analytics.analyticsManager.sendEvent(
                    ReactionAnalyticsEvent.Like(
                        videoId,
                        contentType
                    )
                )

                state.value.disliked && !nextState.disliked -> analytics.analyticsManager.sendEvent(
                    ReactionAnalyticsEvent.Undislike(
                        videoId,
                        contentType
                    )
                )

                !state.value.disliked && nextState.disliked -> analytics.analyticsManager.sendEvent(
                    ReactionAnalyticsEvent.Dislike(
                        videoId,
                        contentType
                    )
                )
            }
            // Открываем авторизацию
            val target = AuthRouter.AuthRouterTarget.Reaction(videoId)
            // Suspends until the authorization flow returns a result.
            val result = authRouter.openAuthorization(target, true)
            // Если пользователь не авторизовался, то убираем эти действия из ожидания
            if (result.isSuccess) {
                // ratedReaction is the button the user pressed, and assignedReaction is the
                // reaction already shown before the press.
                val ratedReaction = if (action is ReactionAction.SetReaction.Dislike) {
                    UserReactionToVideo.NEGATIVE
                } else {
                    UserReactionToVideo.POSITIVE
                }
                val assignedReaction = with(mutableState.value) {
                    when {
                        disliked -> UserReactionToVideo.NEGATIVE
                        liked -> UserReactionToVideo.POSITIVE
                        else -> UserReactionToVideo.ABSENCE
                    }
                }
                analytics.trackReaction(
                    assignedReaction,
                    ratedReaction,
                    videoId,
                    unauthorizedRating = true
                )
            } else {
                // Removes the reaction stored above so it is not applied later.
                clearPendingAction()
            }
            processing = false
        }
    }

    /**
     * Pressing the active reaction clears it, and pressing the other one switches to it. For
     * example, from count 5 with a like, Dislike gives count 4 with disliked set, and Like gives
     * count 4 with nothing set; from count 5 with nothing set, Like gives count 6 with liked set.
     */
    private fun computeNextState(
        oldState: ReactionState,
        action: ReactionAction.SetReaction
    ): ReactionState {
        val willAddLike = !oldState.liked && action is ReactionAction.SetReaction.Like
        val willAddDislike = !oldState.disliked && action is ReactionAction.SetReaction.Dislike
        // The count only follows likes; adding or removing a dislike never changes it.
        val newCounter = oldState.count + if (willAddLike) {
            1
        } else if (oldState.liked) {
            -1
        } else {
            0
        }
        return ReactionState(newCounter, willAddLike, willAddDislike)
    }

    private suspend fun setReaction(action: ReactionAction.SetReaction) {
        val oldState = mutableState.value
        val newState = computeNextState(oldState, action)
        // The new state is shown before the request, so the button reacts without waiting for the
        // network.
        mutableState.update { newState }
        // The new state stays visible for 250 ms before the request goes out.
        delay(250)
        val (reaction, videoId) = when (action) {
            is ReactionAction.SetReaction.Like -> {
                UserReactionToVideo.POSITIVE to action.videoId
            }

            is ReactionAction.SetReaction.Dislike -> {
                UserReactionToVideo.NEGATIVE to action.videoId
            }
        }
        // The player Dislike event is sent only when a dislike is newly added, not when an
        // existing one is removed.
        if (reaction == UserReactionToVideo.NEGATIVE && oldState.disliked.not()) {
            playerEvents.send(PlayerEvent.Dislike)
        }
        val result = repository.sendReaction(reaction, videoId = videoId)
        if (result.isSuccess) {
            mutableEvents.emit(ReactionEvent.Success)
            processing = false
        } else {
            // Restores the state from before the press. After another 250 ms, it emits Highlight
            // if the user had tried to remove an active reaction, or Clear otherwise.
            mutableState.update { oldState }
            delay(250)
            val event = if (
                (action is ReactionAction.SetReaction.Like && oldState.liked)
                || (action is ReactionAction.SetReaction.Dislike && oldState.disliked)
            ) {
                ReactionEvent.Highlight
            } else {
                ReactionEvent.Clear
            }
            mutableEvents.emit(event)
            processing = false
        }
    }

    private fun storePendingAction(videoId: String, action: UnauthorizedAction) {
        // Overwrites any earlier pending action, so only the latest unauthorized reaction is kept.
        pendingAction.pendingActionFlow.update { videoId to action }
    }
}

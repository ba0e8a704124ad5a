/*
 * Holds the reaction state of one video (the user's reaction, a positive count, flags and a
 * deferred action) and changes it only through dispatch, which maps each ReactionsAction to a new
 * ProcessorManager and stores it. Repository calls run in coroutines on the Main dispatcher and
 * feed their results back by dispatching further actions: InitStore leads to CountsUpdated, and
 * UserReactionChange leads to ReactionChanged on success or MicToggle on failure. One-shot UI
 * signals go out on the effects flow and PreloadLooper values on the event flow. The like tooltip
 * is raised for a first like and lowered after five seconds or on CloseClick.
 */
package ru.renritec.multiplatform.shared.video.reactions.store

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payload.ReactionsPayload
import ru.renritec.multiplatform.shared.video.reactions.api.VideoReactionsRepository
import ru.renritec.multiplatform.shared.video.reactions.datasourse.LikeTooltipStorage as LikeToolTipStorage
import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.player.plugin.description.feature.actionbutton.reactions.controller.ReactionsControllerData

internal class VideoReactionsStoreInternal(
    private val videoReactionsRepository: VideoReactionsRepository,
    private val authorizationManager: AuthorizationManager,
    private val likeToolTipStorage: LikeToolTipStorage,
    private val changeReactionsManager: ChangeReactionsManager,
) : VideoReactionsStore, CoroutineScope {
    /**
     * Every bare launch in this class runs here on Main, because coroutineContext below forwards
     * to this scope; only the tooltip timer picks its own dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override val coroutineContext
        get() = this.scope.coroutineContext

    private val mutableState = MutableStateFlow(
        ProcessorManager(null, UserReactionToVideo.ABSENCE, 0, false, false, false, null)
    )
    override val state: StateFlow<ProcessorManager>
        get() = mutableState.asStateFlow()

    private val mutableEffects = MutableSharedFlow<VideoReactionsEffect>()
    override val effects: Flow<VideoReactionsEffect>
        get() = mutableEffects.asSharedFlow()

    /**
     * Both shared flows have no replay or buffer, so an emit with no collector drops the value,
     * and with collectors it suspends until they take it; that is why emits are wrapped in launch
     * inside dispatch.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    override val event: SharedFlow<Any> = mutableEvents.asSharedFlow()

    /**
     * Checked inside the UserReactionChange coroutine and cleared by InitStore; while true, a
     * change becomes a MicToggle failure instead of a server call.
     */
    private var isBlocked = false
    private var tooltipJob: Job? = null

    /**
     * Reducer: newState is computed from the single snapshot read on the next line, and side
     * effects are only launched, so the returned state never waits on them.
     */
    override fun dispatch(action: ReactionsAction) {
        val state = mutableState.value
        val newState = when (action) {
            // Инициализация состояния и загрузка реакций пользователя и счётчика
            is ReactionsAction.InitStore -> {
                isBlocked = false
                launch {
                    initStore(
                        videoId = action.videoId,
                        payload = action.payload,
                        data = action.data,
                    )
                }
                // Starts from the blank state so counts from a previous video do not leak, but
                // carries over pendingAction so a deferred action survives re-initialisation.
                ProcessorManager(null, UserReactionToVideo.ABSENCE, 0, false, false, false, null).copy(
                    videoId = action.videoId,
                    isEnabled = true,
                    pendingAction = state.pendingAction,
                )
            }

            // Основной метод установки реакций
            is ReactionsAction.UserReactionChange -> {
                // The coroutine reuses the snapshot taken at dispatch time, so updateUserReaction
                // compares against the reaction shown when the action arrived.
                launch {
                    if (isBlocked) {
                        val errorAction = ReactionsAction.MicToggle(
                            error = VideoReactionsException.SetUserReactionFailed()
                        )
                        dispatch(errorAction)
                    } else {
                        updateUserReaction(state, action)
                    }
                }
                state.copy(
                    isEnabled = !isBlocked,
                )
            }

            // Устанавливаем тип реакции
            is ReactionsAction.ReactionChanged -> {
                val typeReaction = action.current
                val prevType = action.previous
                // Repeating the same reaction toggles it off, e.g. POSITIVE after POSITIVE gives
                // ABSENCE.
                val target = if (typeReaction != prevType) typeReaction else UserReactionToVideo.ABSENCE
                // Count delta, e.g. ABSENCE to POSITIVE is +1, POSITIVE to POSITIVE (unlike) is
                // -1, POSITIVE to NEGATIVE is -1, NEGATIVE to NEGATIVE is 0, with count 10
                // becoming 11, 9, 9 and 10.
                val additionalCounter = when {
                    prevType == typeReaction && typeReaction == UserReactionToVideo.POSITIVE -> -1
                    prevType != typeReaction && typeReaction == UserReactionToVideo.POSITIVE -> 1
                    prevType == UserReactionToVideo.POSITIVE && typeReaction == UserReactionToVideo.NEGATIVE -> -1
                    else -> 0
                }
                // The effect fires only on entering NEGATIVE, not on toggling an existing NEGATIVE
                // off.
                if (typeReaction == UserReactionToVideo.NEGATIVE && prevType != UserReactionToVideo.NEGATIVE) {
                    launch { mutableEffects.emit(VideoReactionsEffect.ErrorState) }
                }
                launch {
                    // Flags reflect the requested reaction, not target, so an unlike still sends
                    // positive = true.
                    mutableEvents.emit(
                        PreloadLooper(
                            positive = typeReaction == UserReactionToVideo.POSITIVE,
                            negative = typeReaction == UserReactionToVideo.NEGATIVE,
                        )
                    )
                }
                state.copy(
                    userReaction = target,
                    count = state.count + additionalCounter,
                    isEnabled = false,
                    isReactionUpdating = false
                )
            }

            // Обновление реакции пользователя и счётчика
            is ReactionsAction.CountsUpdated -> {
                state.copy(
                    userReaction = action.userReaction,
                    count = action.count,
                    isEnabled = false,
                )
            }
            // Обработка ошибки установки или отмены реакции
            is ReactionsAction.MicToggle -> {
                launch {
                    mutableEffects.emit(VideoReactionsEffect.RecognizingState(action.error))
                }
                // Rolls back the optimistic change when the error carries the earlier reaction:
                // after ABSENCE to POSITIVE moved 10 to 11, a set failure restores ABSENCE and 11
                // - 1 = 10; a cancel failure adds one back instead.
                when (val error = action.error) {
                    is VideoReactionsException.SetUserReactionFailed -> {
                        val userReaction = error.userReaction
                        if (userReaction != null) {
                            state.copy(
                                userReaction = userReaction,
                                count = state.count - 1,
                                isEnabled = false,
                            )
                        } else {
                            state.copy(
                                isEnabled = false
                            )
                        }
                    }
                    is VideoReactionsException.CancelUserReactionFailed -> {
                        val userReaction = error.userReaction
                        if (userReaction != null) {
                            state.copy(
                                userReaction = userReaction,
                                count = state.count + 1,
                                isEnabled = false,
                            )
                        } else {
                            state.copy(
                                isEnabled = false
                            )
                        }
                    }
                    else -> {
                        state.copy(
                            isEnabled = false,
                        )
                    }
                }
            }

            // Сохранение отложенного действия
            is ReactionsAction.Pending -> {
                state.copy(pendingAction = action.action)
            }

            // Выполнение отложенного действия
            is ReactionsAction.FlushPending -> {
                val pending = state.pendingAction
                // The nested dispatch runs and stores its own state before this branch returns;
                // the copy below is built from the outer snapshot.
                if (pending != null) dispatch(pending)
                state.copy(pendingAction = null)
            }

            is ReactionsAction.CloseClick -> {
                tooltipJob?.cancel()
                tooltipJob = null
                state.copy(
                    isLikeTooltipVisible = false
                )
            }
        }
        // oldValue is compared but not used to build newState, so the loop always ends with
        // newState stored, replacing anything written since the snapshot.
        do {
            val oldValue = mutableState.value
        } while (!mutableState.compareAndSet(oldValue, newState))
    }

    /**
     * Both requests run in parallel within coroutineScope, which waits for both; the state changes
     * only if both Results succeed, otherwise it keeps the blank InitStore state.
     */
    private suspend fun initStore(videoId: String, payload: ReactionsPayload, data: ReactionsControllerData) {
        coroutineScope {
            val deferredUserReaction = async { videoReactionsRepository.getUserReaction(videoId) }
            val deferredPositiveReactionsCount = async { videoReactionsRepository.getPositiveReactionsCount(videoId) }
            val userReaction = deferredUserReaction.await().getOrNull()
            val count = deferredPositiveReactionsCount.await().getOrNull()
            if (userReaction != null && count != null) {
                dispatch(ReactionsAction.CountsUpdated(userReaction = userReaction, count = count))
            }
        }
    }

    /**
     * A user action updates the state before the server call and rolls it back on failure; any
     * other action touches the state only after the server confirms.
     */
    private suspend fun updateUserReaction(state: ProcessorManager, action: ReactionsAction.UserReactionChange) {
        val isNeedToCheck = action.isUserAction
        // Re-sending the current reaction as a user action does nothing, so the toggle-off branch
        // of ReactionChanged is reached only through the non-user path.
        if (isNeedToCheck && state.userReaction == action.userReaction) {
            return
        }
        if (isNeedToCheck) {
            // обновляем реакцию в состоянии до ответа сервера
            dispatch(ReactionsAction.ReactionChanged(action.userReaction, state.userReaction))
            showLikeTooltipIfNeed(action.userReaction, state.userReaction)
        }
        val result = videoReactionsRepository.setUserReaction(action.userReaction, action.videoId)
        result.onSuccess {
            // Called for both paths, with the requested and the earlier reaction.
            changeReactionsManager.onReactionChanged(action.videoId, action.userReaction, state.userReaction)
            if (!isNeedToCheck) {
                // обновляем реакцию в состоянии после ответа сервера
                dispatch(ReactionsAction.ReactionChanged(action.userReaction, state.userReaction))
                showLikeTooltipIfNeed(action.userReaction, state.userReaction)
                handleReactionSuccess(action, state.userReaction)
            }
        }.onFailure {
            // Equal reactions mean the request was a removal, so it becomes a cancel failure; the
            // earlier reaction is attached for rollback only when the state was changed in
            // advance.
            val error = if (action.userReaction == state.userReaction) {
                VideoReactionsException.CancelUserReactionFailed(userReaction = if(isNeedToCheck) state.userReaction else null)
            } else {
                VideoReactionsException.SetUserReactionFailed(userReaction = if(isNeedToCheck) state.userReaction else null)
            }
            dispatch(ReactionsAction.MicToggle(error = error))
            val positivePreviously = state.userReaction == UserReactionToVideo.POSITIVE
            val negativePreviously = state.userReaction == UserReactionToVideo.NEGATIVE
            // Waits 300 ms after the failure effect before the event restores flags matching the
            // earlier reaction.
            delay(300)
            mutableEvents.emit(PreloadLooper(positive = positivePreviously, negative = negativePreviously))
        }
    }

    /**
     * Reached only on the non-user success path; userReaction is the earlier reaction, so a new
     * like reports PermissionState and onLikeAdded, while leaving POSITIVE for any reaction
     * reports ReactionRemoved and onLikeRemoved.
     */
    private suspend fun handleReactionSuccess(action: ReactionsAction.UserReactionChange, userReaction: UserReactionToVideo) {
        if (userReaction != UserReactionToVideo.POSITIVE && action.userReaction == UserReactionToVideo.POSITIVE) {
            mutableEffects.emit(VideoReactionsEffect.PermissionState)
            changeReactionsManager.onLikeAdded(action.videoId)
        } else if (userReaction == UserReactionToVideo.POSITIVE) {
            mutableEffects.emit(VideoReactionsEffect.ReactionRemoved)
            changeReactionsManager.onLikeRemoved(action.videoId)
        }
    }

    /**
     * Shows the tooltip only for an authorised user, only while the storage flag is unset, and
     * only for a move from a non-positive reaction to POSITIVE.
     */
    private fun showLikeTooltipIfNeed(reaction: UserReactionToVideo, previousUserReaction: UserReactionToVideo) {
        if (!authorizationManager.isAuthorized(false))
            return
        if (likeToolTipStorage.isLikeTooltipShown)
            return
        if (reaction != UserReactionToVideo.POSITIVE || previousUserReaction == UserReactionToVideo.POSITIVE)
            return
        // Unlike the loop in dispatch, this retries with a copy of the latest value, so only the
        // visibility flag changes.
        do {
            val oldValue = mutableState.value
        } while (!mutableState.compareAndSet(oldValue, oldValue.copy(isLikeTooltipVisible = true)))
        // The storage flag is set at once so later likes skip the tooltip; after 5000 ms the flag
        // in state is cleared unless CloseClick cancelled this job. An earlier job is replaced
        // here, not cancelled.
        tooltipJob = launch(Dispatchers.IO) {
            likeToolTipStorage.isLikeTooltipShown = true
            delay(5000)
            do {
                val oldValue = mutableState.value
            } while (!mutableState.compareAndSet(oldValue, oldValue.copy(isLikeTooltipVisible = false)))
        }
    }
}

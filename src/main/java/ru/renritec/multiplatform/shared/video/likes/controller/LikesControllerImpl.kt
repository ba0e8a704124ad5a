/*
 * Turns a likes store into a UI view state and one-shot effects, and sends the user's like and
 * dislike clicks back to the store. Each store state is copied into the local LikesState, and
 * every setState then emits a SelectedItem and a LikesViewState from a coroutine. Store side
 * effects open the emoji popup, raise error messages, or run a click that was held back while the
 * user was logged out. Reaction clicks wait 300 ms, so only the last click in a burst is
 * dispatched. Changes in login state either re-initialise the store for the current video or clear
 * the chosen emoji.
 */
package ru.renritec.multiplatform.shared.video.likes.controller

import dev.icerock.moko.resources.StringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.video.likes.analytics.ReactionEventLogger
import ru.renritec.multiplatform.shared.video.likes.exceptions.LikeException
import ru.renritec.multiplatform.shared.video.likes.store.LikesStore
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreAction
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreEffect
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreState

internal class LikesControllerImpl(
    private val scope: CoroutineScope,
    private val likesStore: LikesStore,
    private val resourcesProvider: ResourcesProvider,
    private val reactionEventLogger: ReactionEventLogger,
    private val authorizationManager: AuthorizationManager,
): LikesController {

    private var inited = false
    /**
     * Holds a click made while logged out. A later logged-out click replaces it, and it runs once
     * when the store reports Inited.
     */
    private var isPendingToggleLikes: (() -> Unit)? = null

    private var videoId: String? = null
    /**
     * Local copy of the store data plus popup and animation flags; emojiId -1 means no reaction is
     * chosen.
     */
    private var state: LikesState = LikesState()

    private val viewStateFlow = MutableStateFlow(
        LikesViewState()
    )
    private val effectFlow = MutableSharedFlow<LikesEffect>()

    /**
     * Starts as Unknown, carrying the count of an empty LikesState.
     */
    private val selectedItemFlow = MutableStateFlow<SelectedItem>(
        SelectedItem.Unknown(state.getCount())
    )

    init {
        likesStore.observeState().onEach {
            mapStoreStateToLikesState(it)
        }.launchIn(scope)
        likesStore.observeSideEffect().onEach {
            onGetSideEffect(it)
        }.launchIn(scope)
        // drop(1) skips the current login value, so only later changes act; the map and distinct
        // step let only real switches between logged in and logged out through. Logging in
        // re-inits the store when a videoId is set, and logging out clears the chosen emoji to -1.
        authorizationManager.authorizationState.drop(1)
            .map { authState -> authState is AuthorizationState.Authorized }
            .distinctUntilChangedBy { it }
            .onEach {
                if(it) {
                    videoId?.let { id -> likesStore.dispatch(LikesStoreAction.Init(id)) }
                } else {
                    setState(
                        state.copy(emojiId = -1)
                    )
                }
            }.launchIn(scope)
    }

    /**
     * The field is set at once, but the emits run later in a coroutine. getNewSelectedItem reads
     * the field at that time, which may already be newer than value, while the view state is built
     * from value.
     */
    private fun setState(value: LikesState) {
        state = value
        scope.launch {
            selectedItemFlow.emit(getNewSelectedItem())
            viewStateFlow.emit(mapToViewState(value))
        }
    }

    private fun getNewSelectedItem(): SelectedItem {
       // Example: if emojiId 5 is in positiveEmojis the result is Like(count); if 5 is in neither
       // list, or is -1, the result is Unknown(count).
       return if(state.emojiId != -1) {
           if(state.positiveEmojis.any { it.id == state.emojiId }) {
               SelectedItem.Like(state.getCount())
           } else if (state.negativeEmojis.any { it.id == state.emojiId }) {
               SelectedItem.Dislike(state.getCount())
           } else {
               SelectedItem.Unknown(state.getCount())
           }
       } else {
           SelectedItem.Unknown(state.getCount())
       }
    }

    private var reactionClickJob: Job? = null

    /**
     * When logged out, the auth prompt is emitted and the click is saved with isAuthorized false.
     * That false value reaches reactionClickAction even if the click is replayed after login.
     */
    fun onReactionClicked(id: String?, info: ClickInfo) {
        val isAuthorized = authorizationManager.isLoggedIn()
        if(!isAuthorized) {
            scope.launch {
                effectFlow.emit(LikesEffect.ShowAuthorization(videoId))
            }
            isPendingToggleLikes = {
                reactionClickAction(id, info, isAuthorized)
            }
        } else {
            reactionClickAction(id, info, isAuthorized)
        }
    }

    private fun reactionClickAction(
        id: String?,
        info: ClickInfo,
        isAuthorized: Boolean
    ) {
        // Cancelling the previous job makes this a debounce: a new click within 300 ms replaces
        // the earlier one before it dispatches.
        reactionClickJob?.cancel()
        reactionClickJob = scope.launch {
            delay(300L)
            if (id == null) {
                sendError(MR.strings.reaction_error_set)
            } else {
                when (info) {
                    is ClickInfo.Default -> {
                        val hasPositive =
                            state.positiveEmojis.any { it.id == state.emojiId }
                        // Example: with a negative emoji selected, a like click sends the default
                        // like id, or -1 if there is none. With a positive emoji selected, a like
                        // click sends the same emojiId again and leaves the result to the store.
                        val newEmojiId =
                            if (info.isLike && (!hasPositive || state.emojiId == -1)) {
                                state.getDefaultLike()?.id ?: -1
                            } else if (!info.isLike && (hasPositive || state.emojiId == -1)) {
                                state.getDefaultDislike()?.id ?: -1
                            } else {
                                state.emojiId
                            }
                        likesStore.dispatch(LikesStoreAction.SetLike(newEmojiId, id))
                    }

                    is ClickInfo.Extended -> {
                        likesStore.dispatch(LikesStoreAction.SetLike(info.emojiId, id))
                    }
                }
            }
            // The analytics call runs only for clicks that were first made while logged out.
            if(!isAuthorized) {
                reactionEventLogger.onInteractWithReactions(
                    videoId = id.toString(),
                    info = info,
                    state = state,
                    isAuthorized = isAuthorized
                )
            }
        }
    }

    private fun mapToViewState(likesState: LikesState): LikesViewState {
        val likeCount = likesState.getCount()
        // The old images are kept when updateImages is false and inited is set; otherwise they are
        // rebuilt from likesState.
        val likeImage =
            if (!likesState.updateImages && inited) viewStateFlow.value.likeImage else likesState.getLikeImage()
        val dislikeImage =
            if (!likesState.updateImages && inited) viewStateFlow.value.dislikeImage else likesState.getDislikeImage()
        val result = LikesViewState(
            isLike = likesState.popupPositive,
            emojiList = likesState.getEmojiList(),
            popupVisible = likesState.popupVisible,
            counter = likeCount,
            likeImage = likeImage,
            dislikeImage = dislikeImage,
            interactionBlocked = likesState.loading,
            animationDelayLike = likesState.animationDelayLike,
            animationDelayDislike = likesState.animationDelayDislike,
            updateAnimationLike = likesState.updateAnimationLike,
            updateAnimationDislike = likesState.updateAnimationDislike
        )
        // Clearing the flag goes through setState, so it causes one more emission with
        // updateImages false.
        if (likesState.updateImages) {
            setState(
                state.copy(
                    updateImages = false
                )
            )
        }
        return result
    }

    private fun onGetSideEffect(effect: LikesStoreEffect) {
        if (effect is LikesStoreEffect.Error) {
            // A failed delete shows the delete message; any other store error shows the set
            // message.
            sendError(if (effect.exception is LikeException.DeleteLikeFailedException) MR.strings.reaction_error_delete else MR.strings.reaction_error_set)
        } else if (effect is LikesStoreEffect.ShowEmojiChooser) {
            setState(
                state.copy(
                    popupVisible = true,
                    popupPositive = effect.isLike
                )
            )
        } else if (effect == LikesStoreEffect.Inited) {
            // The pending click runs only after the store signals Inited, so it works on loaded
            // data; it is cleared so it runs just once.
            isPendingToggleLikes?.invoke()
            isPendingToggleLikes = null
        }
    }

    private fun mapStoreStateToLikesState(likesStoreState: LikesStoreState) {
        val hasDefLike = state.emojiId == -1
        val hasPositive = state.positiveEmojis.any { it.id == state.emojiId }
        val hasNegative = state.negativeEmojis.any { it.id == state.emojiId }
        val hasNewDefLike = likesStoreState.emojiId == -1
        val hasNewPositive = likesStoreState.positiveEmojis.any { it.id == likesStoreState.emojiId }
        val hasNewNegative = likesStoreState.negativeEmojis.any { it.id == likesStoreState.emojiId }
        // Each flag compares the old selection with the new one, as none, positive or negative.
        // Example: old -1 and a new positive id sets updateLike only; positive to negative sets
        // both flags. Neither flag is set unless inited is true.
        val updateLike =
            inited && (hasDefLike && hasNewPositive || hasPositive && hasNewDefLike || hasPositive && hasNewPositive && state.emojiId != likesStoreState.emojiId || hasPositive && hasNewNegative || hasNegative && hasNewPositive)
        val updateDislike =
            inited && (hasDefLike && hasNewNegative || hasNegative && hasNewDefLike || hasNegative && hasNewNegative && state.emojiId != likesStoreState.emojiId || hasPositive && hasNewNegative || hasNegative && hasNewPositive)

        setState(
            state.copy(
                emojiId = likesStoreState.emojiId,
                positiveCount = likesStoreState.positiveCount,
                positiveEmojis = likesStoreState.positiveEmojis,
                negativeEmojis = likesStoreState.negativeEmojis,
                defaultPositiveId = likesStoreState.defaultPositiveId,
                defaultNegativeId = likesStoreState.defaultNegativeId,
                loading = likesStoreState.loading,
                updateAnimationLike = updateLike,
                updateAnimationDislike = updateDislike,
                animationDelayLike = if (hasNewPositive) 0L else 100L,
                animationDelayDislike = if (hasNewPositive) 100L else 0L
            )
        )
    }

    /**
     * The string is resolved inside the coroutine, and the message is sent as a ShowError effect.
     */
    private fun sendError(res: StringResource) {
        scope.launch {
            effectFlow.emit(
                LikesEffect.ShowError(
                    msg = resourcesProvider.getString(res)
                )
            )
        }
    }

    companion object { }

}

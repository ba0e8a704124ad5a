/*
 * Holds the like and emoji state of one video and turns actions into new states, in the style of a
 * unidirectional store. dispatch computes the next state synchronously from the current one and
 * launches coroutines on the main dispatcher for repository work. Those coroutines report back by
 * calling dispatch again with Inited, SetLikeSuccess or Error. One-off events (the emoji chooser,
 * errors and the end of loading) go out through a separate effect flow instead of the state.
 * SetLike and LoadEmojiList rely on what Init loads, and they are blocked when any Init request
 * failed.
 */
package ru.renritec.multiplatform.shared.video.likes.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.likes.api.LikesRepository
import ru.renritec.multiplatform.shared.video.likes.exceptions.LikeException
import ru.renritec.multiplatform.shared.video.likes.mapper.PlatformStateMapper
import kotlin.coroutines.CoroutineContext

internal class LikesStoreInternal(
    private val likesRepository: LikesRepository,
    private val platformStateMapper: PlatformStateMapper?
) : LikesStore, CoroutineScope {

    // true, если хотя бы один запрос при инициализации завершился ошибкой
    private var hasFailedRequestsInInit: Boolean = false
    /**
     * The CoroutineScope factory adds a Job, so every launch in dispatch shares one parent. The
     * async calls in initStore inherit this main dispatcher too, so the flag and the state are
     * written from coroutines on it.
     */
    private val delegate = CoroutineScope(Dispatchers.Main)
    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    private val stateFlow =
        MutableStateFlow(initialState())

    /**
     * There is no replay or buffer, so emit suspends until current collectors take the effect. An
     * effect emitted while nobody collects is lost.
     */
    private val effect = MutableSharedFlow<LikesStoreEffect>()

    override fun observeState() = stateFlow.asStateFlow()

    override fun observeSideEffect(): Flow<LikesStoreEffect> = effect.asSharedFlow()

    override fun dispatch(action: LikesStoreAction) {
        // Every branch derives from this snapshot. Launched coroutines also capture it, so they
        // see the state from before this action rather than what is later stored.
        val prevState = stateFlow.value

        val newState = when (action) {
            is LikesStoreAction.Init -> {
                hasFailedRequestsInInit = false
                launch { initStore(action.videoId) }
                // The state is rebuilt from scratch, not copied, so emoji lists and counts from a
                // previously loaded video are dropped while loading.
                initialState().copy(loading = true)
            }

            is LikesStoreAction.Inited -> {
                prevState.copy(
                    emojiId = action.emojiId,
                    positiveCount = action.positiveCount,
                    negativeCount = action.negativeCount,
                    positiveEmojis = action.positiveEmojis,
                    negativeEmojis = action.negativeEmojis,
                    defaultPositiveId = action.defaultPositiveId,
                    defaultNegativeId = action.defaultNegativeId,
                    loading = false
                )
            }

            is LikesStoreAction.SetLike -> {
                launch {
                    // The flag is read when the coroutine runs, which is on the main dispatcher
                    // after dispatch has returned.
                    if (hasFailedRequestsInInit) {
                        dispatch(LikesStoreAction.Error(LikeException.SetLikeFailedException()))
                    } else updateLikes(prevState, action)
                }
                // loading is raised only when a request will actually be sent. In the blocked case
                // it stays false, and the Error action keeps it false.
                prevState.copy(
                    loading = !hasFailedRequestsInInit
                )
            }

            is LikesStoreAction.SetLikeSuccess -> {
                getStateWithUpdatedCount(prevState, action.newEmojiId, action.prevEmojiId)
            }

            is LikesStoreAction.LoadEmojiList -> {
                launch {
                    if (hasFailedRequestsInInit) {
                        dispatch(LikesStoreAction.Error(LikeException.SetLikeFailedException()))
                    } else {
                        val effect = LikesStoreEffect.ShowEmojiChooser(
                            isLike = action.isLike,
                            emojiList = if (action.isLike) {
                                // The list comes from the snapshot state, so it is empty if Inited
                                // has not arrived or the emoji request failed.
                                prevState.positiveEmojis
                            } else {
                                prevState.negativeEmojis
                            }
                        )
                        this@LikesStoreInternal.effect.emit(effect)
                    }
                }

                prevState
            }

            is LikesStoreAction.Error -> {
                launch {
                    effect.emit(LikesStoreEffect.Error(action.exception))
                }
                prevState.copy(loading = false)
            }
        }

        // The check skips storing and mapping when nothing changed. When a mapper is present, its
        // output is what gets stored and becomes prevState for the next action.
        if (prevState != newState) {
            stateFlow.value = platformStateMapper?.map(newState) ?: newState
        }

        // This is emitted in a separate coroutine after stateFlow holds the loaded data, so a
        // collector reacting to Inited can read the new state.
        if (action is LikesStoreAction.Inited) {
            launch {
                effect.emit(LikesStoreEffect.Inited)
            }
        }
    }

    private suspend fun initStore(videoId: String) {
        coroutineScope {
            // The three requests run concurrently. Each returns a Result, so a failure shows up as
            // a value rather than cancelling the siblings.
            val likeDeferred = async { likesRepository.getLike(videoId) }
            val emojiListDeferred = async { likesRepository.getEmojiList() }
            val statsDeferred = async { likesRepository.getLikesStats(videoId) }
            val initedState = LikesStoreAction.Inited(
                emojiId = -1,
                positiveCount = 0L,
                negativeCount = 0L,
                positiveEmojis = emptyList(),
                negativeEmojis = emptyList(),
                defaultPositiveId = null,
                defaultNegativeId = null
            )
            val likeResult = likeDeferred.await()
            val emojiListResult = emojiListDeferred.await()
            val statsResult = statsDeferred.await()
            // Each field falls back on its own. For example, if stats failed but the like
            // succeeded with emoji 5, the result is emojiId 5 with both counts at 0.
            val newState = initedState.copy(
                emojiId = likeResult.getOrNull()?.emojiId
                    ?: initedState.emojiId,
                positiveCount = statsResult.getOrNull()?.positive
                    ?: initedState.positiveCount,
                negativeCount = statsResult.getOrNull()?.negative
                    ?: initedState.negativeCount,
                positiveEmojis = emojiListResult.getOrNull()?.positive ?: emptyList(),
                negativeEmojis = emojiListResult.getOrNull()?.negative ?: emptyList(),
                defaultPositiveId = emojiListResult.getOrNull()?.defaultPositiveId,
                defaultNegativeId = emojiListResult.getOrNull()?.defaultNegativeId,
            )

            val likeFailed = likeResult.exceptionOrNull()

            // A NotAuthorized failure on the like request does not block the store: the user keeps
            // stats and emoji lists, and emojiId stays -1.
            if (likeFailed !is LikeException.NotAuthorized && likeFailed != null) {
                hasFailedRequestsInInit = true
            }

            val emojiListFailed = emojiListResult.exceptionOrNull()
            if (emojiListFailed != null) {
                hasFailedRequestsInInit = true
            }

            val statsFailed = statsResult.exceptionOrNull()
            if (statsFailed != null) {
                hasFailedRequestsInInit = true
            }

            // Inited is dispatched even after failures, so loading always ends. The flag set above
            // decides whether later taps are allowed.
            dispatch(newState)
        }
    }

    private suspend fun updateLikes(prevState: LikesStoreState, action: LikesStoreAction.SetLike) {
        // There are three paths. If no emoji was chosen (-1), set the like. If a different emoji
        // was chosen, delete the old one and then set the new one. If the same emoji was tapped
        // again, delete it.
        if (action.emojiId != prevState.emojiId) {
            if (prevState.emojiId == -1) {
                val setLikeResult = likesRepository.setLike(action.emojiId, action.videoId)
                if (setLikeResult.isSuccess) {
                    dispatch(
                        LikesStoreAction.SetLikeSuccess(
                            action.emojiId,
                            prevState.emojiId
                        )
                    )
                }
                if (setLikeResult.exceptionOrNull() != null) {
                    dispatch(LikesStoreAction.Error(LikeException.SetLikeFailedException()))
                }
                return
            }
            // The delete must succeed before the new like is set. On failure the method stops, and
            // setLike is not called.
            val deleteLikeResult = likesRepository.deleteLike(action.videoId)
            if (deleteLikeResult.isFailure) {
                dispatch(LikesStoreAction.Error(LikeException.SetLikeFailedException()))
                return
            }
            // поставить лайк
            val setLikeResult = likesRepository.setLike(action.emojiId, action.videoId)
            if (setLikeResult.isSuccess) {
                dispatch(LikesStoreAction.SetLikeSuccess(action.emojiId, prevState.emojiId))
            }
            if (setLikeResult.exceptionOrNull() != null) {
                dispatch(LikesStoreAction.Error(LikeException.SetLikeFailedException()))
            }
        } else {
            val result = likesRepository.deleteLike(action.videoId)
            if (result.isSuccess) {
                // Passing the same id as new and previous makes getStateWithUpdatedCount clear
                // emojiId back to -1.
                dispatch(LikesStoreAction.SetLikeSuccess(action.emojiId, prevState.emojiId))
            }
            if (result.exceptionOrNull() != null) {
                dispatch(LikesStoreAction.Error(LikeException.DeleteLikeFailedException()))
            }
        }
    }

    private fun getStateWithUpdatedCount(
        state: LikesStoreState,
        newEmojiId: Int,
        prevEmojiId: Int
    ): LikesStoreState {
        // Positivity is judged only by membership in positiveEmojis. Any id not in that list,
        // including -1, counts as not positive.
        val isNewPositive = state.positiveEmojis.any { it.id == newEmojiId }
        val isPrevPositive = state.positiveEmojis.any { it.id == prevEmojiId }

        val updatedCount = when {
            // Example: positiveCount 10, and positive emoji 3 is tapped again, so the call is (3,
            // 3). The count becomes 9 and emojiId becomes -1.
            isNewPositive && isPrevPositive && newEmojiId == prevEmojiId -> {
                // удалили лайк перетапом
                state.positiveCount - 1
            }

            // Example: prev -1 and new positive emoji 3 gives 10 + 1 = 11 and emojiId 3. A switch
            // from a negative emoji to a positive one also lands here.
            isNewPositive && !isPrevPositive -> {
                // Поставили лайк с нуля
                state.positiveCount + 1
            }

            // This covers two positive emojis that differ, and any pair where neither id is
            // positive. A repeated tap on a negative emoji also lands here, so positiveCount is
            // unchanged.
            isNewPositive || !isPrevPositive -> {
                // Поменяли один лайк на другой или дизлайк на дизлайк
                state.positiveCount
            }

            else -> {
                // Поменяли лайк на дизлайк
                state.positiveCount - 1
            }
        }

        return state.copy(
            emojiId = if (newEmojiId != prevEmojiId) newEmojiId else -1,
            positiveCount = updatedCount,
            negativeCount = state.negativeCount,
            loading = false
        )
    }

    /**
     * emojiId -1 marks "no emoji chosen". updateLikes and getStateWithUpdatedCount both rely on
     * that value.
     */
    private fun initialState() = LikesStoreState(
        emojiId = -1,
        positiveCount = 0L,
        negativeCount = 0L,
        positiveEmojis = emptyList(),
        negativeEmojis = emptyList(),
        loading = false
    )
}

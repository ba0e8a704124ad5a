/*
 * Keeps the reaction state for one video in a StateFlow that changes only through invoke, which
 * maps each ReactionAction to a new SignedValue. Network work is launched on a main-dispatcher
 * scope. setUserReaction sends the reaction and feeds the outcome back into invoke as
 * UserReactionUpdateSucceed or ActionWrapper. One-off events go out on actionChannel, and after a
 * failure a RollbackReaction goes out on resultChannel. A tooltip shown for offline logins is
 * marked shown in pendingJob, which CancelAction can stop.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo as Sign

class ReactionsViewModel(
    private val videoInfoApi: VideoInfoApi,
    private val authHolder: AuthHolder,
    private val tooltipHolder: TooltipHolder,
    private val pendingStore: PendingStore,
) : ConfigListener,
    CoroutineScope {

    private val scope = CoroutineScope(Dispatchers.Main)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val state = MutableStateFlow(SignedValue())

    val actionChannel = MutableSharedFlow<ReactionEvent>()

    val resultChannel = MutableSharedFlow<RollbackReaction>()

    private var pendingJob: Job? = null

    /**
     * False from PlayerInitState until getReactions succeeds; while false, a ToggleReaction leaves
     * isBlockingInProcess true.
     */
    private var isIdle = false

    override fun invoke(action: ReactionAction) {
        val value = state.value
        val newState = when (action) {
            is PlayerInitState -> {
                isIdle = false
                // Work launched here is dispatched on Dispatchers.Main, so it runs after this call
                // has stored the state returned by the branch.
                launch {
                    videoInfoApi.getReactions(action.videoId).onSuccess {
                        isIdle = true
                        invoke(InitedReactionState(it.userReaction, it.positiveReactionsCount))
                    }
                }
                // Starts from a fresh SignedValue for the new video and keeps only the pending
                // action stored before.
                SignedValue(id = action.videoId, isBlockingInProcess = true, pendingAction = value.pendingAction)
            }
            is InitedReactionState -> {
                value.copy(
                    reaction = action.userReaction,
                    positiveCount = action.positiveReactionsCount,
                    isBlockingInProcess = false,
                )
            }
            is ToggleReaction -> {
                // setUserReaction gets the snapshot read at the top of invoke, so it compares
                // against the reaction held before this toggle.
                launch { setUserReaction(value, action) }
                value.copy(isBlockingInProcess = !isIdle)
            }
            is UserReactionUpdateSucceed -> {
                val newReaction = action.newUserReaction
                val prevReaction = action.prevUserReaction
                // Moving to NEGATIVE from any other reaction also clears the pending action.
                if (newReaction == Sign.NEGATIVE && prevReaction != Sign.NEGATIVE) {
                    launch { actionChannel.emit(ClearPendingAction) }
                }
                launch { actionChannel.emit(ReactionChanged(newReaction)) }
                // Choosing the reaction already held clears it to ABSENCE. The count changes like
                // this: POSITIVE to POSITIVE gives -1, NEGATIVE or ABSENCE to POSITIVE gives +1,
                // and POSITIVE to NEGATIVE gives -1. Every other pair gives 0.
                value.copy(
                    reaction = if (newReaction != prevReaction) newReaction else Sign.ABSENCE,
                    positiveCount = value.positiveCount + if (prevReaction == Sign.POSITIVE && newReaction == Sign.POSITIVE) {
                        -1
                    } else if (prevReaction != Sign.POSITIVE && newReaction == Sign.POSITIVE) {
                        1
                    } else if (prevReaction == Sign.POSITIVE && newReaction == Sign.NEGATIVE) {
                        -1
                    } else {
                        0
                    },
                    isBlockingInProcess = false,
                    isUpdating = false,
                )
            }
            is ActionWrapper -> {
                launch { actionChannel.emit(ReactionFailed(action.error)) }
                when (val t = action.error) {
                    is VideoReactionsException.SetUserReactionFailed -> {
                        // A failed set that carries a reaction restores it and takes one off
                        // positiveCount. A failed cancel that carries one restores it and adds
                        // one. Without a reaction, only the blocking flag is cleared.
                        t.userReaction
                            ?.let {
                                value.copy(reaction = it, positiveCount = value.positiveCount - 1, isBlockingInProcess = false)
                            }
                            ?: value.copy(isBlockingInProcess = false)
                    }
                    is VideoReactionsException.CancelUserReactionFailed -> {
                        t.userReaction
                            ?.let {
                                value.copy(reaction = it, positiveCount = value.positiveCount + 1, isBlockingInProcess = false)
                            }
                            ?: value.copy(isBlockingInProcess = false)
                    }
                    else -> value.copy(isBlockingInProcess = false)
                }
            }
            is RestoreState -> {
                value.copy(pendingAction = action.pendingAction)
            }
            // Replays the stored pending action through invoke before clearing it, so the replay
            // updates state before this branch's value is stored.
            ResetAction -> {
                val prevAction = value.pendingAction
                prevAction?.let { invoke(it) }
                value.copy(pendingAction = null)
            }
            CancelAction -> {
                // Stops the tooltip-marking job started by checkConnectivity if it is still
                // running.
                pendingJob?.cancel(null)
                pendingJob = null
                value.copy(isTooltipVisible = false)
            }
        }
        // Replaces state with the value built from the snapshot read at the start of this call.
        state.update { newState }
    }

    /**
     * Called with the reaction held before the toggle. Going to POSITIVE from anything else adds
     * the video id to the pending ids. Leaving POSITIVE, whether by toggling it off or by
     * switching, removes the id.
     */
    private suspend fun updatePendingIds(action: ToggleReaction, prevReaction: Sign) {
        if (action.reaction == Sign.POSITIVE && prevReaction != Sign.POSITIVE) {
            actionChannel.emit(AddPendingAction)
            (pendingStore as PendingStoreImpl).pendingIds.add(action.videoId)
        } else if (prevReaction == Sign.POSITIVE) {
            actionChannel.emit(RemovePendingAction)
            (pendingStore as PendingStoreImpl).pendingIds.remove(action.videoId)
        }
    }

    private suspend fun checkConnectivity(
        newReaction: Sign,
        prevReaction: Sign
    ) {
        // Only offline logins reach the tooltip logic.
        if (!authHolder.isOfflineLogin()) {
            return
        }
        val tooltipShown = tooltipHolder.dataStore.readValue(TooltipHolder.TOOLTIP_SHOWN_KEY, false)
        if (!tooltipShown) {
            // The tooltip shows only while it is not yet marked shown, and only for a new POSITIVE
            // reaction. markTooltipShown runs in pendingJob, so CancelAction can stop it.
            if (newReaction == Sign.POSITIVE && prevReaction != newReaction) {
                state.update { it.copy(isTooltipVisible = true) }
                pendingJob = launch { tooltipHolder.markTooltipShown() }
            }
        }
    }

    suspend fun setUserReaction(state: SignedValue, action: ToggleReaction) {
        // With skipIfUnchanged, sending the reaction already held does nothing.
        if (action.skipIfUnchanged && state.reaction == action.reaction) {
            return
        }
        // Never set here; kept for the silent-update path
        val silent = false

        val result = videoInfoApi(action.reaction, action.videoId)
        if (result.isSuccess) {
            val newReaction = action.reaction
            val prevUserReaction = state.reaction

            val store = pendingStore as PendingStoreImpl
            if (newReaction == Sign.POSITIVE && (prevUserReaction == Sign.NEGATIVE || prevUserReaction == Sign.ABSENCE)) {
                store.appConfig.remote.features.reactionsControlEnabled
            }
            store.reactionSync.onReactionChanged(action.videoId)

            // State is updated first. The tooltip check and the pending-id bookkeeping then both
            // use the reaction from the snapshot.
            if (!silent) {
                invoke(UserReactionUpdateSucceed(newReaction, prevUserReaction))
                checkConnectivity(newReaction, prevUserReaction)
                updatePendingIds(action, state.reaction)
            }
        }

        // A successful result ends here, and only failures go on.
        result.exceptionOrNull() ?: return

        val newReaction = action.reaction
        val oldReaction = state.reaction
        // Sending the reaction already held counts as a cancel; for example, NEGATIVE while
        // NEGATIVE fails as CancelUserReactionFailed.
        val cancelAction = newReaction == oldReaction
        // With silent false, both exceptions carry a null reaction, so the ActionWrapper branch
        // only clears isBlockingInProcess.
        val error: VideoReactionsException = if (cancelAction) {
            VideoReactionsException.CancelUserReactionFailed(if (silent) oldReaction else null)
        } else {
            VideoReactionsException.SetUserReactionFailed(userReaction = if (silent) oldReaction else null)
        }
        invoke(ActionWrapper(error))

        // The rollback flags follow the reaction held before the failed call. POSITIVE sets
        // showUndislikeAction, NEGATIVE sets showDislikeAction, and ABSENCE sets neither.
        val showUndislikeAction = oldReaction == Sign.POSITIVE
        val showDislikeAction = oldReaction == Sign.NEGATIVE

        // Waits RETRY_DELAY milliseconds after the failure state has been stored before emitting
        // the rollback.
        delay(RETRY_DELAY)

        resultChannel.emit(RollbackReaction(showUndislikeAction, showDislikeAction))
    }

    private companion object {

        private const val RETRY_DELAY = 300L
    }
}

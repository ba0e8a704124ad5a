/*
 * Submits a user reaction through the view model. When the model is idle, it reduces a
 * SetUserReactionFailed failure action instead.
 */
package unnamed

import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException

internal object SetUserReactionCoroutine {
    suspend fun SetUserReactionCoroutine(viewModel: ReactionsViewModel, prevState: SignedValue, action: ActionHolder2) {
        if (viewModel.isIdle) {
            viewModel.reduce(
                ReactionsAction.SetUserReactionFailure(
                    VideoReactionsException.SetUserReactionFailed()
                )
            )
        } else {
            // action must be a ReactionAction, or the cast throws ClassCastException.
            viewModel.submitReaction(prevState, action as ReactionAction)
        }
    }
}

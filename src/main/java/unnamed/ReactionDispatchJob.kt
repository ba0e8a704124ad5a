/*
 * Sends a positive action for POSITIVE and a negative action for every other sign.
 */
package unnamed

class ReactionDispatchJob(
    private val newReaction: Sign,
    private val viewModel: ReactionsViewModel
) {

    suspend fun invoke() = when (newReaction) {
        Sign.POSITIVE -> {
            viewModel.resultChannel.send(ReactionAction.Positive)
        }

        else -> {
            viewModel.resultChannel.send(ReactionAction.Negative)
        }
    }

}

/*
 * Calls b on the view model's action channel with Action.LoadReactions.
 */
package unnamed

class StartupTaskRunner(
    private val viewModel: ReactionsViewModel,
) {

    suspend fun run() {
        viewModel.actionChannel.b(Action.LoadReactions)
    }

}

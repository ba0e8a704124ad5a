/*
 * Unpacks a player-init action into its video id and callbacks, then runs the player init
 * coroutine through a scoped runner.
 */
package unnamed

suspend fun ActionDispatchCoroutine3(viewModel: ReactionsViewModel, action: ActionHolder2) {
    // Throws ClassCastException if the action is not a PlayerInitState.
    val initState = action as PlayerInitState
    val videoId = initState.videoId
    val onFailure = initState.onFailure
    val onSuccess = initState.onSuccess
    CoroutineScopeFactory.runScoped(PlayerInitCoroutine(viewModel, videoId, onSuccess, onFailure, null))
}

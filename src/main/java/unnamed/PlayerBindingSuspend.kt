package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Переносит слушателя view model на новый плеер и применяет к нему текущее состояние.
 */
class PlayerBindingSuspend(
    private val viewModel: PlaybackSegmentViewModel,
    private val player: VideoPlayer
) {
    suspend fun run(scope: CoroutineScope) {
        val listener = viewModel.playerListener
        val current = viewModel.player
        // Passing the same player instance does nothing; state is reapplied only when the player
        // actually changes.
        if (current !== player) {
            current?.removeListener(listener)
            viewModel.player = player
            player.addListener(listener)
            viewModel.applyState(viewModel.state.value)
        }
    }
}

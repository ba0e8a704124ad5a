/*
 * Dispatches the key of the open-TV-player-overlay action with 0 as the first argument; the scope
 * is unused.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class OpenOverlayContinuation : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ActionDispatcher.dispatch(
            0,
            TvPlayerAction.OPEN_TV_PLAYER_OVERLAY.key
        )
    }
}

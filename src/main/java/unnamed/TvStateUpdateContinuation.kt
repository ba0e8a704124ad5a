/*
 * Maps a TV player init state to a load state and writes it into playerLoadState of the fragment's
 * screen state. The when has no else branch, so a new TvPlayerInitState case needs a branch here
 * before this compiles.
 */
package unnamed

import kotlinx.coroutines.flow.update
import ru.renritec.player.tv.TvPlayerFragment

class TvStateUpdateContinuation(
    private val owner: TvPlayerFragment,
) : suspend (TvPlayerInitState) -> Unit {
    override suspend operator fun invoke(state: TvPlayerInitState) {
        val loadState = when (state) {
            is TvPlayerFailed -> LoadState2.FAILED
            is TvPlayerInitialized -> LoadState2.INITIALIZED
            NoOpProvider -> LoadState2.INITIALIZING
        }

        val owner = owner
        val screenState = owner.screenState
        val value = screenState.value
        // Throws ClassCastException if the screen state holds anything other than ScreenState3.
        val tvPlayerScreenState = value as ScreenState3
        tvPlayerScreenState.playerLoadState.update { loadState }
    }
}

/*
 * Takes the playlist state flow from the fragment's view model, passes it to jh6.s0, and hands a
 * PlaylistStateCollector for the fragment to the result's a method.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment

class TvPlaylistLoadContinuation(private val fragment: TvPlaylistFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = fragment.getViewModel().playlistState.flow
        jh6.s0(stateFlow).a(PlaylistStateCollector(fragment, 1))
    }
}

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment

internal class PlaylistCollector(
    val playlistFragment: TvPlaylistFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each value from the view model's event queue is passed to onPlaylistUpdate.
        playlistFragment.viewModel.eventQueue.events.collect { value ->
            playlistFragment.onPlaylistUpdate(value)
        }
    }
}

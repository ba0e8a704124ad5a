// The TV playlist screen's state collector, launched by TvPlaylistFragment.onViewCreated; written from its callers.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment

/**
 * Follows the view model's screen state for the fragment's lifetime (the composable reads the same
 * state itself). When a load has finished and filled the header, the TV screen-show event is sent,
 * once per view: it reports the author id and name that only the load provides.
 */
internal class PlaylistStateCollector(
    val playlistFragment: TvPlaylistFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    private var isScreenShowSent = false

    override suspend operator fun invoke(scope: CoroutineScope) {
        playlistFragment.viewModel.stateFlow.collect { value ->
            val state = value as TvPlaylistScreenState
            if (!isScreenShowSent && !state.screenLoading && state.title.isNotEmpty()) {
                isScreenShowSent = true
                playlistFragment.viewModel.logScreenShow()
            }
        }
    }
}

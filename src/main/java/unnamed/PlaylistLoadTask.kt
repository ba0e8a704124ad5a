// The TV playlist screen's first load, launched by TvPlaylistFragment and PlaylistViewModel.reload (written from those callers, after the left-out PlaylistProfileLoader).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class PlaylistLoadTask(
    private val viewModel: PlaylistViewModel,
    private val playlistId: String,
    // The videos at url are listed by the playlist's listing controller, which no file holds yet.
    @Suppress("unused") private val url: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The favourite flag is read first, the same way a sign-in change refreshes it.
        UpdateFlagCoroutine(viewModel, playlistId).invoke(scope)
        val info = viewModel.playlistRepository.getPlaylistInfo(playlistId).getOrNull()
        if (info == null) {
            // Without the playlist info the header stays as it was; the error toast tells the user.
            viewModel.showErrorToast(false)
            return
        }
        val videoCount = info.videosCount ?: 0
        // Mask 1462 keeps every field but title, authorName, screenLoading, videoCount and
        // isVideoListEmpty, which take the loaded values.
        viewModel.stateHolder.update {
            TvPlaylistScreenState.copy(
                it as TvPlaylistScreenState, info.title ?: "", null, 0L, info.authorName ?: "", 0L, null,
                false, false, false, videoCount, false, videoCount == 0, 1462
            )
        }
        viewModel.playlistTitle = info.title
    }
}

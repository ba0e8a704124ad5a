// The TV playlist screen's first load, launched by TvPlaylistFragment and PlaylistViewModel.reload (written from those callers, after the left-out PlaylistProfileLoader).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.koin.java.KoinJavaComponent
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.network.tab.main.PlaylistVideosTabLoader

class PlaylistLoadTask(
    private val viewModel: PlaylistViewModel,
    private val playlistId: String,
    // The videos at url are paged by the playlist's tab loader, built once the info has loaded.
    private val url: String,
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
        // The loader is built as the TV playlist view model builds it; its first page is asked for
        // at once and reaches the feed like every later page.
        viewModel.dialogController = PlaylistVideosTabLoader.newInstance(
            url, KoinJavaComponent.get(NetworkClient::class.java), KoinJavaComponent.get(AuthorizationManager::class.java),
            viewModel.feedSettings, info.title,
        )
        viewModel.onLoadMore()
    }
}

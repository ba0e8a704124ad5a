package unnamed

import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment

internal class PlaylistCollector(
    val playlistFragment: TvPlaylistFragment
) {
    suspend operator fun invoke() {
        // Each value from the component is passed to onPlaylistUpdate.
        playlistFragment.component().collectWith { value ->
            playlistFragment.onPlaylistUpdate(value)
        }
    }
}

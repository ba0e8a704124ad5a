package unnamed

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.renritec.main.feature.downloadedvideos.playlist.DownloadedPlaylistViewModel

/** What a downloaded playlist's page (DownloadedPlaylistFragment) resolves that the start does not bind. */
val downloads2GraphModule = module {
    // The page's view model; its playlist id comes from the fragment's arguments (the SavedStateHandle).
    viewModelOf(::DownloadedPlaylistViewModel)
}

/*
 * Collects a downloaded playlist's state from its view model and draws each video as a VideoItem
 * in a lazy column inside the day/night theme. Unlike the downloaded-videos list, it passes no tap
 * or more-button handlers.
 */
package ru.renritec.main.feature.downloadedvideos.playlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.main.feature.downloadedvideos.item.VideoItem
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/**
 * A downloaded playlist's page (written from its caller, the fragment): the view model's videos as the downloads
 * screen's items.
 */
@Composable
internal fun DownloadedPlaylistContent(viewModel: DownloadedPlaylistViewModel) {
    val state by viewModel.state.collectAsState()
    RenritecThemeDayNight {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Keys by videoId so each row's state follows its video as downloads finish or leave
            // the playlist.
            items(state.videos, key = { it.videoId }) { video ->
                VideoItem(
                    modifier = Modifier.fillMaxWidth(),
                    video = video,
                    contentPaddingValues = PaddingValues(12.dp),
                )
            }
        }
    }
}

/*
 * Collects the downloaded-videos view model's state and draws each video as a VideoItem in a lazy
 * column inside the day/night theme. A tap goes to the view model, which opens only finished
 * downloads, and the more button hands the video to the caller.
 */
package ru.renritec.main.feature.downloadedvideos

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel.DownloadedVideosScreenState.Video
import ru.renritec.main.feature.downloadedvideos.item.VideoItem
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

/**
 * The downloaded-videos screen (written from its caller, the fragment): the view model's videos as
 * items; a tap opens the video, the item's "more" button goes to [onMoreClick].
 */
@Composable
internal fun DownloadedVideosContent(viewModel: DownloadedVideosViewModel, onMoreClick: (Video) -> Unit) {
    // Recomposes each time the view model publishes a new list, for example after a removal is
    // reported.
    val state by viewModel.state.collectAsState()
    RenritecThemeDayNight {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Keying by videoId keeps each row's state with its video when the list shrinks or
            // reorders; duplicate ids in one list would make LazyColumn throw.
            items(state.videos, key = { it.videoId }) { video ->
                VideoItem(
                    modifier = Modifier.fillMaxWidth(),
                    video = video,
                    onItemClick = { viewModel.onVideoClick(video) },
                    onMoreButtonClick = { onMoreClick(video) },
                    contentPaddingValues = PaddingValues(12.dp),
                )
            }
        }
    }
}

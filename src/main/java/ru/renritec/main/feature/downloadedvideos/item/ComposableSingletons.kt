/*
 * Preview content that puts one VideoItem on a Box painted with the theme background. The item
 * gets a hard-coded Video in the DOWNLOADING state, with progress 80 and size "245 MB" held in
 * MutableStateFlows. VideoItem.kt's preview runs this lambda inside the day/night theme.
 */
package ru.renritec.main.feature.downloadedvideos.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel

// Preview content: a single video item in the downloading state.
val videoItemContent: @Composable () -> Unit = {
    Box(modifier = Modifier.background(MaterialTheme.colors.background)) {
        // The Video arguments are positional, so they must follow the constructor's order. The
        // flows are built inside the lambda without remember, so each recomposition creates a new
        // Video with new flows.
        VideoItem(
            modifier = Modifier.fillMaxWidth(1.0f),
            video = DownloadedVideosViewModel.DownloadedVideosScreenState.Video(
                "",
                "",
                "16+",
                "15:35",
                "Video Title",
                "Author name",
                true,
                MutableStateFlow(80),
                MutableStateFlow("245 MB"),
                DownloadedVideosViewModel.DownloadedVideosScreenState.Video.VideoState.DOWNLOADING
            ),
            contentPaddingValues = PaddingValues(12.dp),
        )
    }
}

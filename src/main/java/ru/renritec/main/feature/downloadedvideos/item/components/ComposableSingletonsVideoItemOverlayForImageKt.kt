/*
 * Keeps one shared preview lambda that draws a video item's image overlay over sample data for a
 * downloading video, created once with the object and reused.
 */
package ru.renritec.main.feature.downloadedvideos.item.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel

object `ComposableSingletons$VideoItemOverlayForImageKt` {
    // Preview of the image overlay for a video that is still downloading
    @JvmField
    var previewContent: ComposableLambdaImpl = composableLambdaInstance(
        key = -556638911,
        tracked = false,
        block = @Composable {
            // aspectRatio(1.77f) makes the box 1.77 times as wide as it is tall, so a width of 177
            // dp gives a height of 100 dp for the overlay to fill.
            Box(modifier = Modifier.aspectRatio(1.77f)) {
                // The flows hold fixed values, so the overlay renders a single frame of the
                // DOWNLOADING state.
                VideoItemOverlayForImage(
                    DownloadedVideosViewModel.DownloadedVideosScreenState.Video(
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
                    )
                )
            }
        }
    )
}

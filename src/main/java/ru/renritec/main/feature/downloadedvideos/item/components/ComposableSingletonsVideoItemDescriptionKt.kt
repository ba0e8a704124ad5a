/*
 * Holds shared composable lambdas for the video item description: one draws the themed item icon,
 * the other renders a sample description for a downloading video. Each lambda is built once, when
 * the object is first accessed, and the same instance is reused after that.
 */
package ru.renritec.main.feature.downloadedvideos.item.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import icons.VideoItemIcons
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel
import ru.renritec.uikit.theme.extendedColors

object `ComposableSingletons$VideoItemDescriptionKt` {
    @JvmField
    var iconContent: ComposableLambdaImpl = composableLambdaInstance(
        key = -382379991,
        tracked = false,
        block = @Composable {
            // A null content description leaves the icon out of accessibility announcements, and
            // the tint comes from the theme's extended colors so it follows the active palette.
            Icon(
                imageVector = VideoItemIcons.icon(),
                contentDescription = null,
                tint = extendedColors().iconColor
            )
        }
    )

    // Preview of a video item that is still downloading
    @JvmField
    var previewContent: ComposableLambdaImpl = composableLambdaInstance(
        key = -2011944917,
        tracked = false,
        block = @Composable {
            Box(modifier = Modifier.background(MaterialTheme.colors.background, RectangleShape)) {
                // The sample video wraps its two changing values in MutableStateFlow instances
                // with fixed contents, so the preview shows one unchanging frame.
                VideoItemDescription(
                    Modifier,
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

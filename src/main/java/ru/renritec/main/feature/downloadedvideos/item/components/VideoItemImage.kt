/*
 * Shows a downloaded video's thumbnail. A box clipped to rounded corners holds an image loaded
 * asynchronously from the video's URL, with the overlay composable stacked on top. Callers may
 * change the placeholder color and the corner radius, which defaults to 10 dp.
 */
package ru.renritec.main.feature.downloadedvideos.item.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel
import ru.renritec.uikit.theme.extendedColors

@Composable
fun VideoItemImage(
    modifier: Modifier = Modifier,
    video: DownloadedVideosViewModel.DownloadedVideosScreenState.Video,
    imageBackground: Color = extendedColors().imagePlaceholderColor,
    cornerRadius: Dp = 10.dp,
) {
    // Clipping the Box rather than the image gives both the image and the overlay the same rounded
    // corners.
    Box(
        modifier
            .clip(
                RoundedCornerShape(
                    cornerRadius
                )
            )
    ) {
        // The background color shows behind the image while it loads or if it fails to load. Crop
        // fills the bounds and trims the edges when the aspect ratios differ.
        AsyncImage(
            model = video.imageUrl,
            contentDescription = null,
            modifier = Modifier.background(imageBackground),
            contentScale = ContentScale.Crop,
        )

        // Box draws its children in order, so the overlay, coming after the image, sits above it.
        VideoItemOverlayForImage(
            video = video,
        )
    }
}

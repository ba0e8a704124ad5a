/*
 * Draws a video preview at a fixed 16:9 ratio with one badge overlay on top. The image is loaded
 * asynchronously from a nullable URL and cropped to fill, over a background colour that shows
 * wherever no image pixels are painted. Only one overlay is drawn: the watching-now overlay when
 * that flag is set, otherwise the overlay with the duration, live flag and age rating.
 */
package ru.renritec.uikit.tv.views.videoview.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import ru.renritec.uikit.theme.RenritecColor

@Composable
fun VideoItemImage(
    modifier: Modifier = Modifier,
    previewImageUrl: String?,
    videoDuration: String?,
    isLivestream: Boolean,
    isWatchingNow: Boolean,
    ageRating: String?,
    backgroundColor: Color = RenritecColor.grey80,
) {
    Box(
        modifier = modifier.aspectRatio(16f / 9f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Emitted first so that the overlay stacks above it in the Box.
        VideoAsyncImage(backgroundColor, previewImageUrl)
        if (isWatchingNow) {
            VideoItemWatchingNowOverlayForImage()
        } else {
            VideoItemOverlayForImage(
                endText = videoDuration,
                isLive = isLivestream,
                text = ageRating,
            )
        }

    }
}

@Composable
fun VideoAsyncImage(
    backgroundColor: Color,
    previewImageUrl: String?,
) {
    AsyncImage(
        model = previewImageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentScale = ContentScale.Crop,
    )
}

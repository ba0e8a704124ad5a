/*
 * Shows a subscription image loaded from imageUrl with Coil, cropped to fill its bounds. Its
 * height is capped at 280dp on tablets and 185dp otherwise, and a 16:9 aspect ratio is passed to
 * conditional with the isTablet() result.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list.item.base

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.isTablet

@Composable
fun AsyncImageSubscription(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier
            .heightIn(max = if (isTablet()) 280.dp else 185.dp)
            .conditional(isTablet()) {
                aspectRatio(16f / 9f)
            },
        contentScale = ContentScale.Crop,
    )
}

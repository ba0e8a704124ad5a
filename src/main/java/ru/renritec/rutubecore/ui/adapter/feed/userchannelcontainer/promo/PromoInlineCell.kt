/*
 * Shows a promo image loaded from a URL as a square, clickable tile with rounded corners, sized by
 * the height the caller passes in. The two previews render it at 176.dp inside the day/night
 * theme.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.promo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Composable
fun PromoInlineCell(
    imageHeight: Dp,
    imageUrl: String,
    onClick: () -> Unit
) {
    // The width follows the height, so 176.dp gives a 176 by 176 square, and corners are clipped
    // at 10.dp.
    val modifier = Modifier
        .height(height = imageHeight)
        .aspectRatio(ratio = 1f)
        .clip(shape = RoundedCornerShape(10.dp))

    // Because the click modifier comes after clip, the touch feedback stays inside the rounded
    // shape; Crop fills the square, trimming images that are not square.
    SubcomposeAsyncImage(
        modifier = modifier.clickable { onClick() },
        model = imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}

@Preview
@Composable
private fun Preview() = RenritecThemeDayNight {
    PromoInlineCell(
        imageHeight = 176.dp,
        imageUrl = "",
        onClick = {}
    )
}

@Preview
@Composable
private fun NightPreview() = RenritecThemeDayNight {
    PromoInlineCell(
        imageHeight = 176.dp,
        imageUrl = "",
        onClick = {}
    )
}

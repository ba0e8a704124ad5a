/*
 * Supplies the content lambda for a Coil subcompose image used as a round service icon. It reads
 * the painter's state from the image scope and chooses between the fetched picture and a themed
 * placeholder. Both branches use the same theme icon size and circle clip, so the slot keeps its
 * footprint while loading and after a failure.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

// Shows the loaded image, or a tinted contact icon until loading succeeds.
internal val itemImageRoundIconServicesContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    val imageLoaded = painter.state is AsyncImagePainter.State.Success
    if (imageLoaded) {
        // Reuses the scope's painter, which already holds the loaded result; Crop fills the circle
        // without letterboxing.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(YooTheme.dimens.iconSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    } else {
        // Any state other than Success, such as loading or error, lands here.
        Box(
            modifier = Modifier.background(YooTheme.colors.icon.placeholder.background)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_contact_l),
                contentDescription = null,
                modifier = Modifier
                    .size(YooTheme.dimens.iconSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(YooTheme.colors.icon.placeholder.tint)
            )
        }
    }
}

/*
 * Renders the current item's preview image with Coil, cropped and clipped to a shape over a
 * background color. It renders nothing unless the player has a current media item and the URL is
 * non-empty. It remembers the last successfully loaded drawable and passes it as the placeholder
 * of the next request, so the previous image stays visible while a new URL loads.
 */
package ru.renritec.player.ui.preview.common.composable

import android.graphics.drawable.Drawable

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import ru.renritec.player.core.PlaybackProvider

@Composable
fun Preview(
    player: PlaybackProvider,
    previewUrl: String,
    backgroundColor: Color = Color.Transparent,
    shape: Shape = RoundedCornerShape(12.dp),
    modifier: Modifier = Modifier,
) {

    // Last successfully loaded image, shown while the next preview loads
    var placeholder by remember { mutableStateOf<Drawable?>(null) }

    // If either condition fails, nothing is emitted, but the remembered placeholder is kept for
    // later.
    if (player.player.currentMediaItem != null && previewUrl.isNotEmpty()) {
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(previewUrl)
            .placeholder(placeholder)
            .build()

        // Success stores the result for use as the next placeholder; an error clears it, so the
        // next load starts from an empty placeholder.
        AsyncImage(
            model = imageRequest,
            contentScale = ContentScale.Crop,
            modifier = modifier
                .clip(shape)
                .background(backgroundColor),
            onSuccess = { placeholder = it.result.drawable },
            onError = { placeholder = null },
            contentDescription = null,
        )
    }
}

/*
 * Shows a 40 dp avatar that Coil loads asynchronously from a URL, crop-scaled and clipped to a
 * shape that is a circle by default. The same default thumbnail drawable is shown while loading
 * and when loading fails. A preview renders it with no URL under light, dark, portrait and
 * landscape settings.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.subscription.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.renritec.player.plugin.renritec.description.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight as RenritecThemeDayNightPreview

@Composable
fun AvatarImage(
    imageUrl: String?,
    shape: Shape = CircleShape,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        placeholder = painterResource(id = R.drawable.default_thumbnail),
        error = painterResource(id = R.drawable.default_thumbnail),
        contentScale = ContentScale.Crop,
        modifier = modifier
            .size(40.dp)
            .clip(shape)
    )
}

@Composable
@Preview(
    name = "Light",
    group = "Theme",
)
@Preview(
    name = "Dark",
    group = "Theme",
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Preview(name = "Portrait", widthDp = 360, heightDp = 800)
@Preview(name = "Landscape", widthDp = 800, heightDp = 360)
private fun AvatarImagePreview() {
    RenritecThemeDayNightPreview {
        // With a null URL nothing is fetched, so the preview shows only the default thumbnail.
        AvatarImage(
            imageUrl = null
        )
    }
}

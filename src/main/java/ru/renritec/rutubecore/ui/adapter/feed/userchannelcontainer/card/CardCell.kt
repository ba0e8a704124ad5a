/*
 * Draws a square, rounded image card with an optional title under it, using Jetpack Compose. The
 * image is loaded asynchronously from a URL through Coil and cropped to fill a square whose side
 * is imageHeight. The card paints a placeholder colour behind the image. Two previews show the
 * card under the day/night theme, one with the title hidden and one with a long title.
 */
package ru.renritec.rutubecore.ui.adapter.feed.userchannelcontainer.card

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * The card holds a column: the image first, then the title only when titleVisibility is true. The
 * caller's modifier sizes and places the whole column, while the image and text get their own
 * fixed modifiers.
 */
@Composable
fun CardCell(
    modifier: Modifier = Modifier,
    imageHeight: Dp,
    imageUrl: String,
    roundCornersSize: Dp,
    title: String,
    titleTextStyle: TextStyle,
    titleMaxLines: Int,
    titleVisibility: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The clip keeps the cropped image inside the rounded corners. The background uses the
        // same shape, so the placeholder colour has matching corners behind the image.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .height(imageHeight)
                .aspectRatio(1f)
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(roundCornersSize))
                .background(
                    color = MaterialTheme.extendedColors.imagePlaceholderColor,
                    shape = RoundedCornerShape(roundCornersSize)
                ),
            contentScale = ContentScale.Crop
        )
        // The spacer sits inside this branch, so a hidden title leaves no gap under the image.
        if (titleVisibility) {
            VerticalSpacer(5.dp)
            // Text longer than titleMaxLines lines ends with an ellipsis, and 4.dp of side padding
            // keeps it off the column edges.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 0.dp)
                    .align(Alignment.CenterHorizontally),
                overflow = TextOverflow.Ellipsis,
                maxLines = titleMaxLines,
                style = titleTextStyle
            )
        }
    }
}

/**
 * Day preview with the title hidden, showing the image-only layout.
 */
@Preview
@Composable
private fun Preview() {
    RenritecThemeDayNight {
        CardCell(
            imageHeight = 136.dp,
            imageUrl = "",
            roundCornersSize = 10.dp,
            title = "askdasd",
            titleTextStyle = MaterialTheme.typography.subtitle1.copy(
                color = MaterialTheme.extendedColors.titleTextColor
            ),
            titleMaxLines = 2,
            titleVisibility = false
        )
    }
}

/**
 * Night preview with a repeated long title to show the two-line ellipsis cut.
 */
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun NightPreview() {
    RenritecThemeDayNight {
        CardCell(
            imageHeight = 136.dp,
            imageUrl = "",
            roundCornersSize = 10.dp,
            title = "Маша и медведьМаша и медведьМаша и медведьМаша и медведь",
            titleTextStyle = MaterialTheme.typography.subtitle1.copy(
                color = MaterialTheme.extendedColors.titleTextColor
            ),
            titleMaxLines = 2,
            titleVisibility = true
        )
    }
}

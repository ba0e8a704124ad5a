/*
 * Lays out the timebar preview as two stacked slots inside the caller's column: an image area on
 * top and a text block with title and time below. Both slots can be replaced, and the defaults
 * share a width of 112dp so the image and text line up. The default image slot draws Preview from
 * previewUrl with a 63dp high placeholder in placeholderColor and rounded corners.
 */
package ru.renritec.player.ui.timebar.preview.renritec

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.preview.common.composable.Preview

/**
 * The default slot lambdas capture player, previewUrl, previewTime, previewTitle and
 * placeholderColor, so a caller that replaces a slot must pass any of these values it needs
 * itself.
 */
@Composable
fun ColumnScope.RenritecTimebarPreviewContent(
    player: PlaybackProvider,
    previewUrl: String,
    previewTime: String?,
    previewTitle: String?,
    placeholderColor: Color = Color.White,
    previewContent: (@Composable ColumnScope.() -> Unit) = {
        Preview(
            player = player,
            previewUrl = previewUrl,
            backgroundColor = placeholderColor,
            shape = RoundedCornerShape(4.dp),
            modifier = Modifier
                .height(63.dp)
                .width(112.dp)
        )
    },
    infoContent: (@Composable ColumnScope.() -> Unit) = {
        Column(
            modifier = Modifier
                .width(112.dp)
                .padding(
                    start = 0.dp, top = 8.dp, end = 0.dp, bottom = 16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title row is left out when the title is null, empty or only whitespace, so the
            // time sits alone in the centred block.
            if (!previewTitle.isNullOrBlank()) {
                Text(
                    text = previewTitle,
                    color = Color.White,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.16.em
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The time row is always composed, using an empty string when the time is null, so the
            // block keeps the height of at least one line.
            Text(
                text = previewTime ?: "",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
) {
    // The image slot is called first and the info slot second, so the image appears above the text
    // in the enclosing column.
    previewContent()
    infoContent()
}

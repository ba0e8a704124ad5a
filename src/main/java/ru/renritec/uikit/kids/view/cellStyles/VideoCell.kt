/*
 * Draws one row of card metadata: an optional creation date, then icons and details chosen by
 * content type. VIDEO shows the video icon, an optional duration and an optional seen mark. LIVE
 * shows only the live icon. AUDIO reuses the video icon with the duration. PLAYLIST and UNKNOWN
 * add nothing after the date.
 */
package ru.renritec.uikit.kids.view.cellStyles

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.kids.R
import ru.renritec.uikit.kids.view.card.ContentType
import ru.renritec.uikit.theme.RenritecColor

/**
 * An empty createdAt or videoTime is treated the same as null and hides that text. isSeen only has
 * an effect for VIDEO.
 */
@Composable
fun ContentDataBlock(
    modifier: Modifier = Modifier,
    contentType: ContentType,
    createdAt: String? = null,
    videoTime: String? = null,
    isSeen: Boolean = false,
) {
    // Children are placed left to right in the order they are emitted below, centred vertically on
    // one line.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The date comes first, with 8 dp of trailing space before the type-specific part.
        createdAt?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                modifier = Modifier.padding(end = 8.dp),
                color = RenritecColor.blueViolet,
                maxLines = 2,
                style = MaterialTheme.typography.body2
            )
        }
        // The else branch covers PLAYLIST and UNKNOWN and emits nothing, so the row may hold only
        // the date or nothing at all.
        when (contentType) {
            ContentType.VIDEO -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_video),
                    contentDescription = null,
                )
                videoTime?.takeIf { it.isNotEmpty() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 4.dp),
                        color = RenritecColor.cerulean,
                        maxLines = 2,
                        style = MaterialTheme.typography.body2
                    )
                }
                // The seen icon sits 10 dp after the duration, or directly after the video icon
                // when no duration is given.
                if (isSeen) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_seen),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 10.dp),
                    )
                }
            }

            ContentType.LIVE -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_live),
                    contentDescription = null,
                )
            }

            // AUDIO draws the same ic_video drawable as VIDEO and shows the duration the same way,
            // but never shows the seen mark.
            ContentType.AUDIO -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_video),
                    contentDescription = null,
                )
                videoTime?.takeIf { it.isNotEmpty() }?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 4.dp),
                        color = RenritecColor.cerulean,
                        maxLines = 2,
                        style = MaterialTheme.typography.body2
                    )
                }
            }

            else -> {}
        }
    }
}

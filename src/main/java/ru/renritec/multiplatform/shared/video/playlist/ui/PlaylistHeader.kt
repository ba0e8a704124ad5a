/*
 * Draws a playlist header as a single row: an icon, a weighted text column, and an expand button.
 * The caller supplies all data and expansion state, and click handling is passed through to the
 * button. The private Title helper places the playlist name next to an optional "current/total"
 * counter. The preview shows the expanded, counted case inside the day/night theme.
 */
package ru.renritec.multiplatform.shared.video.playlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.appium.appiumTag
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.button.ExpandIndicationButton
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge

/**
 * Заголовок плейлиста: иконка, название, счётчик видео, автор и кнопка сворачивания.
 */
@Composable
fun PlaylistHeader(
    modifier: Modifier = Modifier,
    playlistName: String,
    playlistVideosCount: Int?,
    playlistCurrentVideoNumber: Int?,
    playlistAuthor: String,
    isExpanded: Boolean = true,
    onExpandClick: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.extendedColors.neutral1to900,
    shape: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
) {
    // Order matters in this chain. The shaped background is drawn first.
    // navigationBarHeightEdgeToEdge applies only when the header is collapsed and
    // isEdgeToEdgeNeedsToBeHandled() returns true. The 12dp padding comes last, so it sits inside
    // the coloured shape.
    val containerModifier = modifier
        .background(color = backgroundColor, shape = shape)
        .conditional(
            condition = !isExpanded && isEdgeToEdgeNeedsToBeHandled(),
        ) {
            navigationBarHeightEdgeToEdge()
        }
        .padding(12.dp)

    Row(
        modifier = containerModifier
            .appiumTag("playlist_header_surface"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_playlist),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .appiumTag("playlist_icon"),
            tint = MaterialTheme.extendedColors.tintOnBackground
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives this column whatever width the icon, the 12dp spacer and the button
        // leave over. The end padding keeps a 12dp gap before the button.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                playlistName = playlistName,
                playlistVideosCount = playlistVideosCount,
                playlistCurrentVideoNumber = playlistCurrentVideoNumber
            )

            // Unlike the title, the author text sets no maxLines or overflow, so a long author
            // name can wrap onto more lines.
            Text(
                text = playlistAuthor,
                modifier = Modifier.appiumTag("playlist_author"),
                color = MaterialTheme.extendedColors.tintOnBackground,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal
            )
        }

        // The header does not toggle isExpanded itself. The caller must react to onExpandClick and
        // pass the new value back in.
        ExpandIndicationButton(
            isExpanded = isExpanded,
            onClick = onExpandClick
        )
    }
}

/**
 * Renders the name and the counter in one line. When space runs short, the name is shortened and
 * the counter is not.
 */
@Composable
private fun Title(
    playlistName: String,
    playlistVideosCount: Int?,
    playlistCurrentVideoNumber: Int?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // In a Row, unweighted children are measured before weighted ones. The counter therefore
        // gets its full width first, and the name fills the rest, ending in an ellipsis after one
        // line.
        Text(
            text = playlistName,
            modifier = Modifier
                .weight(1f)
                .appiumTag("playlist_title"),
            color = MaterialTheme.extendedColors.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The counter appears only when both numbers are present. For example, current 6 and total
        // 10 produce " · 6/10". If either value is null, nothing is shown. The values are printed
        // as given, with no range check.
        if (playlistVideosCount != null && playlistCurrentVideoNumber != null) {
            Text(
                text = " · $playlistCurrentVideoNumber/$playlistVideosCount",
                modifier = Modifier.appiumTag("playlist_video_count"),
                color = MaterialTheme.extendedColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Uses the default arguments, so isExpanded is true and the conditional edge-to-edge branch is
 * skipped.
 */
@Composable
private fun PlaylistHeaderPreview() {
    RenritecThemeDayNight {
        PlaylistHeader(
            playlistName = "Название плейлиста",
            playlistVideosCount = 10,
            playlistCurrentVideoNumber = 6,
            playlistAuthor = "Автор плейлиста"
        )
    }
}

/*
 * Draws the text part of a downloaded-video row and a more-options button to its right. The left
 * column shows a title of up to two lines, the author name with an optional verified badge, and
 * the video size collected from a flow. The column takes weight 1, so the 48dp button and the 7dp
 * gap keep their widths and any long text is ellipsized. The only state held here is the collected
 * size, and button clicks go straight to the caller's lambda.
 */
package ru.renritec.main.feature.downloadedvideos.item.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel.DownloadedVideosScreenState.Video
import ru.renritec.uikit.R
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Only the outer Row receives the caller's modifier, and onMoreButtonClick defaults to a no-op so
 * callers can leave it out.
 */
@Composable
internal fun VideoItemDescription(
    modifier: Modifier = Modifier,
    video: Video,
    onMoreButtonClick: () -> Unit = {},
) {
    // The weighted column gets whatever width remains after the fixed gap and button, so in a
    // 360dp row the text gets 360 - 7 - 48 = 305dp.
    Row(
        modifier = modifier,
    ) {
        // Left column, text fields
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            // Title
            Text(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f),
                text = video.title,
                color = extendedColors().textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 18.sp,
                letterSpacing = 0.016.em,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Title, author and size are stacked with 2dp gaps between them.
            VerticalSpacer(height = 2.dp)
            // Author and 'V' (verified) icon
            AuthorName(
                authorName = video.authorName,
                isOfficial = video.isOfficial,
            )
            VerticalSpacer(height = 2.dp)
            // Video size
            VideoSize(item = video)
        }
        HorizontalSpacer(width = 7.dp)
        // 'More' button
        MoreButton(
            onMoreButtonClick = onMoreButtonClick,
        )
    }
}

/**
 * The 48dp size is added after the caller's modifier, so it wins over any earlier size the caller
 * sets, and a null contentDescription gives the icon no spoken label.
 */
@Composable
private fun MoreButton(
    modifier: Modifier = Modifier,
    onMoreButtonClick: () -> Unit = {},
) {
    IconButton(
        modifier = modifier
            .size(48.dp),
        onClick = onMoreButtonClick,
    ) {
        Icon(
            modifier = Modifier,
            painter = painterResource(id = R.drawable.ic_dots_menu_24),
            contentDescription = null,
        )
    }
}

@Composable
private fun AuthorName(
    modifier: Modifier = Modifier,
    authorName: String,
    isOfficial: Boolean,
) {
    // Because the name uses weight(1f, fill = false), it shrinks to its text width and the badge
    // sits right after it, but a long name ellipsizes so the badge stays visible.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Author name
        Text(
            modifier = Modifier
                .weight(1f, fill = false),
            text = authorName,
            color = extendedColors().subtitleTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 16.sp,
            letterSpacing = 0.025.em,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        //  'V' (verified) icon
        if (isOfficial) {
            // The spacer only exists with the badge, so unofficial names have no trailing gap.
            HorizontalSpacer(width = 6.dp)
            // Color.Unspecified turns off content-color tinting, so the drawable keeps its own
            // colors.
            Icon(
                modifier = Modifier
                    .size(16.dp),
                painter = painterResource(id = R.drawable.ic_verified),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }
}

@Composable
private fun VideoSize(
    item: Video,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text is an empty string until the flow first emits, and each later emission
        // recomposes it with the new value.
        val videoSize = item.size.collectAsState(initial = "")
        // Weight 1 stretches the single Text across the row so that long size strings are
        // ellipsized at the row's width.
        Text(
            modifier = Modifier
                .weight(1f),
            text = videoSize.value,
            color = extendedColors().subtitleTextColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 16.sp,
            letterSpacing = (-0.019).em,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

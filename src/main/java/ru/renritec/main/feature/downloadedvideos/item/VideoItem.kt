/*
 * Draws one downloaded-video row: a fixed-size thumbnail, a 6 dp gap, then the description with
 * its more button. The whole Row handles the item click. Both parts read the same Video passed in
 * by the caller.
 */
package ru.renritec.main.feature.downloadedvideos.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel
import ru.renritec.main.feature.downloadedvideos.item.components.VideoItemDescription
import ru.renritec.main.feature.downloadedvideos.item.components.VideoItemImage
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * Both callbacks default to no-ops and the padding defaults to zero, so only video must be given.
 */
@Composable
fun VideoItem(
    modifier: Modifier = Modifier,
    video: DownloadedVideosViewModel.DownloadedVideosScreenState.Video,
    onItemClick: () -> Unit = {},
    onMoreButtonClick: () -> Unit = {},
    contentPaddingValues: PaddingValues = PaddingValues.Absolute(),
) {
    // Modifier order matters here. The background comes before padding, so the padded area is
    // filled too. Clickable comes after padding, so taps on the padding do not call onItemClick.
    Row(
        modifier = modifier
            .background(MaterialTheme.colors.background)
            .padding(contentPaddingValues)
            // Clickable without an indication.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onItemClick
            )
    ) {
        // 124 by 69 dp is close to 16:9 (124 / 69 ≈ 1.80).
        VideoItemImage(
            modifier = Modifier
                .size(width = 124.dp, height = 69.dp),
            video = video
        )
        HorizontalSpacer(width = 6.dp)
        // Only the more button's callback goes down to the description; the row-wide click stays
        // on the Row.
        VideoItemDescription(
            video = video,
            onMoreButtonClick = onMoreButtonClick
        )
    }
}

@Composable
internal fun VideoItemVerticalPreview() {
    RenritecThemeDayNight {
        // Reuses the shared preview content, so this preview shows the same sample data.
        videoItemContent.invoke()
    }
}

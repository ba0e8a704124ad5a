/*
 * Composable wrapper that passes a view model, padding and content slot to the shared
 * TimebarPreview. The player argument is used only by the default slot, so a caller that passes
 * its own slot leaves the player unused.
 */
package ru.renritec.player.tv.tempui.timebar.preview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.ui.timebar.preview.common.TimebarPreview
import ru.renritec.player.ui.timebar.preview.common.TimebarPreviewViewModel
import ru.renritec.player.ui.timebar.preview.renritec.RenritecTimebarPreviewContent

/**
 * Timebar preview with Renritec padding. By default it fills the preview with
 * RenritecTimebarPreviewContent using the image URL, time and title from the view model.
 */
@Composable
fun RenritecTimebarPreview(
    modifier: Modifier = Modifier,
    player: MediaSessionPlayer,
    viewModel: TimebarPreviewViewModel,
    values: PaddingValues = PaddingValues(start = 4.dp, top = 8.dp, end = 4.dp),
    timebarPreviewSlot: @Composable ColumnScope.(
        url: String,
        time: String?,
        title: String?,
    ) -> Unit = { url, time, title ->
        RenritecTimebarPreviewContent(
            player,
            url,
            time,
            title,
        )
    },
) {
    // Arguments are positional, so they must stay in the order TimebarPreview declares: modifier,
    // view model, padding, slot.
    TimebarPreview(
        modifier,
        viewModel,
        values,
        timebarPreviewSlot,
    )
}

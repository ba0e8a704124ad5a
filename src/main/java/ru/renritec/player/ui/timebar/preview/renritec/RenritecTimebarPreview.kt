package ru.renritec.player.ui.timebar.preview.renritec

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.ui.timebar.preview.common.TimebarPreview
import ru.renritec.player.ui.timebar.preview.common.TimebarPreviewViewModel

/**
 * The default content draws RenritecTimebarPreviewContent for the given player. A caller who
 * replaces it gets url, versions and aspectRatio and must handle null versions and aspectRatio
 * itself. The default padding leaves the bottom at zero.
 */
@Composable
public fun RenritecTimebarPreview(
    modifier: Modifier = Modifier,
    player: MediaSessionPlayer,
    viewModel: TimebarPreviewViewModel,
    placeholderColor: Color = Color.White,
    contentPaddings: PaddingValues = PaddingValues(start = 4.dp, top = 8.dp, end = 4.dp),
    content: @Composable ColumnScope.(url: String, versions: String?, aspectRatio: String?) -> Unit = { url, versions, aspectRatio ->
        RenritecTimebarPreviewContent(
            player,
            url,
            versions,
            aspectRatio,
            placeholderColor
        )
    }
) {
    // Only the viewmodel, paddings and content lambda are forwarded; player and placeholderColor
    // reach the preview only through the default content.
    TimebarPreview(
        modifier = modifier,
        viewModel = viewModel,
        padding = contentPaddings,
        content = content
    )
}

/*
 * Provides an IDE preview of VideoInfoWidget in its collapsed state (isExpanded = false), filling
 * the preview area, with a sample title and subtitle and a callback that does nothing.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Preview(showBackground = true)
@Composable
private fun VideoInfoWidgetPreview() {
    RenritecThemeDayNight {
        // fillMaxSize lets the widget take up the whole preview canvas.
        VideoInfoWidget(
            modifier = Modifier.fillMaxSize(),
            title = "Название раздела",
            subtitle = "123 - просмотра, 7 месяев назад",
            isExpanded = false,
            onOpenFullDescriptionClick = {},
        )
    }
}

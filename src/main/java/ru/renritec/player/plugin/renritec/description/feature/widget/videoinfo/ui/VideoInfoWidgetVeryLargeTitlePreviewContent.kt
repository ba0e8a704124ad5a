/*
 * Provides an IDE preview of the collapsed VideoInfoWidget with a title too long for one line. It
 * is used to check how the widget wraps a multi-line title next to the same short subtitle, under
 * RenritecThemeDayNight.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Preview(showBackground = true)
@Composable
private fun VideoInfoVeryLargeTitleWidgetPreview() {
    RenritecThemeDayNight {
        // Only the title differs from the other VideoInfoWidget preview, so comparing the two
        // shows the effect of title wrapping alone.
        VideoInfoWidget(
            modifier = Modifier.fillMaxSize(),
            title = "Очень длинное название раздела, которое не помещается в одну строку и переносится",
            subtitle = "123 - просмотра, 7 месяев назад",
            isExpanded = false,
            onOpenFullDescriptionClick = {},
        )
    }
}

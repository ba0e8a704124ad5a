/*
 * Provides an IDE preview of VideoInfoScreen built from a hand-made State, shown inside
 * RenritecThemeDayNight with a click handler that does nothing. The description is a plain
 * AnnotatedString with no annotations, so no tapped offset would match any span.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.utils.DescriptionTextConverter
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Preview(showBackground = true)
@Composable
private fun VideoInfoVeryLargeTitleWidgetPreview() {
    // This State is created directly, so the preview does not go through DescriptionTextConverter.
    val state = DescriptionFeatureVideoInfo.State(
        title = "Название видео ролика",
        text = DescriptionTextConverter.Result(
            textSpan = AnnotatedString("Какое то описание видео ролика")
        ),
        formattedCreatedAt = "22 Jun 22г",
    )

    RenritecThemeDayNight {
        VideoInfoScreen(
            state = state,
            onDescriptionClick = {},
        )
    }
}

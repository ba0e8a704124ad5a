/*
 * Previews the widget with a last comment, so the second row shows that text, limited to two
 * lines, instead of the hint. The count is a ready-made string shown exactly as given, since the
 * widget never formats it. No padding is passed, so the dividers span the full width of the
 * background box inside the day/night theme.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import ru.renritec.player.plugin.renritec.description.feature.comments.presentation.CommentsPresentation
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

@Preview
@Composable
private fun CommentsWidgetPreview() {
    RenritecThemeDayNight {
        Box(modifier = Modifier.background(extendedColors().backgroundPrimary, RectangleShape)) {
            // Setting hasNoComments to false is what selects lastCommentText for display.
            CommentsWidget(
                modifier = Modifier,
                state = CommentsPresentation.CommentsState(
                    count = "14 млн",
                    lastCommentText = "Some text of comment",
                    commentsBlockIsAvailable = true,
                    hasNoComments = false
                )
            )
        }
    }
}

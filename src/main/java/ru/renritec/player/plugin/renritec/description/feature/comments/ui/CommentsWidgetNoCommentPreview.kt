/*
 * Previews the empty state of the widget. With hasNoComments set and no lastCommentText given, the
 * second row shows the hint, while the header still shows the count "140". The theme wrapper and
 * background box let the widget's theme colours render as they would on screen. The horizontal
 * padding is applied before the widget's drawBehind, so its dividers are inset by 16dp on each
 * side as well.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.player.plugin.renritec.description.feature.comments.presentation.CommentsPresentation
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

@Preview
@Composable
private fun CommentsWidgetNoCommentPreview() {
    RenritecThemeDayNight {
        Box(modifier = Modifier.background(extendedColors().backgroundPrimary, RectangleShape)) {
            // Only the state is passed, so both click callbacks keep their empty defaults.
            CommentsWidget(
                modifier = Modifier.padding(horizontal = 16.dp),
                state = CommentsPresentation.CommentsState(
                    count = "140",
                    commentsBlockIsAvailable = true,
                    hasNoComments = true
                )
            )
        }
    }
}

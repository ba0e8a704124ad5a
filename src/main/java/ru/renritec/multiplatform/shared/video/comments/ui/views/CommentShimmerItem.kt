/*
 * Draws a loading placeholder for one comment row: a 24dp circular shimmer beside three stacked
 * rounded shimmer bars, with a 1dp bottom divider. The private Line helper builds each bar from a
 * width fraction and an optional width cap, and three preview functions wrap the item in the
 * day/night theme.
 */
package ru.renritec.multiplatform.shared.video.comments.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.utils.renritecShimmer
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.DividerLocation
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.drawDivider
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
public fun CommentShimmerItem(
    modifier: Modifier = Modifier,
) {
    // The divider modifier comes before padding, so it gets the row's full, unpadded size rather
    // than the 12dp-inset area.
    Row(
        modifier = modifier.drawDivider(
                DividerLocation.Bottom,
                1.dp,
                color = MaterialTheme.extendedColors.surface2,
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .renritecShimmer()
                .align(Alignment.Top),
        )
        HorizontalSpacer(width = 8.dp)
        // weight(1f) gives the column the width left after the avatar and spacer, so each bar's
        // fraction is taken of that remaining width.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // With a 300dp column, this bar is 0.46 × min(300, 124) ≈ 57dp, the middle bar is
            // 300dp, and the last bar is 0.90 × min(300, 240) = 216dp.
            Line(maxWidth = 124.dp, weight = 0.46f)
            Line(weight = 1f)
            Line(maxWidth = 240.dp, weight = 0.90f)
        }
    }
}

@Composable
private fun Line(
    maxWidth: Dp? = null,
    weight: Float,
) {
    // The cap is applied before fillMaxWidth, so the fraction is taken of the capped width, not of
    // the parent width.
    Box(
        modifier = Modifier.conditional(maxWidth != null) {
            widthIn(max = maxWidth!!)
        }
            .fillMaxWidth(weight)
            .height(16.dp)
            .clip(RoundedCornerShape(30.dp))
            .renritecShimmer(),
    )
}

@Composable
private fun CommentShimmerItem_Preview() {
    RenritecThemeDayNight {
        CommentShimmerItem()
    }
}

/**
 * Its content is the same as the other two previews, and only the function name differs.
 */
@Composable
private fun CommentShimmerItem_Tablet_Preview() {
    RenritecThemeDayNight {
        CommentShimmerItem()
    }
}

@Composable
private fun CommentShimmerItem_Dark_Preview() {
    RenritecThemeDayNight {
        CommentShimmerItem()
    }
}

/*
 * Draws a row of maxProgress equal-width segments with 4 dp gaps between them, and marks the first
 * currentProgress segments active.
 */
package ru.renritec.uikit.view.segmentindicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun SegmentProgress(
    currentProgress: Int,
    maxProgress: Int,
    modifier: Modifier = Modifier,
    colors: SegmentColors = SegmentDefaults.accentSegmentColors()
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A maxProgress of zero or less draws nothing. A currentProgress above maxProgress makes
        // every segment active, and zero or less makes none active.
        for (i in 0 until maxProgress) {
            Segment(
                isActive = i < currentProgress,
                colors = colors,
                modifier = Modifier.weight(1f),
            )
            // Gaps go only between segments, so five segments get four spacers.
            if (i < maxProgress - 1) {
                HorizontalSpacer(4.dp)
            }
        }
    }
}

@Composable
private fun DescriptionPreview() {
    RenritecTheme {
        // Indices 0 and 1 are active, and indices 2 to 4 are inactive.
        SegmentProgress(
            currentProgress = 2,
            maxProgress = 5,
        )
    }
}

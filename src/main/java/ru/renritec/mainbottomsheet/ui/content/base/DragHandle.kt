/*
 * Draws a 40 by 5 dp bar with 2 dp rounded corners in the color given by DragHandelModel.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DragHandle(
    dragHandelModel: DragHandelModel,
    modifier: Modifier = Modifier
) {
    // A Spacer has no content, so the size and background modifiers alone make the visible bar.
    Spacer(
        modifier = modifier
            .size(width = 40.dp, height = 5.dp)
            .background(
                color = dragHandelModel.color,
                shape = RoundedCornerShape(2.dp)
            )
    )
}

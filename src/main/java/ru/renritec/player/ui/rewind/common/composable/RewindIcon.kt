/*
 * Draws a white rewind icon of two filled triangles side by side, each half the canvas width,
 * pointing left or right. Every vertex is computed from the canvas size, so the icon stretches to
 * whatever size the modifier gives it.
 */
package ru.renritec.player.ui.rewind.common.composable

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

/**
 * Implementation of default rewind icon.
 *
 * @param modifier modifier to apply to this layout node
 * @param direction rewind icon direction
 */
@Composable
fun RewindIcon(
    modifier: Modifier,
    direction: RewindIconDirection,
) {
    Canvas(modifier = modifier) {
        // The colour is fixed and cannot be set by callers.
        val color = Color.White

        val path = Path().apply {
            when (direction) {
                // Both tips sit on the left edge of each half; for a 40×20 canvas the first
                // triangle is (0,10), (20,20), (20,0) and the second is the same shape shifted
                // right by 20.
                RewindIconDirection.Left -> {
                    // left triangle
                    moveTo(0f, size.height / 2)
                    lineTo(size.width / 2, size.height)
                    lineTo(size.width / 2, 0f)
                    lineTo(0f, size.height / 2)

                    // right triangle
                    moveTo(size.width / 2, size.height / 2)
                    lineTo(size.width, size.height)
                    lineTo(size.width, 0f)
                    lineTo(size.width / 2, size.height / 2)
                }

                // Mirror of Left: the tips are at (width/2, height/2) and (width, height/2).
                RewindIconDirection.Right -> {
                    // left triangle
                    moveTo(0f, 0f)
                    lineTo(0f, size.height)
                    lineTo(size.width / 2, size.height / 2)
                    lineTo(0f, 0f)

                    // right triangle
                    moveTo(size.width / 2, 0f)
                    lineTo(size.width / 2, size.height)
                    lineTo(size.width, size.height / 2)
                    lineTo(size.width / 2, 0f)
                }

                else -> {
                    // Do nothing
                }
            }
        }
        // drawPath fills by default, so both closed triangles are drawn solid; with any other
        // direction the path stays empty and nothing appears.
        drawPath(
            path = path,
            color = color,
        )
    }
}

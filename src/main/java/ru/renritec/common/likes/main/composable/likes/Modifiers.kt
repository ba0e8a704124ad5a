/*
 * Draws into an offscreen layer on the Android native canvas. The modifier builds the layer bounds
 * from a size and hands them to the scope function. That function saves a layer, runs the block,
 * then restores the canvas.
 */
package ru.renritec.common.likes.main.composable.likes

import android.graphics.RectF
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas

/**
 * Утилитный модификатор, позволяющий создавать слои и рисовать внутри него
 */
internal fun Modifier.drawWithLayer(
    size: Float,
    block: ContentDrawScope.() -> Unit,
) = this then Modifier.drawWithContent {
    // The bounds span 0..size horizontally but -size..size vertically, so with size 10 the layer
    // covers x 0..10 and y -10..10.
    val rectF = RectF(0f, -size, size, size)
    // The element's own content is drawn only if block calls drawContent.
    drawWithLayer(rectF, block)
}

internal fun ContentDrawScope.drawWithLayer(
    rectF: RectF?,
    block: ContentDrawScope.() -> Unit
) {
    val canvas = drawContext.canvas.nativeCanvas
    // A null rectF makes the layer cover the whole canvas.
    val checkpoint = canvas.saveLayer(rectF, null)
    block()
    // Restoring to the saved count also pops any saves that block left open.
    canvas.restoreToCount(checkpoint)
}

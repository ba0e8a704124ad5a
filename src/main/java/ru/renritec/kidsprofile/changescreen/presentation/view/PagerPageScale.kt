/*
 * Scales one page's graphics layer by its distance from the pager's current position, using the
 * given page index within the pager scope.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp

import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage

import kotlin.math.absoluteValue

// Shrinks pages down to 80% as they move away from the current position.
private class PagerPageScale(
    private val pagerScope: PagerScope,
    private val page: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layout: GraphicsLayerScope) {
        // Clamping to 0..1 keeps pages two or more positions away at the smallest scale.
        val pageOffset =
            pagerScope.calculateCurrentOffsetForPage(page).absoluteValue.coerceIn(0f, 1f)
        // Example: an offset of 0.25 gives a fraction of 0.75 and a scale of 0.8 + 0.2 × 0.75 =
        // 0.95; an offset of 0 gives full size.
        val scale = lerp(
            start = 0.8f,
            stop = 1f,
            fraction = 1f - pageOffset
        )
        layout.scaleX = scale
        layout.scaleY = scale
    }
}

// Stand-in for androidx.tv:tv-material (androidx.tv.material3), which Maven Central does not serve.
// The clickable Surface, Card and Button: a focusable, clickable box whose shape, colours, scale
// and border follow its focus and press state.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/** A border drawn around a surface in one of its states. */
class Border(val border: BorderStroke, val shape: Shape = RoundedCornerShape(8.dp)) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent))
    }
}

class ClickableSurfaceShape internal constructor(val shape: Shape, val focusedShape: Shape, val pressedShape: Shape)

class ClickableSurfaceColors internal constructor(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
    val pressedContainerColor: Color,
    val pressedContentColor: Color,
)

class ClickableSurfaceScale internal constructor(val scale: Float, val focusedScale: Float, val pressedScale: Float) {
    companion object {
        val None = ClickableSurfaceScale(1f, 1f, 1f)
    }
}

class ClickableSurfaceBorder internal constructor(val border: Border, val focusedBorder: Border, val pressedBorder: Border)

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp), focusedShape: Shape = shape, pressedShape: Shape = shape) =
        ClickableSurfaceShape(shape, focusedShape, pressedShape)

    /**
     * These defaults read the colour scheme of androidx.compose.material3's MaterialTheme, whereas
     * the library reads tv-material's own MaterialTheme.
     */
    @Composable
    fun colors(
        containerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
        contentColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor,
    ) = ClickableSurfaceColors(
        containerColor, contentColor, focusedContainerColor, focusedContentColor, pressedContainerColor, pressedContentColor,
    )

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f, pressedScale: Float = scale) =
        ClickableSurfaceScale(scale, focusedScale, pressedScale)

    fun border(border: Border = Border.None, focusedBorder: Border = border, pressedBorder: Border = focusedBorder) =
        ClickableSurfaceBorder(border, focusedBorder, pressedBorder)
}

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val pressed by source.collectIsPressedAsState()
    // There are only three states: a disabled surface takes its normal values, or its focused ones
    // when focused, whereas the library's shape, colour, scale and border sets also hold disabled
    // values used for it.
    val state = when {
        pressed && enabled -> 2
        focused -> 1
        else -> 0
    }
    val currentShape = pick(state, shape.shape, shape.focusedShape, shape.pressedShape)
    val currentBorder = pick(state, border.border, border.focusedBorder, border.pressedBorder)
    val currentScale = pick(state, scale.scale, scale.focusedScale, scale.pressedScale)
    val containerColor = pick(state, colors.containerColor, colors.focusedContainerColor, colors.pressedContainerColor)
    val contentColor = pick(state, colors.contentColor, colors.focusedContentColor, colors.pressedContentColor)
    Box(
        modifier = modifier
            .graphicsLayer {
                scaleX = currentScale
                scaleY = currentScale
            }
            .tvClickable(source, enabled, onClick, onLongClick)
            .then(
                if (currentBorder === Border.None) Modifier
                else Modifier.border(currentBorder.border, currentBorder.shape)
            )
            .background(containerColor, currentShape)
            .clip(currentShape),
        propagateMinConstraints = true,
    ) {
        // Provides androidx.compose.material3's LocalContentColor, whereas the library provides
        // tv-material's own LocalContentColor, which is what its Text and Icon read.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            content()
        }
    }
}

private fun <T> pick(state: Int, normal: T, focused: T, pressed: T): T = when (state) {
    2 -> pressed
    1 -> focused
    else -> normal
}

@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.tvClickable(
    source: MutableInteractionSource,
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
): Modifier = combinedClickable(
    interactionSource = source,
    indication = null,
    enabled = enabled,
    onLongClick = onLongClick,
    onClick = onClick,
)

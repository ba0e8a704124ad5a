// Stand-in for androidx.tv:tv-material (androidx.tv.material3), which Maven Central does not serve.
package androidx.tv.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class CardColors internal constructor(internal val surface: ClickableSurfaceColors)

class CardScale internal constructor(internal val surface: ClickableSurfaceScale)

class CardBorder internal constructor(internal val surface: ClickableSurfaceBorder)

object CardDefaults {
    @Composable
    fun colors(
        containerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant,
        contentColor: Color = contentColorFor(containerColor),
        focusedContainerColor: Color = containerColor,
        focusedContentColor: Color = contentColorFor(focusedContainerColor),
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = contentColorFor(pressedContainerColor),
    ) = CardColors(
        ClickableSurfaceColors(
            containerColor, contentColor, focusedContainerColor, focusedContentColor, pressedContainerColor, pressedContentColor,
        )
    )

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f, pressedScale: Float = scale) =
        CardScale(ClickableSurfaceScale(scale, focusedScale, pressedScale))

    /**
     * The focused border is fixed white here, whereas the library's default focused border takes
     * its colour from the theme's colour scheme.
     */
    fun border(
        border: Border = Border.None,
        focusedBorder: Border = Border(androidx.compose.foundation.BorderStroke(3.dp, Color.White), RoundedCornerShape(8.dp)),
        pressedBorder: Border = focusedBorder,
    ) = CardBorder(ClickableSurfaceBorder(border, focusedBorder, pressedBorder))
}

@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    colors: CardColors = CardDefaults.colors(),
    scale: CardScale = CardDefaults.scale(),
    border: CardBorder = CardDefaults.border(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        onLongClick = onLongClick,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = colors.surface,
        scale = scale.surface,
        border = border.surface,
        interactionSource = interactionSource,
    ) {
        Column(content = content)
    }
}

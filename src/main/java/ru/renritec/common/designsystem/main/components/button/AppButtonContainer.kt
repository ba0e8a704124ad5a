/*
 * Renders a button's shell: sizes and colors are resolved from size, style and state, a filled
 * rounded background with an optional outline is painted behind a padded, centred box, and text or
 * icon content is chosen by type. In the loading state the content is made transparent and a
 * loader is layered over it.
 */
package ru.renritec.common.designsystem.main.components.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import ru.renritec.common.designsystem.main.components.button.base.AppButtonLoader
import ru.renritec.common.designsystem.main.components.button.content.AppButtonContent
import ru.renritec.common.designsystem.main.components.button.content.AppButtonIconContent
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonType
import ru.renritec.common.designsystem.main.tokens.button.AppButtonDefaults
import ru.renritec.common.designsystem.main.tokens.button.AppButtonDimensions

@Composable
internal fun AppButtonContainer(
    type: AppButtonType,
    style: AppButtonStyle,
    size: AppButtonSize,
    modifier: Modifier = Modifier,
    state: AppButtonState
) {
    val dimensions = AppButtonDefaults.dimensions(size = size)

    val scheme = AppButtonDefaults.colors(
        style = style,
        state = state
    )

    // drawBehind comes before padding, so the background fills the whole button including its
    // padding, while only the content is inset.
    Box(
        modifier = modifier
            .drawBehind {
                val cornerRadius = CornerRadius(dimensions.cornerRadius.toPx())

                // Background goes first so the outline is painted over its edge.
                drawRoundRect(
                    color = scheme.background,
                    cornerRadius = cornerRadius
                )

                // A null border color means no outline; the stroke is centred on the edge, so half
                // its width falls outside the button.
                scheme.border?.let { color ->
                    drawRoundRect(
                        color = color,
                        cornerRadius = cornerRadius,
                        style = Stroke(
                            width = AppButtonDimensions.Outline.borderWidth.toPx()
                        )
                    )
                }
            }
            .padding(dimensions.containerPadding),
        contentAlignment = Alignment.Center
    ) {
        // Content is hidden while the loader is shown, but keeps its place in the layout
        Box(
            modifier = Modifier.graphicsLayer {
                alpha = if (state == AppButtonState.LOADING) 0f else 1f
            },
            contentAlignment = Alignment.TopStart
        ) {
            // Text buttons receive the button size, icon buttons only the resolved icon size.
            when (type) {
                is AppButtonType.Button -> AppButtonContent(
                    type = type,
                    size = size,
                    contentColor = scheme.content
                )

                is AppButtonType.ButtonIcon -> AppButtonIconContent(
                    type = type,
                    color = scheme.content,
                    iconSize = dimensions.iconSize
                )
            }
        }

        // Declared after the content, so the loader draws on top, centred by the outer box.
        if (state == AppButtonState.LOADING) {
            // compact is true only for icon buttons.
            AppButtonLoader(
                style = style,
                size = size,
                compact = type is AppButtonType.ButtonIcon
            )
        }
    }
}

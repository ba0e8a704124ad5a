/*
 * Draws a square checkbox on a Canvas and exposes it as a labeled row for the debug panel.
 * PanelCheckBox lays out a CheckBox beside a Text. CheckBox picks fill, border and shadow from the
 * error and checked flags and paints the box with drawBox. It overlays AnimatedCheckIcon, which
 * fades and scales the check image in and out. State is not held here: the caller owns checked and
 * must feed the new value back after each click callback.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import kotlin.math.max
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Paints a rounded square whose side is the canvas width, so the canvas is expected to be square;
 * the border is skipped when fill and border colors match.
 */
internal fun DrawScope.drawBox(
    boxColor: Color,
    borderColor: Color,
    radius: Float,
    strokeWidth: Float
) {
    val halfStroke = strokeWidth / 2f
    val stroke = Stroke(width = strokeWidth)
    val boxSize = this.size.width

    // A checked, non-error box uses cerulean for both colors, so it takes this path and gets one
    // solid fill.
    if (boxColor == borderColor) { // if only box without any border
        drawRoundRect(
            color = boxColor,
            topLeft = Offset.Zero,
            size = Size(
                width = boxSize,
                height = boxSize
            ),
            cornerRadius = CornerRadius(radius),
            style = Fill
        )
    } else { // if box with colored border
        // The fill is inset by a full stroke so it sits inside the border. For example, at a 48px
        // side with a 4px stroke and 12px radius, the fill is drawn at (4,4), 40px wide, with an
        // 8px corner; max keeps the corner from going negative when the stroke is wider than the
        // radius.
        drawRoundRect(
            color = boxColor,
            topLeft = Offset(x = strokeWidth, y = strokeWidth),
            size = Size(width = boxSize - 2 * strokeWidth, height = boxSize - 2 * strokeWidth),
            cornerRadius = CornerRadius(max(0f, radius - strokeWidth)),
            style = Fill
        )

        // A stroke is centered on its path, so insetting by half a stroke keeps the whole border
        // inside the canvas. With the numbers above, it is drawn at (2,2), 44px wide, with a 10px
        // corner.
        drawRoundRect(
            color = borderColor,
            topLeft = Offset(x = halfStroke, y = halfStroke),
            size = Size(width = boxSize - strokeWidth, height = boxSize - strokeWidth),
            cornerRadius = CornerRadius(radius - halfStroke),
            style = stroke
        )

    }
}

/**
 * The modifier parameter is applied to the inner Canvas, not to the outer clickable Box.
 */
@Suppress("LongParameterList")
@Composable
internal fun CheckBox(
    checked: Boolean,
    isError: Boolean = false,
    onCheckBoxClick: (Boolean) -> Unit,
    cornerRadius: Dp = 6.dp,
    strokeWidth: Dp = 2.dp,
    boxSize: Dp = 24.dp,
    elevation: Dp = 15.dp,
    icon: Painter = painterResource(id = android.R.drawable.checkbox_on_background),
    iconPadding: Dp = 2.dp,
    modifier: Modifier = Modifier
) {
    // The error state outranks checked, so an errored box is never filled even when checked,
    // though its check icon still shows.
    val fillColor = when {
        isError -> Color.Transparent
        checked -> RenritecColor.cerulean
        else -> Color.Transparent
    }
    val borderColor = when {
        isError -> RenritecColor.red
        checked -> RenritecColor.cerulean
        else -> RenritecColor.grayBlue30
    }
    // Only a checked, non-error box casts a cerulean shadow.
    val shadowElevation = when {
        isError -> 0.dp
        checked -> elevation
        else -> 0.dp
    }

    val corners = RoundedCornerShape(cornerRadius)

    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The shadow comes before the clip so the clip does not cut the shadow off; the click reports
    // the inverted value and never changes checked itself.
    Box(
        modifier = Modifier
            .shadow(
                elevation = shadowElevation,
                shape = corners,
                ambientColor = RenritecColor.cerulean,
                spotColor = RenritecColor.cerulean
            )
            .clip(shape = corners)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    radius = boxSize,
                    color = RenritecColor.cerulean
                ),
                onClick = { onCheckBoxClick(!checked) }
            )
    ) {
        Canvas(
            modifier = modifier.requiredSize(size = boxSize)
        ) {
            drawBox(
                boxColor = fillColor,
                borderColor = borderColor,
                radius = cornerRadius.toPx(),
                strokeWidth = floor(strokeWidth.toPx())
            )
        }

        // The icon is given the same required size as the box and centered over it, so the padding
        // shrinks the image inside the box bounds.
        AnimatedCheckIcon(
            modifier = Modifier
                .requiredSize(size = boxSize)
                .padding(all = iconPadding)
                .align(alignment = Alignment.Center),
            checked = checked,
            icon = icon
        )
    }
}

@Composable
@Suppress("LongParameterList")
fun PanelCheckBox(
    text: String,
    checked: Boolean,
    onCheckBoxClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checkBoxModifier: Modifier = Modifier
) {
    // Focus is cleared before the caller hears of the click.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CheckBox(
            modifier = checkBoxModifier.wrapContentSize(unbounded = true),
            checked = checked,
            onCheckBoxClick = {
                focusManager.clearFocus()
                onCheckBoxClick(!checked)
            }
        )

        HorizontalSpacer(width = 10.dp)

        Text(
            text = text
        )
    }

    // The spacer is emitted after the Row, as a sibling in whatever layout calls this function,
    // not inside the Row.
    VerticalSpacer(height = 10.dp)
}

@Composable
internal fun AnimatedCheckIcon(checked: Boolean, icon: Painter, modifier: Modifier = Modifier) {
    // The outer fade and the inner 150 ms scale run together, so the check both fades and grows on
    // enter and shrinks on exit.
    AnimatedVisibility(
        visible = checked,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = modifier
    ) {
        Image(
            modifier = Modifier
                .animateEnterExit(
                    enter = scaleIn(
                        animationSpec = tween(
                            durationMillis = 150
                        )
                    ),
                    exit = scaleOut(
                        animationSpec = tween(
                            durationMillis = 150
                        )
                    )
                ),
            painter = icon,
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
    }
}

/*
 * Draws a row of page indicators in which the one at selectedIndex is shown as a wider pill in the
 * active colour. PageIndicator creates one PageIndicatorView per index and tells each one only
 * whether it is selected. Each view animates its colour and width from that flag and draws a
 * rounded rectangle on a Canvas.
 */
package ru.renritec.uikit.kids.view

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
public fun PageIndicator(
    count: Int,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    activeColor: Color = Color.Blue,
    inactiveColor: Color = Color.LightGray,
    size: Dp = 20.dp,
    activeWidth: Dp = 60.dp,
    spacing: Dp = 30.dp,
    durationMillis: Int = 300
) {
    // spacedBy adds the gap only between neighbours, so with the defaults three indicators span 60
    // + 20 + 20 + 30 + 30 = 160dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The range is half-open, so a count of zero or less draws nothing, and a selectedIndex
        // outside 0 to count-1 leaves every indicator unselected.
        for (i in 0..<count) {
            PageIndicatorView(
                selected = i == selectedIndex,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                size = size,
                activeWidth = activeWidth,
                durationMillis = durationMillis
            )
        }
    }
}

@Composable
public fun PageIndicatorView(
    selected: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    size: Dp,
    activeWidth: Dp,
    durationMillis: Int,
    modifier: Modifier = Modifier
) {
    // One transition keyed on selected drives both animations, so colour and width change together
    // over the same durationMillis.
    val transition = updateTransition(selected, label = "PageIndicatorAnimation")

    val color by transition.animateColor(transitionSpec = { tween(durationMillis) }, label = "") { isSelected ->
        if (isSelected) activeColor else inactiveColor
    }

    // The selected indicator stretches to activeWidth; others stay square.
    val width by transition.animateDp(transitionSpec = { tween(durationMillis) }, label = "") { isSelected ->
        if (isSelected) activeWidth else size
    }

    // The Canvas is resized to the animated width on every frame, and the rectangle fills it with
    // a corner radius equal to the height to round its ends.
    Canvas(
        modifier = modifier.size(width = width, height = size),
        onDraw = {
            drawRoundRect(
                color = color,
                topLeft = Offset.Zero,
                size = Size(width.toPx(), size.toPx()),
                cornerRadius = CornerRadius(size.toPx(), size.toPx())
            )
        }
    )
}

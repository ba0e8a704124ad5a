/*
 * Draws a small animated toggle: a bordered, rounded box whose single icon slides between its left
 * and right edges as switchOn changes. IconSwitch uses switchOn to pick the track, icon and
 * background colors and a done or clear drawable. animateAlignmentAsState turns the target side
 * into an animated BiasAlignment, which the Box uses as its content alignment. The composable
 * takes no click handler, so it only displays state and the caller must change switchOn to move
 * it.
 */
package ru.renritec.player.main.ui.settings.ui

import K.i_2
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.B0_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import f0.d_2
import ru.renritec.player.main.R
import ru.renritec.uikit.theme.RenritecColors
import ru.renritec.uikit.theme.extendedColors

@Composable
fun IconSwitch(
    width: Float = 29f,
    height: Float = 25f,
    checkedTrackColor: Color = extendedColors().controlColor(),
    uncheckedTrackColor: Color = extendedColors().controlColor(),
    checkedIconColor: Color = extendedColors().controlColor(),
    uncheckedIconColor: Color = extendedColors().controlColor(),
    checkedIconBackgroundColor: Color = RenritecColors.switchIconBackground(),
    uncheckedIconBackgroundColor: Color = RenritecColors.switchIconBackground(),
    borderWidth: Float = 2f,
    thumbSize: Float = 24f,
    switchShape: Shape = i_2.a(8),
    switchOn: Boolean
) {
    // Target bias 1 places the thumb at the right edge when on and -1 at the left edge when off,
    // and frames in between place it part way across.
    val thumbAlignment by animateAlignmentAsState(if (switchOn) 1.0f else -1.0f)
    // Sizes are plain Floats converted to dp here, so the defaults give a 29 by 25 dp box with a 2
    // dp border.
    Box(
        contentAlignment = thumbAlignment,
        modifier = Modifier
            .size(width.dp, height.dp)
            .border(
                width = borderWidth.dp,
                color = if (switchOn) checkedTrackColor else uncheckedTrackColor,
                shape = switchShape
            )
            .background(
                color = if (switchOn) checkedTrackColor else B0_2.e(),
                shape = switchShape
            )
    ) {
        Icon(
            painter = d_2.a(if (switchOn) R.drawable.ic_baseline_done_24 else R.drawable.ic_baseline_clear_24),
            contentDescription = null,
            modifier = Modifier
                .size(thumbSize.dp)
                .background(
                    color = if (switchOn) checkedIconBackgroundColor else uncheckedIconBackgroundColor,
                    shape = switchShape
                ),
            tint = if (switchOn) checkedIconColor else uncheckedIconColor
        )
    }
}

// Анимированное горизонтальное выравнивание ползунка: -1 слева, 1 справа
@Composable
private fun animateAlignmentAsState(targetBiasValue: Float): State<BiasAlignment> {
    // The vertical bias stays 0, so the thumb remains vertically centered while only its
    // horizontal position animates.
    val bias by animateFloatAsState(targetBiasValue, label = "")
    return derivedStateOf { BiasAlignment(bias, 0f) }
}

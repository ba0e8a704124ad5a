/*
 * A switch with a rounded, bordered track and an icon as its thumb. Its checked state starts from
 * `checked` and is then changed only by its own clicks. Each click flips that state and reports
 * the new value through `onCheckedChange`. The new state drives the track fill, the icon and its
 * colours, and a target bias that `animateAlignmentAsState` animates to slide the icon across the
 * track.
 */
package ru.renritec.uikit.kids.view.appbar.cloudheader

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.kids.R
import ru.renritec.uikit.theme.RenritecColor

@Composable
fun KidsIconSwitch(
    checked: Boolean = false,
    width: Dp = 32.dp,
    height: Dp = 24.dp,
    checkedTrackColor: Color = RenritecColor.white,
    uncheckedTrackColor: Color = RenritecColor.white,
    checkedIconColor: Color = RenritecColor.white,
    uncheckedIconColor: Color = RenritecColor.white,
    checkedIconBackgroundColor: Color = RenritecColor.blueBayou,
    uncheckedIconBackgroundColor: Color = RenritecColor.blueBayou,
    borderWidth: Dp = 2.dp,
    thumbSize: Dp = 24.dp,
    switchShape: Shape = RoundedCornerShape(8.dp),
    onCheckedChange: (Boolean) -> Unit,
) {
    // Paired with `indication = null` below, so a tap shows no ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered without a key, so later changes to `checked` from the caller do not reset it.
    val isChecked = remember { mutableStateOf(checked) }
    // Thumb slides between the end (1f) and the start (-1f) of the track
    val biasAlignment by animateAlignmentAsState(if (isChecked.value) 1f else -1f)

    // With the defaults the free space is 32dp - 24dp = 8dp, so bias -1 puts the thumb at 0dp and
    // bias 1 puts it at 8dp. When unchecked, the track is transparent and only its border shows.
    Box(
        modifier = Modifier
            .size(width = width, height = height)
            .border(
                width = borderWidth,
                color = if (isChecked.value) checkedTrackColor else uncheckedTrackColor,
                shape = switchShape,
            )
            .background(
                color = if (isChecked.value) checkedTrackColor else Color.Transparent,
                shape = switchShape,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // The state flips first, so the callback gets the new value: unchecked becomes
                // true.
                isChecked.value = !isChecked.value
                onCheckedChange(isChecked.value)
            },
        contentAlignment = biasAlignment
    ) {
        // The icon picks its drawable and colours from the current state. Its null description
        // leaves it unlabelled for accessibility.
        Icon(
            painter = painterResource(
                id = if (isChecked.value) R.drawable.kids_settings_icon_autoplay_enabled
                else R.drawable.kids_settings_icon_autoplay_disabled
            ),
            contentDescription = null,
            modifier = Modifier
                .size(thumbSize)
                .background(
                    color = if (isChecked.value) checkedIconBackgroundColor else uncheckedIconBackgroundColor,
                    shape = switchShape,
                ),
            tint = if (isChecked.value) checkedIconColor else uncheckedIconColor,
        )
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
private fun animateAlignmentAsState(
    targetBiasValue: Float,
): State<BiasAlignment> {
    // Animates toward each new target with the default spec.
    val bias by animateFloatAsState(
        targetValue = targetBiasValue,
        label = ""
    )
    // The vertical bias of 0f keeps the thumb vertically centred. Halfway through an animation, a
    // bias of 0f centres it horizontally too.
    return derivedStateOf { BiasAlignment(bias, 0f) }
}

/*
 * Supplies two composable lambdas for a horizontal avatar wheel picker. The first draws each wheel
 * item inside a Box whose alpha and scale depend on whether the item's index equals the state's
 * current index snapshot. The second draws the picker's horizontal focus marker, passing 0.dp.
 */
package ru.renritec.kidsprofile.common.presentation.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.kids.view.wheelpicker.IWheelPickerContentWrapperScope
import ru.renritec.uikit.kids.view.wheelpicker.WheelOrientation
import ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent
import ru.renritec.uikit.kids.view.wheelpicker.WheelPickerFocus
import ru.renritec.uikit.kids.view.wheelpicker.WheelPickerState

/**
 * Alpha switches at once, while scale animates between 0.7 and 1.3, so a settled selected item is
 * drawn about 1.86 times the size of its neighbours.
 */
object `ComposableSingletons$AvatarChooserKt` {
    // The currently selected item is fully opaque and enlarged, the others are faded and shrunk.
    internal var lambda_1: @Composable IWheelPickerContentWrapperScope.(WheelPickerContent, WheelPickerState, Int) -> Unit =
        { item, state, index ->
            val selected = index == state.getCurrentIndexSnapshot()
            val contentAlpha = if (selected) 1f else 0.6f
            val scale by animateFloatAsState(if (selected) 1.3f else 0.7f)
            Box(
                modifier = Modifier
                    .alpha(contentAlpha)
                    .scale(scale),
            ) {
                // The item's own content goes inside the Box so the modifiers apply to it.
                Content(item)
            }
        }

    internal var lambda_2: @Composable () -> Unit = {
        WheelPickerFocus(Modifier, WheelOrientation.Horizontal, 0.dp)
    }
}

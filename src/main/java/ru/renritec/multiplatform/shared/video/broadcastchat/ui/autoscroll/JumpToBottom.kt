/*
 * Shows a small round button with a down-chevron icon that slides into view when isVisible is true
 * and slides away when it turns false. A transition between the two Visibility states drives one
 * animated offset. The button is only composed while that offset is positive, so it vanishes
 * partway through hiding.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.ui.autoscroll

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun JumpToBottom(
    isVisible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each change of isVisible retargets this transition instead of restarting it from rest.
    val transitionState = updateTransition(
        targetState = if (isVisible) Visibility.VISIBLE else Visibility.GONE,
        label = "JumpToBottom visibility animation"
    )

    // The offset springs between -16 dp for GONE and 16 dp for VISIBLE, and settles within 0.1 dp
    // of the target.
    val spacing = transitionState.animateDp(
        transitionSpec = {
            spring(
                visibilityThreshold = 0.1.dp,
            )
        },
        targetValueByState = { if (it == Visibility.GONE) (-16).dp else 16.dp }
    )

    // While hiding from 16 dp toward -16 dp, the button is removed as soon as the value reaches 0.
    // While showing, it appears once the value passes 0 and rises up to 16 dp.
    if (spacing.value > 0.dp) {
        FloatingActionButton(
            onClick = onClick,
            modifier = modifier
                .offset(y = -spacing.value)
                .size(40.dp),
            shape = CircleShape,
            containerColor = AppStyle.colors.background_3,
            contentColor = AppStyle.colors.icon_quaternary,
            elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp),
            interactionSource = remember { MutableInteractionSource() },
        ) {
            // The icon has no content description.
            Icon(
                imageVector = AppIcon.chevronSmallDown,
                contentDescription = null,
            )
        }
    }
}

/*
 * Shows content inside an AnimatedVisibility driven by the caller's visibleState, so showing and
 * hiding follow the target the caller sets on that state. By default content scales in on a spring
 * with damping 0.6, which overshoots slightly before settling, and scales out plainly.
 */
package ru.renritec.common.likes.main.composable.popup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

@Composable
internal fun <T> T.AnimationBox(
    visibleState: MutableTransitionState<Boolean>,
    delay: Long = 0,
    enter: EnterTransition = scaleIn(
        spring(
            dampingRatio = 0.6f,
            stiffness = Spring.StiffnessMediumLow,
        )
    ),
    exit: ExitTransition = scaleOut(),
    content: @Composable (T) -> Unit,
) {
    val animState = remember { MutableTransitionState(false) }

    LaunchedEffect(Unit) {
        delay(delay)
        animState.targetState = visibleState.targetState
    }

    AnimatedVisibility(
        visibleState = visibleState,
        enter = enter,
        exit = exit,
    ) {
        // The extension receiver is handed to content, so a caller inside a scope gets that same
        // receiver back in the lambda.
        content(this@AnimationBox)
    }
}

/*
 * Shows or hides content with AnimatedVisibility, driven by the caller's MutableTransitionState,
 * so changing its targetState plays the enter or exit animation. Entering fades in and widens from
 * zero width at the start edge over 400 ms. Exiting narrows back toward that edge.
 */
package ru.renritec.common.likes.main.composable.popup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

@Composable
internal fun PopupContentAnimation(
    visibleState: MutableTransitionState<Boolean>,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Both size lambdas keep the full height and set only the width to 0, so the content unfolds
    // and folds sideways. On exit the fade lasts 500 ms but the shrink lasts 400 ms, so the
    // content is already zero width for the last 100 ms before it leaves composition.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 400
            ),
            initialAlpha = 0f
        ) + expandIn(
            animationSpec = tween(
                durationMillis = 400
            ),
            expandFrom = Alignment.CenterStart,
            initialSize = { fullSize ->
                IntSize(
                    width = 0,
                    height = fullSize.height
                )
            }
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 500
            ),
            targetAlpha = 0f
        ) + shrinkOut(
            animationSpec = tween(
                durationMillis = 400
            ),
            shrinkTowards = Alignment.CenterStart,
        ) { fullSize ->
            IntSize(
                width = 0,
                height = fullSize.height
            )
        },
        content = content
    )
}

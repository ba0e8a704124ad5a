/*
 * Animates the content once each time updateAnimationEnabled becomes true. Coroutines started from
 * one LaunchedEffect bounce the content vertically and spin it through two full turns. They write
 * into two remembered states that the nested Boxes read for offset and rotation. Callbacks mark
 * the stages: onOvalsAnimated(true) at the start, onMiddleOfAnim at 490 ms, onOvalsAnimated(false)
 * during the rebound, and onAnimFinished when the offset settles at zero.
 */
package ru.renritec.common.likes.main.composable.likes

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ChangeIconContainer(
    isLike: Boolean,
    updateAnimationEnabled: Boolean,
    withDelay: Long = 0,
    onOvalsAnimated: (start: Boolean) -> Unit = {},
    onMiddleOfAnim: () -> Unit = {},
    onAnimFinished: (animIsLike: Boolean) -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Vertical shift in pixels, not dp: the animations write raw values such as -60 and 120 and
    // the offset block uses them as they are, so the distance on screen depends on density.
    val offsetY = remember { mutableStateOf(0f) }
    // Rotation in degrees; each spin runs from 0 to 360, so the second spin restarts from 0, the
    // same angle as where the first one stopped.
    val rotate = remember { mutableStateOf(0f) }

    // Converted to pixels from the current density and only passed on to drawWithLayer.
    val radiusPadding = with(LocalDensity.current) { 22.dp.toPx() }
    // Width and height also size the cut rectangle, which starts ovalW down from the top; at 3x
    // density it spans x 0..90 px and y 90..228 px.
    val ovalW = with(LocalDensity.current) { 30.dp.toPx() }
    val ovalH = with(LocalDensity.current) { 46.dp.toPx() }

    Box(
        modifier = Modifier
            .wrapContentSize()
            .drawWithLayer(radiusPadding) {
                drawContent()
                // Cut a transparent rectangle out of the drawn content
                drawRect(
                    color = Color.Transparent,
                    topLeft = Offset(x = 0f, y = ovalW),
                    size = Size(width = ovalW, height = ovalH),
                    blendMode = BlendMode.SrcOut
                )
            }
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.BottomCenter)
                .offset {
                    IntOffset(
                        x = 0,
                        y = offsetY.value.toInt()
                    )
                }
        ) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .rotate(
                        degrees = rotate.value
                    )
            ) {
                content()
            }
        }
    }

    // Keyed only on updateAnimationEnabled: a change cancels the running sequence and its
    // children, leaving offset and rotation where they stopped. Changes to isLike or the callbacks
    // alone do not restart it, and the block keeps the values from when it last started.
    LaunchedEffect(updateAnimationEnabled) {
        delay(withDelay)
        // launchIf does not suspend, so this bounce (0 to -60, then -60 to 120, 300 ms in total)
        // runs at the same time as the 300 ms spin below.
        launchIf(updateAnimationEnabled) {
            onOvalsAnimated(true)
            animate(
                initialValue = 0f,
                targetValue = -60f,
                initialVelocity = 0f,
                animationSpec = tween(
                    durationMillis = 150,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                )
            ) { value: Float, _: Float ->
                offsetY.value = value
            }
            animate(
                initialValue = -60f,
                targetValue = 120f,
                initialVelocity = 0f,
                animationSpec = tween(
                    durationMillis = 150,
                    delayMillis = 0,
                    easing = FastOutLinearInEasing
                )
            ) { value: Float, _: Float ->
                offsetY.value = value
            }
        }

        launchIf(updateAnimationEnabled) {
            animate(
                initialValue = 0f,
                targetValue = 360f,
                initialVelocity = 0f,
                animationSpec = tween(
                    durationMillis = 300,
                    delayMillis = 0,
                    easing = LinearEasing
                )
            ) { value: Float, _: Float ->
                rotate.value = value
            }
        }

        // Counted from the launches, not from their end, so the content waits at 120 for about 190
        // ms. This delay and onMiddleOfAnim also run when updateAnimationEnabled is false.
        delay(490)
        onMiddleOfAnim()

        launchIf(updateAnimationEnabled) {
            animate(
                initialValue = 120f,
                targetValue = -50f,
                initialVelocity = 0f,
                animationSpec = tween(
                    durationMillis = 150,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing
                )
            ) { value: Float, _: Float ->
                offsetY.value = value
            }
            // Called 150 ms into the rebound, when the content is at -50.
            onOvalsAnimated(false)
            animate(
                initialValue = -50f,
                targetValue = 0f,
                initialVelocity = 0f,
                animationSpec = tween(
                    durationMillis = 150,
                    delayMillis = 0,
                    easing = FastOutLinearInEasing
                )
            ) { value: Float, _: Float ->
                offsetY.value = value
                // The tween ends exactly on 0 and never reaches it earlier, so this fires once,
                // about 790 ms after withDelay; it never fires if the effect is cancelled first.
                if (value == 0f) {
                    onAnimFinished(isLike)
                }
            }
        }

        // Second turn over 250 ms, running alongside the rebound and ending about 50 ms before it.
        launchIf(updateAnimationEnabled) {
            animate(
                initialValue = 0f,
                targetValue = 360f,
                initialVelocity = 0f,
                animationSpec = tween(
                    durationMillis = 250,
                    delayMillis = 0,
                    easing = LinearEasing
                )
            ) { value: Float, _: Float ->
                rotate.value = value
            }
        }
    }
}

/**
 * Launches block only when predicate is true and returns its Job; otherwise it returns null
 * without launching. The callers above ignore the result.
 */
fun CoroutineScope.launchIf(
    predicate: Boolean,
    block: suspend CoroutineScope.() -> Unit
): Job? = if (predicate) launch { block() } else null

/*
 * Wraps content in a box whose drawn scale swings forever between 1 and pulseFraction and back,
 * each leg lasting duration milliseconds.
 */
package ru.renritec.player.ui.rewind.common.composable

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

@Composable
fun PulseAnimation(
    pulseFraction: Float = 1.2f,
    duration: Int = 450,
    content: @Composable () -> Unit,
) {
    val infiniteTransition = rememberInfiniteTransition()
    // This local shadows the pulseFraction parameter. The value eases from 1 to the target, then
    // reverses, so the defaults 1.2 and 450 ms give one grow-and-shrink cycle of 900 ms.
    val pulseFraction by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = pulseFraction,
        animationSpec = infiniteRepeatable(
            animation = tween(
                duration
            ),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    // Scaling is drawn around the centre and leaves the layout size unchanged, so a pulse never
    // moves neighbouring views.
    Box(modifier = Modifier.scale(pulseFraction)) {
        content()
    }
}

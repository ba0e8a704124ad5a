/*
 * Holds a Compose scale state that starts at the initial value, and a conflated channel, so
 * several pending scale triggers collapse into one.
 */
package ru.renritec.uikit.animation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel

public class ScaleAnimationController(
    public val initialScaleValue: Float = 1f,
    public val targetScaleValue: Float = 1.1f
) {

    internal val scaleState: MutableState<Float> = mutableStateOf(initialScaleValue)
    internal val scaleAnimationEvent = Channel<Unit>(Channel.CONFLATED)

}

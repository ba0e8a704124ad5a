/*
 * Animates the held float back to zero over a 200 ms tween, suspending until the animation ends.
 */
package unnamed

class BackgroundExpansionReset(private val backgroundExpandingValue: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>) {
    suspend fun run() {
        backgroundExpandingValue.animateTo(
            0f,
            androidx.compose.animation.core.tween(
                200
            )
        )
    }
}

/*
 * Fades volumeAnimator linearly to the target volume over 300 milliseconds.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun Spike.VolumeFadeCoroutine(targetVolume: Float) {
    volumeAnimator.animateTo(targetVolume, tween<Float>(durationMillis = 300, easing = LinearEasing))
}

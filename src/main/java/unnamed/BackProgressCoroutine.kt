/*
 * Snaps an animatable straight to the progress of a predictive back event after the PredictiveBack
 * transform reshapes it. The file-level suppression lets this code reach that internal material3
 * object.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.window.BackEvent
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.internal.PredictiveBack

class BackProgressCoroutine constructor(
    private val transitionOptions: androidx.compose.animation.core.Animatable<Float, AnimationVector1D>,
    private val backEvent: BackEvent,
) {

    suspend operator fun invoke() {
        // BackEvent progress is the gesture fraction, from 0 to 1.
        val progress = backEvent.progress
        val springSpec = PredictiveBack // material3 ModalBottomSheet back progress easing
        val transformedProgress = springSpec.transform(progress)
        transitionOptions.snapTo(transformedProgress)
    }
}

/*
 * Runs a search bar's predictive-back gesture from a Flow of BackEventCompat. It records the first
 * event once and updates the current event as each one arrives. It snaps animationProgress to one
 * minus the transformed progress. When the flow finishes normally, it stores the last animation
 * value as the final progress and reports collapse through onExpandedChange(false).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.concurrent.CancellationException
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PredictiveBackTask(
    private val finalBackProgress: MutableFloatState,
    private val progress: Flow<BackEventCompat>,
    private val animationProgress: Animatable<Float, AnimationVector1D>,
    private val onExpandedChange: (Boolean) -> Unit,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val firstBackEvent: MutableState<BackEventCompat?>,
    private val currentBackEvent: MutableState<BackEventCompat?>,
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            // NaN is set before collecting and is replaced only on normal completion, so it stays
            // NaN while the gesture is in progress.
            finalBackProgress.floatValue = Float.NaN
            progress.collect { backEvent -> // material3 SearchBar predictive back
                if (firstBackEvent.value == null) firstBackEvent.value = backEvent
                currentBackEvent.value = backEvent
                animationProgress.snapTo(1f - androidx.compose.material3.internal.PredictiveBack.transform(backEvent.progress))
            }
            val floatValue = animationProgress.value
            finalBackProgress.floatValue = floatValue
            onExpandedChange.invoke(java.lang.Boolean.FALSE)
        } catch (e: CancellationException) {
            // The cancellation is not rethrown. The reset is launched as a new coroutine in
            // coroutineScope because the current one is being cancelled.
            coroutineScope.launch(block = BackProgressResetCoroutine(animationProgress, finalBackProgress, firstBackEvent,
                    currentBackEvent))
        }
    }
}

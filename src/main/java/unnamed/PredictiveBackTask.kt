package unnamed

import java.util.concurrent.CancellationException

class PredictiveBackTask(
    private val finalBackProgress: kp8,
    private val progress: g25,
    private val animationProgress: g80,
    private val onExpandedChange: nf5,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val firstBackEvent: er8,
    private val currentBackEvent: er8,
) : suspend () -> Unit {

    override suspend fun invoke() {
        try {
            (finalBackProgress as oad).h(Float.NaN)
            val collector = nj3(firstBackEvent, currentBackEvent, animationProgress, 1.toByte())
            progress.a(collector)
            val floatValue = (animationProgress.d() as Number).toFloat()
            (finalBackProgress as oad).h(floatValue)
            onExpandedChange.invoke(java.lang.Boolean.FALSE)
        } catch (e: CancellationException) {
            // Cancellation is swallowed, and the follow-up is launched in coroutineScope because
            // this coroutine is being cancelled.
            uo8.Q(coroutineScope, null, null, pfc(animationProgress, finalBackProgress, firstBackEvent,
                    currentBackEvent, null), 3)
        }
    }
}

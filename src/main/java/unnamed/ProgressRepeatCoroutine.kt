/*
 * Runs the retry progress animation only when the retry strategy allows it. The animation goes
 * from 0 to 1 over retryDuration ms, then the finish callback is called with true.
 */
package unnamed

class ProgressRepeatCoroutine(
    private val viewState: PlaybackErrorStub,
    private val progressRepeatAnim: Animatable2,
    private val retryDuration: Int,
    private val onRepeatProgressFinished: ValueState<OneArgFunction>,
) {
    suspend fun run() {
        if (viewState.retryStrategy.canRetry()) {
            progressRepeatAnim.snapTo(0f)
            progressRepeatAnim.animateTo(1f, AnimationSpecs.tween(retryDuration, easing = Shapes.progressEasing))
            // The value is reset to 0, so the bar shows empty after the run.
            progressRepeatAnim.snapTo(0f)
            // The callback is read from the state at this moment, not when the coroutine was
            // built.
            this.onRepeatProgressFinished.value.invoke(true)
        }
    }
}

/*
 * Moves a shared animated value towards targetValue and passes each step to flingBehavior with the
 * given scrollScope. State is kept in Ref holders that are also handed to wk8.c and the callbacks,
 * so each pass re-reads both the target and the current value. The loop repeats only while
 * requiredAnimation ends a pass as true.
 */
package unnamed

import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Scrolls towards [targetValue]: short distances are dispatched at once, longer ones
 * start with a step of [threshold] and animate the rest.
 */
class MouseWheelScrollLoop(
    private val targetValue: l2b,
    private val animationState: kotlin.jvm.internal.Ref.ObjectRef,
    private val targetScrollDelta: kotlin.jvm.internal.Ref.ObjectRef,
    private val threshold: Float,
    private val flingBehavior: wk8,
    private val speed: Float,
    private val dispatchTarget: kec,
) {
    suspend operator fun invoke(scrollScope: hec) {
        val requiredAnimation = kotlin.jvm.internal.Ref.BooleanRef()
        requiredAnimation.element = true
        while (requiredAnimation.element) {
            // Cleared at the start of each pass. Another pass runs only if the wk8.c result, or
            // code holding this ref such as ScrollDeltaCallback, sets it again.
            requiredAnimation.element = false
            val distance =
                targetValue.element - (((animationState.element as pa0).b as vad).value as Number).toFloat()
            // Example: with threshold 40 and 100 left, the else branch runs. With 30 left, or when
            // targetScrollDelta's c is true, the whole distance goes to flingBehavior in a single
            // step.
            if ((targetScrollDelta.element as lk8).c || (distance.absoluteValue < threshold)) {
                flingBehavior.a(scrollScope, distance)
                requiredAnimation.element =
                    wk8.c(flingBehavior, targetScrollDelta, targetValue, dispatchTarget, animationState, 50L)
            } else {
                // For distance -100 and threshold 40, scrollBy is -40. animationState is then
                // rebuilt by lk9.l with its value moved by that step, which leaves 60 to animate.
                val scrollDirection = distance.sign
                val scrollBy = threshold * scrollDirection
                flingBehavior.a(scrollScope, scrollBy)
                val previousState = animationState.element as pa0
                animationState.element =
                    lk9.l(previousState, ((previousState.b as vad).value as Number).toFloat() + scrollBy)
                val restDistance =
                    (targetValue.element -
                        (((animationState.element as pa0).b as vad).value as Number).toFloat()).absoluteValue
                // Computed as pz7.H of restDistance / speed and capped at 100. With restDistance
                // 60 and speed 2, that is pz7.H(30.0).
                val mouseWheelEndDelay =
                    pz7.H(restDistance / speed)
                        .run { if (this > 100) 100 else this }

                val state = animationState.element as pa0
                val target = targetValue.element
                val onDelta = ScrollDeltaCallback(
                    flingBehavior, targetScrollDelta, targetValue, dispatchTarget, requiredAnimation, 2.toByte()
                )
                // Value reached by the previous animation frame
                val lastValue = l2b(0)
                lastValue.element = ((state.b as vad).value as Number).toFloat()
                bwa.i(
                    state,
                    target,
                    yz8.U(mouseWheelEndDelay, 0, z94.d, 2),
                    true,
                    AnimationStepCallback(lastValue, flingBehavior, scrollScope, onDelta, 10.toByte()),
                )
                // Only when the animation requested no further pass does wk8.c run, with 50 ms
                // minus the animation's duration.
                if (!requiredAnimation.element) {
                    requiredAnimation.element = wk8.c(
                        flingBehavior,
                        targetScrollDelta,
                        targetValue,
                        dispatchTarget,
                        animationState,
                        50L - mouseWheelEndDelay,
                    )
                }
            }
        }
    }
}

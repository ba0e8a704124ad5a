/*
 * Animates progressAnimatable to targetProgress with a tween of animationDurationMillis, no delay
 * and FastOutSlowInEasing, then calls the function held in currentOnTimeout. The animateTo call is
 * the only suspension point; label becomes 1 before it, so a resume skips to the callback. If the
 * animation throws, including on cancellation, the exception propagates through getOrThrow or the
 * call itself and the callback is not run.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class ProgressAnimation(
    private val progressAnimatable: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    private val targetProgress: Float,
    private val animationDurationMillis: Int,
    private val currentOnTimeout: androidx.compose.runtime.State<*>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProgressAnimation(progressAnimatable, targetProgress, animationDurationMillis, currentOnTimeout, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>) as ProgressAnimation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val floatSpec = androidx.compose.animation.core.tween<Float>(animationDurationMillis, 0, androidx.compose.animation.core.FastOutSlowInEasing) // z94.a
            this.label = 1
            val outcome = (suspend { progressAnimatable.animateTo(targetProgress, floatSpec) }).startCoroutineUninterceptedOrReturn(this)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        (currentOnTimeout.value as () -> Unit).invoke()
        return Unit
    }
}

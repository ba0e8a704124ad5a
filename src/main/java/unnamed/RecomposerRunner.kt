/*
 * Hands work for recomposer to uo8.z0 and unregisters self from source's lifecycle once that work
 * finishes or fails. On first entry it sets b on the motionDurationScale holder, when present,
 * from recomposer.x, then passes recomposer.a and a tza built from the recomposer, a uza body and
 * a job obtained by q0h.I from this coroutine's context. Any exception from that call or from a
 * later resume removes the observer before being rethrown, and a normal finish removes it too.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class RecomposerRunner(
    private val motionDurationScale: kotlin.jvm.internal.Ref.ObjectRef<*>,
    private val recomposer: vza,
    private val source: androidx.lifecycle.LifecycleOwner,
    private val self: cbg,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RecomposerRunner(motionDurationScale, recomposer, source, self, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>) as RecomposerRunner).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        val unit = Unit
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                result.getOrThrow()
            } catch (e: Throwable) {
                source.lifecycle.removeObserver(self)
                throw e
            }
        } else {
            result.getOrThrow()
            // The holder may be null, in which case the scale update is skipped.
            val durationScaleHolder = this.motionDurationScale.element as yj8?
            if (durationScaleHolder != null) {
                durationScaleHolder.b = jr2.b(recomposer.x)
            }

            var outcome: Any?
            try {
                val recomposer = this.recomposer
                // Set before the call so that a resume after suspension takes the label-1 branch,
                // which only checks for failure and cleans up.
                this.label = 1
                val body = uza(recomposer, null)
                val job = q0h.I(context)
                outcome = uo8.z0(recomposer.a, tza(recomposer, body, job, null), this)
            } catch (e: Throwable) {
                source.lifecycle.removeObserver(self)
                throw e
            }
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            // A non-suspended outcome is replaced with Unit, since the coroutine returns Unit
            // either way.
            if (outcome !== suspended) {
                outcome = unit
            }
            if (outcome === suspended) {
                return suspended
            }
        }
        source.lifecycle.removeObserver(self)
        return unit
    }
}

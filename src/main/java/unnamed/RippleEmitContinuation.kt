/*
 * Coroutine body that collects outer.interactionSource's interactions with a
 * BackgroundLaunchScheduler. The scheduler is built from outer and the CoroutineScope the
 * coroutine was started with. That scope arrives as the value given to create and is kept in
 * first.
 */
package unnamed

import androidx.compose.material.ripple.RippleNode

class RippleEmitContinuation(
    private val outer: RippleNode,
    completion: Continuation?,
) : SuspendLambda(2, completion), SuspendFunction2 {

    private var first: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(result)
                // create stores whatever value it gets, so a value that is not a scope fails this
                // cast.
                val coroutineScope = first as CoroutineScope

                val bounded = outer.interactionSource.interactions()
                // Set before collect so that a resume after suspension finishes with Unit through
                // state 1.
                label = 1
                val collect = bounded.collect(
                    BackgroundLaunchScheduler(outer, coroutineScope, 4.toByte()), this
                )

                if (collect === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect
                }
                Unit
            }
            1 -> {
                CoroutineSupport.throwOnFailure(result)
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        val rippleEmitContinuation = RippleEmitContinuation(
            outer,
            completion
        )
        rippleEmitContinuation.first = value
        return rippleEmitContinuation
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation?) as RippleEmitContinuation).invokeSuspend(Unit)
    }
}

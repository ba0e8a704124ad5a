/*
 * Reacts to a Boolean visibility value: create stores it in visible, and invokeSuspend disposes
 * state, cast to StateWrapper, when it is false and does nothing when it is true. The body never
 * suspends, and invoke returns Unit after running it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class VisibilityCollector(
    private val state: StateHandle,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var visible = false
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = VisibilityCollector(state, completion as Continuation<Any?>)
        // A non-Boolean value, including null, throws here because the cast is to a non-null
        // Boolean.
        lambda.visible = value as Boolean
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val flag = value as Boolean
        val lambda = create(flag, completion as Continuation<*>) as VisibilityCollector
        val unit = Unit
        lambda.invokeSuspend(Result.success(Unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label == 0) {
            result.getOrThrow()
            if (!visible) {
                (state as StateWrapper).dispose()
            }
            return Unit
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}

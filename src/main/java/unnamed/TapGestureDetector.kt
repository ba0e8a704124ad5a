/*
 * Sets up tap handling inside gestureScope: create keeps the incoming CoroutineScope, and on first
 * run a zba is built from gestureScope and an a8e handler from that scope, the four callbacks and
 * the zba, after which gestureScope and the handler are passed to d73.i. That call is the only
 * suspension point; label becomes 1 before it, so a resume only rethrows a failure or returns
 * Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class TapGestureDetector(
    private val gestureScope: b8a,
    private val onPress: cg5,
    private val onLongPress: nf5,
    private val onDoubleTap: nf5,
    private val onTap: nf5,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var scope: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = TapGestureDetector(gestureScope, onPress, onLongPress, onDoubleTap, onTap, completion as Continuation<Any?>)
        // Kept because the handler needs this scope, and invokeSuspend reads it only after create
        // has run.
        lambda.scope = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>) as TapGestureDetector).invokeSuspend(Result.success(Unit))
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
            // May be null when invoke received null; it is passed into the handler as is.
            val scope = this.scope as kotlinx.coroutines.CoroutineScope?
            val pressScope = zba(gestureScope)
            val pointerScope = gestureScope
            val handler = a8e(scope, onPress, onLongPress, onDoubleTap, onTap, pressScope, null)
            this.label = 1
            val outcome = d73.i(pointerScope, handler, this)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

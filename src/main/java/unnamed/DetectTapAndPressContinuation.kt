/*
 * Starts gesture handling for a tap-and-press detector as a resumable coroutine body. create
 * copies the captured gesture scope, callbacks and press scope into a new instance and keeps the
 * coroutine scope in L$0. invokeSuspend then builds a TapPressContinuation from these values and
 * hands it to DetectTapAndPress.handleGestures. The result is Unit once handleGestures returns,
 * either directly or through a resume with label 1.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class DetectTapAndPressContinuation(
    private val `$this_detectTapAndPress`: GestureScope,
    private val `$onPress`: Function3<Any?, Any?, Any?, Any?>,
    private val `$onTap`: Function1<Any?, Any?>,
    private val `$pressScope`: PressScope,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var `L$0`: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = DetectTapAndPressContinuation(
            `$this_detectTapAndPress`,
            `$onPress`,
            `$onTap`,
            `$pressScope`,
            completion
        )
        // The CoroutineScope passed to create is kept here so state 0 can build the inner block
        // with it.
        continuation.`L$0` = value
        return continuation
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as DetectTapAndPressContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            val scope = `L$0` as CoroutineScope
            val block = TapPressContinuation(scope, `$onPress`, `$onTap`, `$pressScope`, null)
            // Setting label before the call makes a later resume land in state 1, which returns
            // Unit.
            label = 1
            if (DetectTapAndPress.handleGestures(`$this_detectTapAndPress`, block, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
        }
        1 -> {
            Unit
        }
        else -> {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

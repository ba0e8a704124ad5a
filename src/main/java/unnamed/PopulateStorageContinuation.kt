/*
 * Fills storage under a named trace and then signals completion. In state 0 it can report a
 * remote-source analytics event, then runs StoreNodeConnector through DelayHelper.trace. After the
 * trace finishes, it emits Unit to the owner's scope. label moves from 0 to 1 before the traced
 * call and from 1 to 2 before the emit, so a resume continues at the right step.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class PopulateStorageContinuation(
    completion: Continuation<*>?,
    private val `this$0`: SubscriptionFreezer,
    private val fromRemoteSource: Boolean
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PopulateStorageContinuation(completion, `this$0`, fromRemoteSource)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as PopulateStorageContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // The analytics event is sent only for remote loads, and before the traced work
                // starts.
                if (fromRemoteSource) {
                    `this$0`.analytics.track(TypeaheadKeyboard.REMOTE_SOURCE, LocalVolume)
                }
                // The name includes the flag, so a remote load is traced as
                // TracePopulateActualStorage_true and a local one as
                // TracePopulateActualStorage_false.
                val traceName = "TracePopulateActualStorage_$fromRemoteSource"
                val block = StoreNodeConnector(null, `this$0`, fromRemoteSource)
                label = 1
                if (DelayHelper.trace(traceName, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                // resumed after the traced block finished
            }
            2 -> {
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        label = 2
        // The emit runs only after the traced block completes, whether the block returned directly
        // or through a resume in state 1.
        if (`this$0`.scope.emit(Unit, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }
}

/*
 * Copies every value emitted by source into producer.value. Collection is the only suspension
 * point: label becomes 1 before it starts, a resume with label 1 rethrows any failure from
 * collection, and otherwise the coroutine returns Unit once source completes. Each emission
 * overwrites the previous one, so readers only see the latest value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class StateProducer(
    private val source: kotlinx.coroutines.flow.Flow<*>,
    private val producer: androidx.compose.runtime.ProduceStateScope<Any?>,
    completion: Continuation<Any?>? = null,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateProducer(source, producer, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>) as StateProducer).invokeSuspend(Result.success(Unit))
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
            val flow = this.source
            // Values are stored unchanged, including null, since producer is typed over Any?.
            val collector = kotlinx.coroutines.flow.FlowCollector<Any?> { producer.value = it } // collectAsState
            this.label = 1
            val outcome = (suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(this)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

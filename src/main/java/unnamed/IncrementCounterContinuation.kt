/*
 * Adds one to a stored use counter in two suspendable steps. State 0 reads the value under
 * SkipIntroRepository.featureUseCountKey with a default of 0. The code after the when then writes
 * that value plus one back under the same key. label records which step a resume continues from: 1
 * resumes after the read and 2 resumes after the write.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class IncrementCounterContinuation(
    private val `this$0`: SkipIntroRepository,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label = 0
    var `I$0`: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return IncrementCounterContinuation(`this$0`, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as IncrementCounterContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val currentValue: Any?
        when (label) {
            0 -> {
                val store = `this$0`.valueStore.value
                val key = SkipIntroRepository.featureUseCountKey
                label = 1
                // The 0 is the default value, so with nothing stored the read gives 0 and the
                // write stores 1; a stored 4 becomes 5.
                val loaded = store.readValue(key, 0, this)
                if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                currentValue = loaded
            }
            1 -> {
                currentValue = result.getOrThrow()
            }
            2 -> {
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // The read value must be a Number, or the cast throws; at Int.MAX_VALUE, count + 1 wraps
        // to Int.MIN_VALUE.
        val count = (currentValue as Number).toInt()
        val store = `this$0`.valueStore.value
        val key = SkipIntroRepository.featureUseCountKey

        `I$0` = count
        label = 2
        if (store.writeValue(key, count + 1, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }
}

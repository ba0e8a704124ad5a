/*
 * Coroutine body that reads the first value of outer.dataStore.data and returns it as a map, or
 * EmptyPreferenceMap when that value is null. The read may suspend. State 1 then picks up the
 * value on resume and takes the same conversion path as a direct result.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.CoroutineSingletons

import kotlinx.coroutines.CoroutineScope
internal class LoadDataContinuation(
    private val outer: DataStoreHolder,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var suspendResult = result
        when (label) {
            0 -> {
                suspendResult.getOrThrow()
                val settings2 = outer.dataStore.data
                // The label is set before calling firstOrNull so that a resume enters state 1
                // rather than reading again.
                label = 1
                suspendResult = FlowTerminals.firstOrNull(settings2, this)
                if (suspendResult === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                suspendResult.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val preferences = suspendResult as StoredPreferences?
        if (preferences != null) {
            return preferences.asMap()
        }
        // A null from firstOrNull gives EmptyPreferenceMap instead of null.
        return EmptyPreferenceMap
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val loadDataContinuation = LoadDataContinuation(
            outer,
            completion as Continuation<Any?>
        )
        return loadDataContinuation
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>) as LoadDataContinuation).invokeSuspend(Result.success(Unit))
    }
}

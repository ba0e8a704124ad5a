package unnamed

import kotlinx.coroutines.CoroutineScope
/**
 * Reads the first value of the data store's data flow and returns it as a map.
 */
class LoadDataContinuation(
    private val outer: DataStoreHolder,
    completion: Continuation?,
) : SuspendLambda(2, completion), SuspendFunction2 {

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        var suspendResult = result
        when (label) {
            0 -> {
                CoroutineSupport.throwOnFailure(suspendResult)
                val settings2 = outer.dataStore.data
                // Set before suspending in firstOrNull so the result is read in branch 1.
                label = 1
                suspendResult = FlowTerminals.firstOrNull(settings2, this)
                if (suspendResult === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                CoroutineSupport.throwOnFailure(suspendResult)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val preferences = suspendResult as StoredPreferences?
        if (preferences != null) {
            return preferences.asMap()
        }
        return EmptyPreferenceMap
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        val loadDataContinuation = LoadDataContinuation(
            outer,
            completion
        )
        return loadDataContinuation
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation?) as LoadDataContinuation).invokeSuspend(Unit)
    }
}

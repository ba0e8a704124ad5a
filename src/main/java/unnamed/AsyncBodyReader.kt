/*
 * Runs a timed, logged read of the response: on first entry it gets a tag string and a start
 * timestamp from AnalyticsUtils, creates an ObjectRef for an IntRefSetter to fill, and calls fetch
 * on the response. Because fetch may suspend, the tag, timestamp and ObjectRef are saved in fields
 * and label is set to 1 before the call, so a resumed run restores them instead of starting over.
 * Both paths end by passing the tag, timestamp and whatever status reached the ObjectRef to
 * ResponseLogger, then return the fetch outcome.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class AsyncBodyReader(
    private val response: NetworkResponse2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    // State saved across the suspension point.
    private var spilledFlag = 0
    private var startTime = 0L
    private var spilledResponse: Any? = null
    private var tag: Any? = null
    private var statusRef: Any? = null
    /**
     * 0 means not started and 1 means waiting on fetch; invokeSuspend throws for any other value.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AsyncBodyReader(response, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as kotlinx.coroutines.CoroutineScope?, completion as Continuation<*>) as AsyncBodyReader).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome = result
        val label = this.label
        val t0: Long
        val statusRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>
        val tag: String
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            t0 = this.startTime
            // These casts rely on the first pass having stored the values before it suspended.
            statusRef = this.statusRef as kotlin.jvm.internal.Ref.ObjectRef<Any?>
            tag = this.tag as String
            is1.L(outcome)
        } else {
            is1.L(outcome)
            val w = response
            tag = AnalyticsUtils.reportErrorAndGetName(w, "NetworkClientResponse.body() should only be called on a background thread")
            t0 = AnalyticsUtils.recordTimestamp(w, tag)
            statusRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            val setter = IntRefSetter(statusRef, 17.toByte())
            spilledResponse = null
            this.tag = tag
            this.statusRef = statusRef
            spilledFlag = 0
            this.startTime = t0
            // Set before fetch so that a resume after suspension takes the label-1 branch.
            this.label = 1
            outcome = w.fetch(setter, this)
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        // statusRef.element starts as null and stays null unless the setter stored a value, so the
        // logger can receive a null status.
        ResponseLogger.log(tag, t0, statusRef.element as Int?)
        return outcome
    }
}

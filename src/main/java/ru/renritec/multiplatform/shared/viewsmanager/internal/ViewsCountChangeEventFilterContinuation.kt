/*
 * Holds resume state for a collector's suspending emit: a step counter, the last result, two saved
 * values and a collector slot. It builds on internal ContinuationImpl, which the file's
 * suppressions make reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.renritec.multiplatform.shared.viewsmanager.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ViewsCountChangeEventFilterContinuation(
    collector: ViewsCountChangeEventFilterCollector<*>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    /**
     * savedFirst and savedSecond start null, and nothing in this class assigns them.
     */
    var savedFirst: Any? = null

    var savedSecond: Any? = null

    var outer: ViewsCountChangeEventFilterCollector<*>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}

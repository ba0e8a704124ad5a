/*
 * Keeps resume state for a suspending call (a step counter, the last result and a repository slot)
 * on the standard library's internal ContinuationImpl, which the file's suppressions make
 * reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ru.renritec.multiplatform.shared.video.watchhistory.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DeleteWatchHistoryContinuation(
    repository: WatchHistoryRepositoryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Any? = null

    var outer: WatchHistoryRepositoryImpl? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and keeps the step number in the lower bits.
        this.label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}

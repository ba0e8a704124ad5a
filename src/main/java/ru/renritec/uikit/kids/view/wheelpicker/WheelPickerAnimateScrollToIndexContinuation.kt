/*
 * Continuation frame for a suspending call on a WheelPickerState, with slots for a saved object,
 * the resume result and a label. The suppression lets it extend the standard library's internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.renritec.uikit.kids.view.wheelpicker

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class WheelPickerAnimateScrollToIndexContinuation(
    owner: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerState,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledObject: Any? = null

    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so label 1
        // becomes -2147483647.
        label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}

/*
 * Continuation frame for a suspending call on a WheelPickerNestedScrollConnection, keeping a saved
 * Long alongside the resume result and label. The suppression permits extending the standard
 * library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.renritec.uikit.kids.view.wheelpicker

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class WheelPickerPreFlingContinuation(
    owner: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerNestedScrollConnection,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledLong: Long = 0L

    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing with Int.MIN_VALUE sets the sign bit only, so label 0 becomes -2147483648.
        label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}

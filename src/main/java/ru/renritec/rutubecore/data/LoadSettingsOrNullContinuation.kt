/*
 * Holds suspension state for one coroutine frame: the file-level Suppress makes the
 * stdlib-internal ContinuationImpl reachable, and the class keeps the resumed result and a label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.renritec.rutubecore.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadSettingsOrNullContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: kotlin.Any? = null
    var label: Int = 0

    override
    fun invokeSuspend(`$result`: Result<kotlin.Any?>): kotlin.Any? {
        this.result = `$result`
        // Or-ing in Int.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001.
        this.label = this.label or Int.MIN_VALUE
        throw NullPointerException()
    }
}

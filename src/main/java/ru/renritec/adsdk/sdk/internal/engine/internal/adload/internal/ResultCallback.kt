/*
 * Resumes the stored Boolean continuation with the value it is invoked with, so a plain callback
 * completes a suspended coroutine.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adload.internal

import kotlin.coroutines.Continuation

internal class ResultCallback(
    private val continuation: Continuation<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        continuation.resumeWith(
            Result.success(p1)
        )
    }
}

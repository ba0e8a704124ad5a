/*
 * Resumes a cancellable continuation only while it is active, skipping cancelled or completed
 * ones.
 */
package ru.renritec.multiplatform.core.utils.coroutines

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (this.isActive) {
        resume(value = value)
    }
}

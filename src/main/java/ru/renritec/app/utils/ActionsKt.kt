/*
 * Debounces an action: each call cancels the container's pending job and runs the action after the
 * given delay.
 */
package ru.renritec.app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun debounce(delayMillis: Long, scope: CoroutineScope, jobContainer: JobContainer, action: () -> Unit) {
    jobContainer.job?.cancel()
    jobContainer.job = scope.launch {
        delay(delayMillis)
        action()
        jobContainer.job = null
    }
}

/*
 * Runs a block that completes a task through its result provider, and passes any Throwable the
 * block throws to that provider as an error.
 */
package ru.rustore.sdk.executor

import ru.rustore.sdk.core.tasks.Task

internal class ExecuteCallbackTaskFuture<T>(
    private val block: (resultProvider: Task<T>.ResultProvider) -> Unit,
    private val resultProvider: Task<T>.ResultProvider
) : () -> Unit {

    override fun invoke() {
        try {
            block(resultProvider)
        }
        catch (error: Throwable) {
            resultProvider.setError(error)
        }
    }
}

/*
 * Runs a block on the executor and exposes its outcome as a Task, with cancellation and
 * finish-callback completion hooks attached.
 */
package ru.rustore.sdk.executor

import ru.rustore.sdk.core.tasks.Task

fun <R> TaskExecutor.executeTask(onFinishBlock: ((error: Throwable) -> Unit)?, block: () -> R): Task<R> {
    val task = Task<R>()
    val resultProvider = task.ResultProvider()

    val future = execute {
        try {
            resultProvider.setResult(block())
        }
        catch (error: Throwable) {
            // Any Throwable, not only an Exception, becomes the task's error.
            resultProvider.setError(error)
        }
    }

    task.onCompletion(
        CancelHandler(this),
        FinishCallback(future, this, onFinishBlock)
    )

    return task
}

/*
 * Defers calling the optional finish callback with its stored cause, and yields null if none was
 * given.
 */
package ru.rustore.sdk.executor

internal class ExecuteCallbackTaskFinishAction(
    private val onFinishBlock: ((error: Throwable) -> Unit)?,
    private val cause: Throwable
) : () -> Unit? {

    override fun invoke(): Unit? {
        return onFinishBlock?.invoke(cause)
    }
}

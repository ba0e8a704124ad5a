/*
 * Defers calling the optional finish block with the stored cause, and yields null when it is
 * absent.
 */
package ru.rustore.sdk.executor

internal class ExecuteTaskFinishAction(
    private val onFinishBlock: ((error: Throwable) -> Unit)?,
    private val cause: Throwable
) : () -> Unit? {

    override fun invoke(): Unit? {
        return onFinishBlock?.invoke(cause)
    }
}

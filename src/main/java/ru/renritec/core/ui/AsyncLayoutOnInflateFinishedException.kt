/*
 * Internal failure that wraps any Exception; its constructor takes the cause before the message,
 * then passes both to the shared base.
 */
package ru.renritec.core.ui

internal class AsyncLayoutOnInflateFinishedException(
    cause: Exception,
    message: String,
) : AsyncLayoutInflaterException(
    message = message,
    cause = cause,
)

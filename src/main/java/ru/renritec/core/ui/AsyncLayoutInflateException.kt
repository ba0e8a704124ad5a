/*
 * Internal inflation failure that wraps a RuntimeException; its constructor takes the cause before
 * the message.
 */
package ru.renritec.core.ui

internal class AsyncLayoutInflateException(
    cause: RuntimeException,
    message: String,
) : AsyncLayoutInflaterException(
    message = message,
    cause = cause,
)

/*
 * Takes the RuntimeException cause first, then passes message and cause to the parent.
 */
package ru.renritec.core.infltater

internal class AsyncLayoutInflateException(e: RuntimeException, message: String) : AsyncLayoutInflaterException(message, e)

/*
 * Takes any Exception as cause and passes message and cause to the parent.
 */
package ru.renritec.core.infltater

internal class AsyncLayoutOnInflateFinishedException(e: Exception, message: String) :
    AsyncLayoutInflaterException(message, e)

/*
 * Open RuntimeException base that gives the inflater exceptions one shared type with a cause.
 */
package ru.renritec.core.infltater

internal open class AsyncLayoutInflaterException(message: String, cause: Throwable) :
    RuntimeException(message, cause)

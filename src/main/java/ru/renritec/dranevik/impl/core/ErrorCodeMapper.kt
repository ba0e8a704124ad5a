package ru.renritec.dranevik.impl.core

/**
 * Written from its caller, the screen logger's error mapper: the code a failed request reports is
 * its HTTP code, which [getHttpCode] (this package's helper) reads; null when the failure is no HTTP error.
 */
object ErrorCodeMapper {
    fun map(e: Throwable): Int? = e.getHttpCode()
}

package ru.renritec.core.ui

/**
 * Exception that is passed down if there is a problem during the inflation process.
 */
public open class AsyncLayoutInflaterException : RuntimeException {
    /**
     * The constructor is internal, so only this module creates it, but callers anywhere can catch
     * it.
     */
    internal constructor(message: String, cause: Throwable?)
        : super(message, cause)
}

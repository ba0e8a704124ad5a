/*
 * Unchecked RuntimeException base, built empty or from a message and cause.
 */
package ru.ralratix.feed.core.error

open class SdkException : RuntimeException {
    constructor() : super()
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}

/*
 * SdkException without a message, carrying a cause and a read-only skippable flag.
 */
package ru.ralratix.feed.core.error

open class SdkPlayerException(
    cause: Throwable? = null,
    private val skippable: Boolean = false,
) : SdkException(null, cause) {

    val isSkippable: Boolean
        get() = skippable
}

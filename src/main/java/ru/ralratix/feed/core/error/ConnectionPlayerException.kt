/*
 * SdkPlayerException subtype passing cause and skippable flag, defaulting to null and false.
 */
package ru.ralratix.feed.core.error

class ConnectionPlayerException(
    cause: Throwable? = null,
    skippable: Boolean = false,
) : SdkPlayerException(cause, skippable)

/*
 * Another SdkPlayerException subtype with the same defaults: no cause, not skippable.
 */
package ru.ralratix.feed.core.error

class RequestPlayerException(
    cause: Throwable? = null,
    skippable: Boolean = false
) : SdkPlayerException(cause, skippable)

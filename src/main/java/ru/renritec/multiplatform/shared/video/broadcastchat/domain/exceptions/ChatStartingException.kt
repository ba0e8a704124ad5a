package ru.renritec.multiplatform.shared.video.broadcastchat.domain.exceptions

/**
 * This exception is thrown when an error occurs during broadcast chat starting.
 *
 * @property pageLoadingException Initial exception which occurred during chat starting
 * @constructor
 * Creates an exception with the error that occurred when trying to start the broadcast chat
 */
class ChatStartingException(
    private val pageLoadingException: Throwable,
) : Exception() {
}

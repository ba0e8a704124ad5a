/*
 * Sealed set of errors the video metadata interactor reports, each optionally wrapping a cause, so
 * a when over them can be exhaustive.
 */
package ru.renritec.player.downloadmanager.domain.model.exceptions

/**
 * Exception(cause) sets the message from cause.toString() when a cause is given, and leaves it
 * null otherwise.
 */
sealed class VideoMetaDataInteractorException(cause: Throwable? = null) : Exception(cause) {
    class OnSaveMetaDataException(cause: Throwable? = null) :
        VideoMetaDataInteractorException(cause)

    class UnknownException(cause: Throwable? = null) : VideoMetaDataInteractorException(cause)
    class OutOfMemoryException(cause: Throwable? = null) : VideoMetaDataInteractorException(cause)
    class OnDeleteMetaDataException(cause: Throwable? = null) :
        VideoMetaDataInteractorException(cause)

    class NotAuthorizedException(cause: Throwable? = null) : VideoMetaDataInteractorException(cause)
}

/*
 * Failure kinds for video metadata work, told apart only by subclass; each just wraps an optional
 * cause.
 */
package ru.renritec.player.downloadmanager.domain.model.exceptions

/**
 * Sealed, so a when over these five subclasses can be exhaustive without an else branch.
 */
sealed class VideoMetadataException(cause: Throwable? = null) : Exception(cause) {
    class NotAuthorizedException(cause: Throwable? = null) : VideoMetadataException(cause)

    class OnSaveMetaDataException(cause: Throwable? = null) : VideoMetadataException(cause)

    class OnDeleteMetaDataException(cause: Throwable? = null) : VideoMetadataException(cause)

    class OutOfMemoryException(cause: Throwable? = null) : VideoMetadataException(cause)

    class UnknownException(cause: Throwable? = null) : VideoMetadataException(cause)
}

/*
 * Domain-level image failures that wrap the underlying error.
 */
package ru.renritec.player.downloadmanager.domain.model.exceptions

/**
 * Sealed; each subclass carries the failure it wraps as its cause.
 */
sealed class ImageUseCaseException(cause: Throwable? = null): Exception(cause) {

    class OnImageFailedToDownloadException(cause: Throwable) : ImageUseCaseException(cause)

    /**
     * This is the only one whose message the caller sets; the others report the cause's toString
     * as their message.
     */
    class OnImageSavingException(override val message: String?, cause: Throwable) : ImageUseCaseException(cause)

    class OnImageDeletingException(cause: Throwable): Exception(cause)

    class UnknownException(cause: Throwable) : ImageUseCaseException(cause)

    class OutOfMemoryException(cause: Throwable) : ImageUseCaseException(cause)
}

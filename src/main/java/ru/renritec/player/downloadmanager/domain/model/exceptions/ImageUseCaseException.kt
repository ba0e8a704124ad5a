package ru.renritec.player.downloadmanager.domain.model.exceptions

/**
 * Sealed; the subclasses carry no message or cause, so only their type tells failures apart.
 */
sealed class ImageUseCaseException: Exception() {

    class OnImageFailedToDownloadException : ImageUseCaseException()

    class OnImageSavingException : ImageUseCaseException() {
        override val message: String? = null
    }

    class OnImageDeletingException: Exception()

    class UnknownException : ImageUseCaseException()

    class OutOfMemoryException : ImageUseCaseException()
}

/*
 * Sealed family of image-save failures, each wrapping an optional cause; ImageSaveUseCaseImpl
 * raises the loading and saving subclasses.
 */
package ru.renritec.miltiplatform.shared.video.offline.imageusecase.models

sealed class ImageSaveUseCaseException(cause: Throwable? = null) : Exception(cause) {

    class OutOfMemoryException(cause: Throwable? = null) : ImageSaveUseCaseException(cause)

    class OnRemoteImageLoadingException(cause: Throwable? = null) : ImageSaveUseCaseException(cause)

    /**
     * Message is set explicitly; the save path passes its cause's message.
     */
    class OnImageSavingException(
        override val message: String?,
        cause: Throwable? = null
    ) : ImageSaveUseCaseException(cause)

    class UnknownException(cause: Throwable? = null) : ImageSaveUseCaseException(cause)
}

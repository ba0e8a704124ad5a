/*
 * Downloads an image by its source string through the repository, saves it, and returns the saved
 * result's string as a Result. Any failure is turned into a matching ImageUseCaseException, so
 * callers get a failed Result instead of a thrown exception.
 */
package ru.renritec.player.downloadmanager.domain

import java.util.concurrent.CancellationException
import ru.renritec.player.downloadmanager.data.ImageRepository
import ru.renritec.player.downloadmanager.data.model.exceptions.FailedToLoadImageException
import ru.renritec.player.downloadmanager.data.model.exceptions.LocalImageRepositoryException
import ru.renritec.player.downloadmanager.domain.model.Image
import ru.renritec.player.downloadmanager.domain.model.exceptions.ImageUseCaseException

/**
 * Implements a suspend function type, so an instance can be called directly, like saveImage(src).
 */
internal class SaveImageUseCase(
  private val repository: ImageRepository,
) : suspend (String) -> Result<String> {

    override suspend operator fun invoke(imageSrc: String): Result<String> = runCatching {
        // getOrThrow turns a failed load into an exception, so saving is skipped and the error
        // falls through to the mapping below.
        repository.loadImage(imageSrc).getOrThrow().let { repository.saveImage(it).getOrThrow() }
    }.recoverCatching { throwable ->
        // Map repository failures to use-case exceptions
        throw when (throwable) {
            is CancellationException -> throwable
            is LocalImageRepositoryException.FailedToCreateFileException,
            is Image.WriteToOutputStreamException -> {
                // This case alone also keeps the original message.
                ImageUseCaseException.OnImageSavingException(throwable.message, throwable)
            }

            is LocalImageRepositoryException.OutOfMemoryException -> {
                ImageUseCaseException.OutOfMemoryException(throwable)
            }

            is FailedToLoadImageException -> {
                ImageUseCaseException.OnImageFailedToDownloadException(throwable)
            }

            else -> ImageUseCaseException.UnknownException(throwable)
        }
    }
}

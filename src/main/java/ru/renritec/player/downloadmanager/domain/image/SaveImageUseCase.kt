/*
 * Loads an image from a URL, saves it through the repository, and returns the string that
 * saveImage yields. Saving depends on what loading returns, so the two steps must run in order.
 * Every failure is mapped to an ImageUseCaseException subtype, except cancellation.
 */
package ru.renritec.player.downloadmanager.domain.image

import java.util.concurrent.CancellationException

import ru.renritec.player.downloadmanager.data.ImageRepository
import ru.renritec.player.downloadmanager.data.model.exceptions.FailedToLoadImageException
import ru.renritec.player.downloadmanager.data.model.exceptions.LocalImageRepositoryException
import ru.renritec.player.downloadmanager.domain.model.Image
import ru.renritec.player.downloadmanager.domain.model.exceptions.ImageUseCaseException

internal class SaveImageUseCase(
    private val repository: ImageRepository,
) : suspend (String) -> Result<String> {

    override suspend fun invoke(url: String): Result<String> = runCatching {
        // getOrThrow stops the block when loading fails, so saveImage is skipped and the error
        // goes to recoverCatching.
        val local = repository.loadImage(url).getOrThrow()
        repository.saveImage(local).getOrThrow()
    }.recoverCatching {
        // Cancellation stays as itself in the failure instead of being mapped to UnknownException.
        if (it is CancellationException) throw it

        // File-creation and stream-write errors both become OnImageSavingException and keep the
        // original message. For example, a FailedToLoadImageException from loadImage becomes
        // OnImageFailedToDownloadException, and any unlisted type becomes UnknownException.
        throw when (it) {
            is LocalImageRepositoryException.FailedToCreateFileException,
            is Image.WriteToOutputStreamException ->
                ImageUseCaseException.OnImageSavingException(it.message, it)
            is LocalImageRepositoryException.OutOfMemoryException ->
                ImageUseCaseException.OutOfMemoryException(it)
            is FailedToLoadImageException ->
                ImageUseCaseException.OnImageFailedToDownloadException(it)
            else -> ImageUseCaseException.UnknownException(it)
        }

    }
}

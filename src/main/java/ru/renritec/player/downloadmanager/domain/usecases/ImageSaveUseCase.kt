/*
 * Downloads an image from a URL through the remote repository, saves it through the local
 * repository, and returns the saving step's string result as a Result. The constructor takes
 * concrete implementations but keeps them behind their interfaces. Any failure from either step is
 * turned into an ImageUseCaseException subtype, except cancellation.
 */
package ru.renritec.player.downloadmanager.domain.usecases

import imagerepository.LocalImageRepository
import imagerepository.RemoteImageRepository

import java.util.concurrent.CancellationException

import ru.renritec.player.downloadmanager.data.model.exceptions.FailedToLoadImageException
import ru.renritec.player.downloadmanager.data.model.exceptions.LocalImageRepositoryException
import ru.renritec.player.downloadmanager.data.repository.LocalImageRepositoryImpl
import ru.renritec.player.downloadmanager.data.repository.RemoteImageRepositoryImpl
import ru.renritec.player.downloadmanager.domain.model.Image
import ru.renritec.player.downloadmanager.domain.model.exceptions.ImageUseCaseException

class ImageSaveUseCase(
    localImageRepository: LocalImageRepositoryImpl,
    remoteImageRepository: RemoteImageRepositoryImpl
) : suspend (String) -> Result<String> {
    /**
     * Typed as the interfaces, so the body depends only on the repository contracts.
     */
    private val localImageRepository: LocalImageRepository = localImageRepository
    private val remoteImageRepository: RemoteImageRepository = remoteImageRepository

    /**
     * Because the class implements a suspend function type, callers invoke the use case like a
     * function. Each getOrThrow turns a failed Result into an exception that runCatching catches,
     * so a failed download never reaches saving.
     */
    override suspend operator fun invoke(url: String): Result<String> = runCatching {
        remoteImageRepository.loadImage(url).getOrThrow().let { image ->
            localImageRepository.saveImage(image).getOrThrow()
        }
    }.recoverCatching { throwable ->
        // Repository failures are turned into use-case errors; cancellation is passed on unchanged
        throw when (throwable) {
            is CancellationException -> {
                throwable
            }

            is LocalImageRepositoryException.FailedToCreateFileException,
            is Image.WriteToOutputStreamException -> {
                // Keeps the original message and cause for file-creation and stream-write failures
                // alike.
                ImageUseCaseException.OnImageSavingException(
                    throwable.message,
                    throwable
                )
            }

            is LocalImageRepositoryException.OutOfMemoryException -> {
                ImageUseCaseException.OutOfMemoryException(throwable)
            }

            is FailedToLoadImageException -> {
                ImageUseCaseException.OnImageFailedToDownloadException(throwable)
            }

            else -> {
                // Any exception type not matched above, including other repository errors, ends up
                // here.
                ImageUseCaseException.UnknownException(throwable)
            }
        }
    }
}

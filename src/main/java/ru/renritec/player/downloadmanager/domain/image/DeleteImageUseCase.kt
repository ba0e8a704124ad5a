/*
 * Deletes an image by path through the repository and returns the outcome as a Result. Any failure
 * except cancellation is wrapped in OnImageDeletingException.
 */
package ru.renritec.player.downloadmanager.domain.image

import java.util.concurrent.CancellationException

import ru.renritec.player.downloadmanager.data.ImageRepository
import ru.renritec.player.downloadmanager.domain.model.exceptions.ImageUseCaseException

internal class DeleteImageUseCase(
    private val repository: ImageRepository,
) : suspend (String) -> Result<Unit> {

    override suspend fun invoke(pathToFileDownload: String): Result<Unit> = runCatching {
        repository.deleteImage(pathToFileDownload).getOrThrow()
    }.recoverCatching {
        // Inside recoverCatching this rethrow still ends as Result.failure, but it keeps the
        // CancellationException itself rather than a wrapper.
        if (it is CancellationException) throw it
        throw ImageUseCaseException.OnImageDeletingException(it)
    }
}

/*
 * Deletes a stored image by name and reports the outcome as a Result rather than throwing.
 * Repository errors become OnImageDeletingException.
 */
package ru.renritec.player.downloadmanager.domain.usecases

import java.util.concurrent.CancellationException
import data.local.LocalImageRepository
import ru.renritec.player.downloadmanager.data.repository.LocalImageRepositoryImpl
import ru.renritec.player.downloadmanager.domain.model.exceptions.ImageUseCaseException

class ImageDeleteUseCase(
    localImageRepository: LocalImageRepositoryImpl
) : suspend (String) -> Result<Unit> {
    private val localImageRepository: LocalImageRepository = localImageRepository

    override suspend fun invoke(imageName: String): Result<Unit> {
        return runCatching {
            // getOrThrow turns a failed repository Result into an exception, so it reaches the
            // same recovery step as thrown errors.
            localImageRepository.deleteImage(imageName).getOrThrow()
        }.recoverCatching { throwable ->
            throw if (throwable !is CancellationException) {
                ImageUseCaseException.OnImageDeletingException(throwable)
            } else {
                throwable
            }
        }
    }
}

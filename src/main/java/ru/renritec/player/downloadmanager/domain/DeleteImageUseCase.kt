/*
 * Deletes an image through the repository and returns the outcome as a Result. Any failure is
 * wrapped in an image-deleting exception, except cancellation, which is returned as is.
 */
package ru.renritec.player.downloadmanager.domain

import java.util.concurrent.CancellationException
import ru.renritec.player.downloadmanager.data.ImageRepository
import ru.renritec.player.downloadmanager.domain.model.exceptions.ImageUseCaseException

class DeleteImageUseCase(
    private val repository: ImageRepository,
) : suspend (String) -> Result<Unit> {
    override suspend fun invoke(id: String): Result<Unit> {
        return try {
            // getOrThrow rethrows the repository's failure so the catch below can wrap it.
            repository.deleteImage(id).getOrThrow()
            Result.success(Unit)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                kotlin.Result.failure(e)
            } else {
                kotlin.Result.failure(ImageUseCaseException.OnImageDeletingException(e))
            }
        }
    }
}

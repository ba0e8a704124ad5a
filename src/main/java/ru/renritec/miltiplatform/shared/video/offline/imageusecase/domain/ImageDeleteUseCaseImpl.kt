/*
 * Deletes a stored image by path through the local image source, turning its failure into
 * OnImageDeleteException inside the returned Result.
 */
package ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain

import android.content.Context
import ru.renritec.miltiplatform.shared.video.offline.imageusecase.models.OnImageDeleteException
import ru.renritec.player.downloadmanager.data.source.LocalImageDataSource

private class ImageDeleteUseCaseImpl(context: Context) : ImageDeleteUseCase {
    private val localImageDataSource = LocalImageDataSource(context)

    override suspend fun invoke(imagePath: String): Result<Unit> =
        runCatching {
            // Throwing here lets runCatching turn the wrapped error into Result.failure; success
            // becomes Result.success(Unit).
            localImageDataSource.deleteImage(imagePath).getOrElse { throw OnImageDeleteException(it) }
        }
}

/** Builds the use case over the application's context. */
fun ImageDeleteUseCase(context: Context): ImageDeleteUseCase = ImageDeleteUseCaseImpl(context)

package ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain

import android.content.Context
import android.graphics.Bitmap
import java.util.concurrent.CancellationException
import ru.renritec.miltiplatform.shared.video.offline.imageusecase.models.ImageSaveUseCaseException
import ru.renritec.player.downloadmanager.data.source.LocalImageDataSource
import ru.renritec.player.downloadmanager.data.source.RemoteImageDataSource
import ru.renritec.player.downloadmanager.domain.model.Image

/**
 * Private, so it is visible only within this file; ImageSaveUseCase(context) below builds it.
 * The image is loaded by the app's remote image source and written as PNG by its local image source.
 */
private class ImageSaveUseCaseImpl(context: Context) : ImageSaveUseCase {
    private val remoteImageDataSource = RemoteImageDataSource(context)
    private val localImageDataSource = LocalImageDataSource(context)

    override suspend fun invoke(photoUrl: String): Result<String> = runCatching {
        val bitmap = remoteImageDataSource.loadSizedImage(photoUrl)
            .getOrElse { throw if (it is CancellationException) it else ImageSaveUseCaseException.OnRemoteImageLoadingException(it) }
        localImageDataSource.saveImage(object : Image {
            override fun writeToOutputStream(outputStream: java.io.OutputStream): Boolean =
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }).getOrElse { throw if (it is CancellationException) it else ImageSaveUseCaseException.OnImageSavingException(it.message, it) }
    }
}

/** Builds the use case over the application's context. */
fun ImageSaveUseCase(context: Context): ImageSaveUseCase = ImageSaveUseCaseImpl(context)

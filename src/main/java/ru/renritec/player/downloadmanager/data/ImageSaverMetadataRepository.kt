/*
 * Loads remote images at a fixed width and saves or deletes image files locally, implementing
 * ImageRepository by delegating to a remote and a local data source. The companion keeps a single
 * cached instance, built from the context of the first getOrCreate call.
 */
package ru.renritec.player.downloadmanager.data

import android.content.Context

import ru.renritec.player.downloadmanager.data.source.LocalImageDataSource
import ru.renritec.player.downloadmanager.data.source.RemoteImageDataSource
import ru.renritec.player.downloadmanager.domain.model.Image
import ru.renritec.player.downloadmanager.utils.RenritecImage

internal class ImageSaverMetadataRepository(
    private val localImageDataSource: LocalImageDataSource,
    private val remoteImageDataSource: RemoteImageDataSource,
) : ImageRepository {
    override suspend fun loadImage(url: String): Result<Image> {
        // Every image is requested at 360 pixels wide, whatever the caller needs.
        val width = 360
        // A failure from the remote source is returned unchanged. Only a successful bitmap is
        // wrapped in RenritecImage.
        return remoteImageDataSource.loadSizedImage(
            remoteUrl = url,
            width = width,
        ).map { bitmap ->
            RenritecImage(bitmap)
        }
    }

    override suspend fun saveImage(image: Image): Result<String> {
        return localImageDataSource.saveImage(image)
    }

    /**
     * The local source's Result is returned as is, including any failure.
     */
    override suspend fun deleteImage(path: String): Result<Unit> = localImageDataSource.deleteImage(path)

    companion object{
        private var instance: ImageSaverMetadataRepository? = null

        // Later calls return the cached instance and ignore their appContext, so the first
        // caller's context backs both data sources.
        fun getOrCreate(appContext: Context): ImageSaverMetadataRepository {
            instance?.let { return it }
            return ImageSaverMetadataRepository(
                localImageDataSource = LocalImageDataSource(appContext),
                remoteImageDataSource = RemoteImageDataSource(appContext),
            ).also { instance = it }

        }
    }
}

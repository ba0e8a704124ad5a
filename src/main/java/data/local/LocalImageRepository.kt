package data.local

/**
 * Saves and deletes the images kept on the device for downloaded videos.
 */
interface LocalImageRepository {
    suspend fun saveImage(image: ru.renritec.player.downloadmanager.domain.model.Image): Result<String>

    suspend fun deleteImage(path: String): Result<Unit>
}

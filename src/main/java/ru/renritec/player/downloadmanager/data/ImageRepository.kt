package ru.renritec.player.downloadmanager.data

import ru.renritec.player.downloadmanager.domain.model.Image

/**
 * Loads an image from its URL, keeps it on the device (the result is its path) and deletes a kept one.
 */
interface ImageRepository {
    suspend fun loadImage(url: String): Result<Image>

    suspend fun saveImage(image: Image): Result<String>

    suspend fun deleteImage(path: String): Result<Unit>
}

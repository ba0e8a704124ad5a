/*
 * Saves images as files in an app-private directory and deletes them by path, wrapping every
 * outcome in a Result. saveImage picks a uniquely named file under filesDir/offline_image and
 * writes the image through a buffered stream. On failure it removes the partial file, maps the
 * error to a repository exception and returns it; on success it returns the file's absolute path.
 * Directory lookup and creation are serialised by a shared mutex.
 */
package ru.renritec.player.downloadmanager.data.repository

import android.content.Context
import data.local.LocalImageRepository
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.renritec.player.downloadmanager.data.model.exceptions.LocalImageRepositoryException
import ru.renritec.player.downloadmanager.domain.model.Image

class LocalImageRepositoryImpl(
    private val context: Context,
) : LocalImageRepository {
    private val mutex = Mutex()

    override suspend fun saveImage(image: Image): Result<String> = withContext(Dispatchers.IO) {
        // A failure to resolve the directory or file is collapsed to null here and raised as
        // FailedToCreateFileException inside runCatching.
        val fileToWriteImageOrNull = createFileToSaveImageOrNull()
        runCatching {
            if (fileToWriteImageOrNull == null) {
                throw LocalImageRepositoryException.FailedToCreateFileException()
            } else writeImageToFile(
                image = image,
                fileToWriteImage = fileToWriteImageOrNull,
            )
            // Rechecks cancellation after the write, so a cancelled save also goes through
            // onFailure and its written file is deleted.
            coroutineContext.ensureActive()
        }.onFailure { throwable ->
            try {
                fileToWriteImageOrNull?.let { file ->
                    if (file.exists()) file.delete()
                }
                // This call always throws, so the catch is what turns the mapped error into the
                // returned failure; reaching the end of the method means the write succeeded.
                mapToRepositoryException(throwable)
            } catch (mapException: Throwable) {
                return@withContext Result.failure(mapException)
            }
        }
        return@withContext runCatching {
            // The file cannot be null here, because the null case already returned a failure
            // above.
            return@runCatching checkNotNull(fileToWriteImageOrNull).absolutePath
        }
    }

    override suspend fun deleteImage(path: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val file = File(path)
            // File.delete also returns false when nothing exists at the path, so deleting a
            // missing file yields DeleteException.
            if (file.delete()) {
                return@runCatching
            } else {
                throw LocalImageRepositoryException.DeleteException()
            }
        }.onFailure { throwable ->
            try {
                mapToRepositoryException(throwable)
            } catch (mapException: Throwable) {
                return@withContext Result.failure(mapException)
            }
        }

        return@withContext runCatching { return@runCatching }
    }

    private suspend fun createFileToSaveImageOrNull(): File? {
        return runCatching {
            val directoryForOfflineImages = getOrCreateOfflineImageDirectory()
            return@runCatching File(
                directoryForOfflineImages,
                generateImageFileName(),
            )
        }.getOrNull()
    }

    /**
     * Cancellation and already-typed errors pass through unchanged, any other IOException becomes
     * OutOfMemoryException, and everything else becomes UnknownException.
     */
    private fun mapToRepositoryException(throwable: Throwable): Nothing {
        throw if (throwable is CancellationException ||
            throwable is Image.WriteToOutputStreamException ||
            throwable is LocalImageRepositoryException.DeleteException ||
            throwable is LocalImageRepositoryException.FailedToCreateFileException
        ) {
            throwable
        } else if (throwable is IOException) {
            LocalImageRepositoryException.OutOfMemoryException()
        } else {
            LocalImageRepositoryException.UnknownException()
        }
    }

    private fun writeImageToFile(
        image: Image,
        fileToWriteImage: File,
    ) {
        // The use block closes the stream, flushing the buffer, even when writeToOutputStream
        // reports failure and the exception is thrown.
        BufferedOutputStream(
            FileOutputStream(fileToWriteImage),
            BUFFER_SIZE,
        ).use { outputStream ->
            if (!image.writeToOutputStream(outputStream)) throw Image.WriteToOutputStreamException(
                "Image $image can't successfully written to stream"
            )
        }
    }

    private fun generateImageFileName(): String {
        // Concatenates a random UUID, the current epoch time in whole seconds and the extension,
        // with no separator between them.
        return "${UUID.randomUUID()}${TimeUnit.MILLISECONDS.toSeconds(
            System.currentTimeMillis()
        )}$WEBP_FILE_EXTENSION"
    }

    private suspend fun getOrCreateOfflineImageDirectory(): File {
        mutex.withLock {
            val imageDirectoryPath = "${context.filesDir.absolutePath}" +
                    File.separator + OFFLINE_IMAGE_DIR_NAME + File.separator
            val file = File(imageDirectoryPath)
            // The mkdirs result is ignored; if it fails, opening the FileOutputStream throws an
            // IOException, which is mapped to OutOfMemoryException.
            if (!file.exists()) file.mkdirs()
            return file
        }
    }

    companion object {
        private const val OFFLINE_IMAGE_DIR_NAME = "offline_image"
        /**
         * 8192 bytes of buffering between the image writer and the file.
         */
        private const val BUFFER_SIZE = 1024 * 8
        private const val WEBP_FILE_EXTENSION = ".webp"
    }
}

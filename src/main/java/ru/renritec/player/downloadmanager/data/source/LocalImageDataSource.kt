/*
 * Saves an Image as a file in the app's private files folder and deletes such files, doing all
 * disk work on the IO dispatcher and reporting the outcome as a Result instead of throwing.
 * saveImage makes a unique path, writes the image through a buffered stream and returns the
 * absolute path. If anything fails, it removes the partly written file and passes the error
 * through mapAndThrow, which keeps the known exception types and maps every other one. The mutex
 * guards only the check-and-create of the shared folder.
 */
package ru.renritec.player.downloadmanager.data.source

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.renritec.player.downloadmanager.data.model.exceptions.LocalImageRepositoryException
import ru.renritec.player.downloadmanager.domain.model.Image
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

internal class LocalImageDataSource(
    private val context: Context
) {

    private val mutex = Mutex()

    suspend fun saveImage(image: Image): Result<String> {
        return withContext(Dispatchers.IO) {
            // This is resolved before runCatching and is null when the folder or the name can't be
            // made; that case then becomes FailedToCreateFileException inside the block.
            val file: File? = createFileToSaveImageOrNull()

            runCatching {
                if (file == null) throw LocalImageRepositoryException.FailedToCreateFileException()
                image.tryWriteTo(file)

                // If the coroutine was cancelled while writing, this throws, so the recover step
                // deletes the finished file instead of returning its path.
                ensureActive()

                file.absolutePath
            }.recoverCatching { throwable ->
                file?.takeIf { it.exists() }?.delete()

                mapAndThrow(throwable)
            }
        }
    }

    suspend fun deleteImage(path: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val isDeleted = File(path).delete()

                // delete() returns false when the path is missing or can't be removed, and both
                // cases are reported the same way.
                if (!isDeleted) throw LocalImageRepositoryException.DeleteException()
            }.recoverCatching { mapAndThrow(it) }
        }
    }

    private fun Image.tryWriteTo(file: File) {
        BufferedOutputStream(FileOutputStream(file), DEFAULT_BUFFER_SIZE).use { stream ->
            val isSuccess = writeToOutputStream(stream)
            // A false result from the image's own writer becomes an exception; use still closes
            // the stream.
            if (!isSuccess) throw Image.WriteToOutputStreamException("Image $this can't successfully written to stream")
        }
    }

    private fun mapAndThrow(throwable: Throwable): Nothing {
        val exception = when {
            throwable is CancellationException -> throwable
            throwable is Image.WriteToOutputStreamException -> throwable
            throwable is LocalImageRepositoryException.DeleteException -> throwable
            throwable is LocalImageRepositoryException.FailedToCreateFileException -> throwable
            // Earlier branches win, so the listed types are kept unchanged; any remaining
            // IOException, such as a failed open or write, is reported as OutOfMemoryException.
            throwable is IOException -> LocalImageRepositoryException.OutOfMemoryException()
            else -> LocalImageRepositoryException.UnknownException()
        }
        throw exception
    }

    private suspend fun createFileToSaveImageOrNull(): File? {
        return runCatching {
            val parentFile = getOrCreateParentFileIfNotExists()
            val imageName = createImageName()
            File(parentFile, imageName)
        }.getOrNull()
    }

    private suspend fun getOrCreateParentFileIfNotExists(): File {
        // The lock keeps concurrent saves from racing between the exists check and mkdirs.
        return mutex.withLock {
            val cacheFolderPath = context.filesDir.absolutePath
            val fullCacheFolderPath = createFolderNameWith(cacheFolderPath)

            File(fullCacheFolderPath).also { file ->
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
        }
    }

    private fun createFolderNameWith(cacheFolderPath: String): String {
        return cacheFolderPath + File.separator + CACHE_FOLDER_NAME + File.separator
    }

    private fun createImageName(): String {
        // A random UUID is followed directly by the current epoch seconds and the extension,
        // giving a name like "<uuid><seconds>.webp".
        return UUID.randomUUID().toString() + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + IMAGE_EXTENSION
    }

    private companion object {

        private const val CACHE_FOLDER_NAME: String = "offline_images"
        private const val IMAGE_EXTENSION: String = ".webp"
    }
}

/*
 * Keeps images as .webp files in a folder inside the app's private files directory and deletes
 * them by path, doing the file work on the IO dispatcher. saveImage builds a target file, writes
 * the image through a buffered stream and returns the absolute path; on any failure it removes the
 * file it wrote. Both methods return a Result whose failure comes from mapAndThrow.
 */
package data.local

import android.content.Context
import data.local.exceptions.LocalImageRepositoryException
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.renritec.player.downloadmanager.domain.model.Image
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis

class LocalImageRepositoryImpl(
    private val context: Context,
) : LocalImageRepository {

    /**
     * Serializes the folder check-and-create across concurrent saves on this instance.
     */
    private val mutex = Mutex()

    override suspend fun deleteImage(path: String): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext runCatching {
            val file = File(path)

            if (!file.exists()) {
                throw LocalImageRepositoryException.NotFoundException()
            }

            // delete() returns false instead of throwing, so that case becomes DeleteException
            // here.
            if (!file.delete()) {
                throw LocalImageRepositoryException.DeleteException()
            }
        }.recoverCatching { ex ->
            mapAndThrow(ex)
        }
    }

    override suspend fun saveImage(image: Image): Result<String> = withContext(Dispatchers.IO) {
        // Created outside runCatching so the recovery block can see the file; null becomes
        // CreateFileException below.
        val file = createFileToSaveImageOrNull()

        return@withContext runCatching {
            if (file != null) {
                tryWriteTo(image, file)
                // If the coroutine was cancelled during the write, this throws, so the file is
                // deleted and no path is returned.
                ensureActive()
                file.absolutePath
            } else {
                throw LocalImageRepositoryException.CreateFileException()
            }
        }.recoverCatching { ex ->
            if (file != null && file.exists()) {
                file.delete()
            }
            mapAndThrow(ex)
        }
    }

    private fun tryWriteTo(image: Image, file: File) {
        // use closes the stream even when writing throws; a false result from writeToOutputStream
        // becomes WriteToOutputStreamException.
        file.outputStream().buffered().use { outputStream ->
            val isSuccessWritten = image.writeToOutputStream(outputStream)

            if (!isSuccessWritten) {
                throw Image.WriteToOutputStreamException(
                    "Image $image can't successfully written to stream"
                )
            }
        }
    }

    // Known errors are rethrown as is, the rest are wrapped into repository exceptions.
    private fun mapAndThrow(throwable: Throwable): Nothing {
        // Checked in order; a FileNotFoundException from opening the stream is an IOException, so
        // it becomes LocalImageRepositoryException.IOException.
        when (throwable) {
            is CancellationException -> throw throwable
            is Image.WriteToOutputStreamException -> throw throwable
            is LocalImageRepositoryException.DeleteException -> throw throwable
            is LocalImageRepositoryException.NotFoundException -> throw throwable
            is LocalImageRepositoryException.CreateFileException -> throw throwable
            is SecurityException -> throw LocalImageRepositoryException.SecurityException()
            is IOException -> throw LocalImageRepositoryException.IOException()
            else -> throw LocalImageRepositoryException.UnknownException()
        }
    }

    @Suppress("SwallowedException")
    private suspend fun createFileToSaveImageOrNull(): File? = try {
        val parentFolder = getOrCreateParentFileIfNotExists()
        File(parentFolder, createImageName())
    } catch (ex: Throwable) {
        // Any failure while making the folder or name collapses to null.
        null
    }

    private suspend fun getOrCreateParentFileIfNotExists(): File = mutex.withLock {
        val parentFile = File(createFolderNameWith(context.filesDir.absolutePath))

        if (!parentFile.exists()) {
            // The return value of mkdirs is not checked, so a failure here surfaces later when the
            // file is opened.
            parentFile.mkdirs()
        }

        return@withLock parentFile
    }

    private fun createFolderNameWith(path: String): String {
        return "$path${File.separator}offline_image${File.separator}"
    }

    private fun createImageName(): String {
        // The UUID is followed directly by the millisecond time, with no separator, then ".webp".
        return "${UUID.randomUUID()}${getSystemTimeInMillis()}${WEBP_EXTENSION}"
    }

    companion object {
        private const val WEBP_EXTENSION = ".webp"
    }
}

/*
 * Deserializes a file's contents through a DataStore Serializer until the reader is closed. close
 * only sets the shared atomic flag, and loadContents checks that flag before each read.
 */
package unnamed

import androidx.datastore.core.Serializer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileContentsReader(val file: File, val reader: Serializer<Any?>) : Releasable2 {
    val closed = AtomicBoolean(false)

    final override fun close() = closed.set(true)

    companion object {

        @JvmStatic
        suspend fun loadContents(source: FileContentsReader): Any? {
            // The flag is checked before the file is opened, so a closed reader throws
            // IllegalStateException even when the file exists.
            if (source.closed.get()) {
                throw IllegalStateException("This scope has already been closed.")
                return null
            }
            return try {
                FileInputStream(source.file).use { inputStream ->
                    source.reader.readFrom(inputStream)
                }
            } catch (e: FileNotFoundException) {
                // Retry once if the file exists by now, otherwise fall back to the codec's empty value
                if (source.file.exists()) {
                    // The retry is outside the try, so a second FileNotFoundException propagates
                    // to the caller.
                    FileInputStream(source.file).use { inputStream ->
                        source.reader.readFrom(inputStream)
                    }
                } else {
                    // A file that is still missing yields the serializer's defaultValue instead of
                    // an exception.
                    source.reader.defaultValue
                }
            }
        }
    }
}

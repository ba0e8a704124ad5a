package unnamed

import androidx.datastore.core.Serializer
import java.io.File

internal class FileSyncWriter(
    file: File,
    serializer: Serializer<Any?>
) : FileContentsReader(file, serializer) {
    /**
     * Serializes the specified [value], using the [serializer],
     * and writes the serialized result into the file.
     *
     * If this file already exists, this method overwrites the existing file.
     *
     * @throws IllegalStateException if this scope has already been closed.
     */
    public suspend fun write(value: Any?): Unit {
        // Checked before opening the file, so a closed scope never truncates it.
        if (closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        file.outputStream().use { outputStream ->
            reader.writeTo(value, outputStream)
            // Forces the bytes to storage before the stream closes, so a returned write survives
            // power loss.
            outputStream.fd.sync()
        }
    }
}

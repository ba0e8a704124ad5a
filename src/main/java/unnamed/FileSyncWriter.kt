package unnamed

import java.io.File

internal class FileSyncWriter(
    file: File,
    serializer: Codec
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
            MultiAdapter.throwIllegalStateMessage("This scope has already been closed.")
        }

        file.outputStream().use { outputStream ->
            serializer.encode(value, FileOutputSink(outputStream))
            // Forces the bytes to storage before the stream closes, so a returned write survives
            // power loss.
            outputStream.fd.sync()
        }
    }
}

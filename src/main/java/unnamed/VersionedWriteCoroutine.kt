/*
 * Reads the repository's current version into the shared MutableInt, writes the new data through
 * the writer, and, when updateCache is set, records the write in the cache.
 */
package unnamed

class VersionedWriteCoroutine(
    private val newVersion: MutableInt,
    private val repository: RemoteRepository,
    private val newData: Any?,
    private val updateCache: Boolean,
) {
    suspend operator fun invoke(writer: FileSyncWriter) {
        newVersion.element = repository.versionProvider().readVersion().toInt()
        writer.write(newData)
        if (updateCache) {
            // The cache entry combines the data's hash (0 when the data is null), the version read
            // before the write, and the data itself.
            repository.cache.update(
                VersionedData(
                    (newData?.hashCode() ?: 0),
                    newVersion.element,
                    newData
                )
            )
        }
    }
}

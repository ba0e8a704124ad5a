/*
 * Returns what FileContentsReader.loadContents produces for the given reader.
 */
package unnamed

class SuspendAwaiter {
    suspend fun await(fw: FileContentsReader, flag: Boolean): Any? = FileContentsReader.loadContents(fw)
}

/*
 * Passes branch, buffer and the read count to AppHelpers.writeBufferChunk as one suspending step.
 */
package unnamed

internal class WriteBufferChunkCoroutine(
    private val branch: Branch,
    private val buffer: ByteArray,
    private val read: Int,
) {
    suspend fun run() {
        AppHelpers.writeBufferChunk(
            branch = branch,
            buffer = buffer,
            read = read,
        )
    }
}

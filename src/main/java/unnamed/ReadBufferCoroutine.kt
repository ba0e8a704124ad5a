/*
 * Forwards the buffer and its read byte count unchanged to writeBuffer.
 */
package unnamed

private suspend fun Branch.readBuffer(buffer: ByteArray, read: Int) {
    writeBuffer(buffer, read)
}

/*
 * Fills buffer from source until it holds at least requirement bytes or input ends; at end of
 * input it closes the source, completes the sink and sets closeState.
 */
package unnamed

import java.io.EOFException
import java.io.IOException

private suspend fun BufferSource.BufferFillContinuation(requirement: Int) {
    var bytesRead = 0L

    while (
        buffer.size < requirement &&
        run {
            // Presetting -1 makes a read that throws EOFException count as end of input.
            bytesRead = -1L
            try {
                bytesRead = source.read(buffer, Long.MAX_VALUE)
            } catch (_: EOFException) {
            } catch (e: IOException) {
                throw (error() ?: throw e)
            }
            bytesRead >= 0L
        }
    );

    if (bytesRead == -1L) {
        source.close()
        sink.complete()
        error()?.let { throw it }
        closeState = lk9.a
    }
}

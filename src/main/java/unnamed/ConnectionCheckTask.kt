/*
 * Under the host's lock, skips hosts that are not initialized or already closed, trims to size,
 * and rebuilds the journal once 2000 redundant operations build up. An IOException in either step
 * sets a failure flag instead of propagating.
 */
package unnamed

import java.io.IOException

class ConnectionCheckTask(
  private val host: ConnectionCheckHost
) {

  suspend operator fun invoke() {
    synchronized(host.lock) {
      if (!host.initialized) return
      if (host.closed) return

      try {
        host.trimToSize()
      } catch (e: IOException) {
        host.trimFailed = true
      }

      try {
        // Rebuild once enough redundant operations have piled up
        if (host.redundantOpCount >= 2000) {
          host.rebuildJournal()
        }
      } catch (e: IOException) {
        host.rebuildFailed = true
        // After a failed rebuild, the journal writer is replaced with a sink over a new
        // SegmentBuffer(0).
        host.journalWriter = BufferedSinkImpl(SegmentBuffer(0))
      }
    }
  }
}

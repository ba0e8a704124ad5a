/*
 * Passes a nullable command and its bundle to requestData and returns that call's result.
 */
package unnamed

import android.os.Bundle

internal class DispatchCommandCoroutine(
    private val manager: MediaSessionManager2,
    private val command: String?,
    private val args: Bundle,
) {
    suspend fun run() = manager.requestData(command, args)
}

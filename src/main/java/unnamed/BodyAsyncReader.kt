/*
 * Moves body reading onto the IO dispatcher and records how long the fetch took.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun NetworkClientResponse.bodyAsync() = withContext(Dispatchers.IO) {
    val callSite = traceBlockingCall("NetworkClientResponse.body() should only be called on a background thread")
    val startTime = traceStart(callSite)
    // Stays null unless fetch's callback reports a size.
    var bodySize: Int? = null

    val body = this@bodyAsync.fetch { bodySize = it }
    BodyTrace.finish(callSite, startTime, bodySize)
    body
}

/*
 * Waits RemoteConfigLoader.requestDelay, then passes every constructor value unchanged to
 * RemoteConfigLoader.requestCid.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.delay

class ContentCidRequester(
    private val ctx: Context,
    private val svcid: String,
    private val contentType: ContentCategory,
    private val isRoaming: Boolean,
    private val cellMccMnc: String,
    private val simMccMnc: String,
    private val cidProvider: Callback,
    private val isBackgroundMode: Boolean
) {
    suspend fun request() {
        // If the coroutine is cancelled during the delay, requestCid is never called.
        delay(RemoteConfigLoader.requestDelay)
        RemoteConfigLoader.requestCid(
                ctx, svcid, contentType, isRoaming, cellMccMnc, simMccMnc, cidProvider, isBackgroundMode
            )
    }
}

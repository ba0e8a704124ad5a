/*
 * Waits for the parsed config's start delay, then loads the default remote config with the stored
 * device and network parameters.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedSendCoroutine(
    private val parsedConfig: SuggestedRemoteAppConfig,
    private val ctx: Context,
    private val svcid: String,
    private val contentType: ContentCategory,
    private val isRoaming: Boolean,
    private val cellMccMnc: String,
    private val simMccMnc: String,
    private val cidProvider: NoArgAction,
    private val isBackgroundMode: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ttl = parsedConfig.startDelayMs
        // A zero delay skips loading entirely.
        if (ttl == 0L) {
            return
        }
        // Cancelling the scope during this wait means the load never runs.
        delay(ttl)
        RemoteConfigLoader.loadDefaultConfig(
            ctx, svcid, contentType, isRoaming, cellMccMnc, simMccMnc, cidProvider, isBackgroundMode
        )
    }

}

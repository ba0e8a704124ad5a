/*
 * Waits the configured ttl, then reloads the service config without reusing the last server; a ttl
 * of zero skips both the wait and the reload.
 */
package unnamed

import android.content.Context

suspend fun CidLookupRetry(
    config: TransportTestConfig,
    context: Context,
    licenseKey: String,
    isRoaming: Boolean,
    cellMccMnc: String,
    simMccMnc: String,
    cidProvider: NoArgAction
) {
    val ttl = config.ttl
    if (ttl == 0L) {
        return
    }

    tiledAd.delay(ttl)

    RemoteConfigLoader.loadServiceConfig(context, licenseKey, isRoaming, cellMccMnc, simMccMnc, cidProvider, useLastServer = false)
}

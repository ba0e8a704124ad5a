/*
 * Waits RemoteConfigLoader.TIMEOUT_MS, then loads the service config, passing every argument
 * through unchanged.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.delay

suspend fun runLicenseCheck(
    ctx: Context,
    licenseKey: String,
    isRoaming: Boolean,
    cellMccMnc: String?,
    simMccMnc: String?,
    cidProvider: NoArgAction,
    isBackgroundMode: Boolean
) {
        // Cancelling the caller during this wait means the load never runs.
        delay(RemoteConfigLoader.TIMEOUT_MS)

        RemoteConfigLoader.loadServiceConfig(ctx, licenseKey, isRoaming, cellMccMnc, simMccMnc, cidProvider, isBackgroundMode)
    }

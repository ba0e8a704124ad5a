/*
 * Launches a LicenseCheckRunner job on the given scope, passing it the stored license key, roaming
 * flag, cell and SIM MCC/MNC codes, cid provider and background flag.
 */
package unnamed

import android.content.Context

class CellLicenseRunner(
    private val context: Context,
    private val licenseKey: String,
    private val isRoaming: Boolean,
    private val cellMccMnc: String,
    private val simMccMnc: String,
    val cidProvider: NoArgAction,
    val isBackgroundMode: Boolean
) {

    fun run(scope: j13) = CoroutineLauncher.launchJob(
        scope,
        null,
        null,
        LicenseCheckRunner(context, licenseKey, isRoaming, cellMccMnc, simMccMnc, cidProvider, isBackgroundMode, null),
        3
    )
}

// The app, device and network values of a composite metric report; written from its caller Binder2, which reads
// them into ReportPayload (the body's user id, app build/version, AppMetrica and analytics ids, device class, name and
// id, network type, signal and VPN state).
package unnamed

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider.NetworkState

class CompositeMetricAppInfo(
    private val context: Context,
    private val userIdSource: () -> Long?,
    private val appMetricaIdSource: () -> String?,
    private val analyticsIdSource: () -> String?,
    private val deviceIdSource: () -> String?,
) {
    private val packageInfo by lazy { runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull() }

    /** The signed-in user's id, null when nobody is signed in. */
    fun userId(): Long? = userIdSource()

    fun appMetricaId(): String = appMetricaIdSource() ?: ""

    fun analyticsId(): String = analyticsIdSource() ?: ""

    fun deviceId(): String = deviceIdSource() ?: ""

    /** The version code; -1 when the package info cannot be read. */
    fun appBuild(): Long = packageInfo?.let { PackageInfoCompat.getLongVersionCode(it) } ?: -1L

    fun appVersion(): String = packageInfo?.versionName ?: ""

    fun deviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun deviceClass(): String {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) "tv" else "mobile"
    }

    /** The active network as "wifi", "cellular", "other" or "none". */
    fun networkType(): String = when (val state = NetworkMonitor2.activeState()) {
        is NetworkState.Connected -> when {
            state.hasWifi -> "wifi"
            state.hasCellular -> "cellular"
            else -> "other"
        }
        else -> "none"
    }

    /** The Wi-Fi signal (RSSI), null when it cannot be read. */
    fun networkSignal(): Int? = NetworkMonitor2.currentRssi()

    /** Whether the active network goes through a VPN, null when there is no connection. */
    fun isVpn(): Boolean? = (NetworkMonitor2.activeState() as? NetworkState.Connected)?.hasVpn
}

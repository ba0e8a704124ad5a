package vpnaccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.vpnbanner.data.api.VpnStatusDataSource

/**
 * Whether the app may be used with the VPN state the server reports (written from its callers: the
 * root activity starts the check and holds deep links until it is done; the main screen shows the
 * blocking stub while [isAppNeedToBlock], checks again on request and sends the stub's events through
 * [analytics]).
 */
class VpnAccessManager internal constructor(
    private val vpnStatusDataSource: VpnStatusDataSource,
    private val scope: CoroutineScope,
    val analytics: VpnAccessAnalytics,
) {
    private val needToBlock = MutableStateFlow(false)
    private val checked = MutableStateFlow(false)

    /** True while the server reports a VPN in use; a failed check does not block. */
    val isAppNeedToBlock: StateFlow<Boolean> = needToBlock.asStateFlow()

    /** Becomes true once the first check has finished, whatever its result. */
    val isVpnChecked: StateFlow<Boolean> = checked.asStateFlow()

    fun startCheck() {
        checkVpnStatus()
    }

    fun checkVpnStatus() {
        scope.launch {
            val status = vpnStatusDataSource.getVpnStatus()
            needToBlock.value = status.getOrNull()?.vpnInUse == true
            checked.value = true
        }
    }
}

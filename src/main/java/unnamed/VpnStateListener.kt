/*
 * On a VPN change, logs it and requests a location only when tracker settings exist and are
 * enabled.
 */
package unnamed

private suspend fun onVpnStateChanged(isVpn: Boolean) {
        val settings = LocationTracker.activeSettings
        if (settings != null && settings.enabled) {
            EventLogger.log("Trigger: Vpn changed", "VPN State: $isVpn")
            LocationTracker.triggerLocationRequest()
        }
    }

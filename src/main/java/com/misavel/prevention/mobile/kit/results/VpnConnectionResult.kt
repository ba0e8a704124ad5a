/*
 * Defines a sealed KfpResult hierarchy of nine stateless data objects, so a when over it is
 * exhaustive without an else branch.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class VpnConnectionResult : KfpResult {
    data object AlreadyInit : VpnConnectionResult()
    data object AlreadySent : VpnConnectionResult()
    data object BadRegion : VpnConnectionResult()
    data object DisabledInConfig : VpnConnectionResult()
    data object Init : VpnConnectionResult()
    data object KfpNotActivated : VpnConnectionResult()
    data object ResendAfterNetworkError : VpnConnectionResult()
    /**
     * Sent and Success are distinct objects, and a check for KfpSuccess matches Success but not
     * Sent or AlreadySent.
     */
    data object Sent : VpnConnectionResult()
    data object Success : VpnConnectionResult(), KfpResult.KfpSuccess
}

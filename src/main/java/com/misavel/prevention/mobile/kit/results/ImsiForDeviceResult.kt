/*
 * Fixes the closed set of ImsiForDeviceResult outcomes as singleton data objects, each with a
 * toString that prints its name.
 */
package com.misavel.prevention.mobile.kit.results

sealed class ImsiForDeviceResult : KfpResult {
    data object Init : ImsiForDeviceResult()
    data object AlreadyInit : ImsiForDeviceResult()
    /**
     * The one variant that also implements KfpSuccess, so success is detected through that marker
     * rather than by listing cases.
     */
    data object Success : ImsiForDeviceResult(), KfpResult.KfpSuccess
    data object DisabledInConfig : ImsiForDeviceResult()
    data object KfpNotActivated : ImsiForDeviceResult()
    data object AlreadySent : ImsiForDeviceResult()
    data object BadRegion : ImsiForDeviceResult()
    data object NotSupported : ImsiForDeviceResult()
    data object ResendAfterNetworkError : ImsiForDeviceResult()
    data object Sent : ImsiForDeviceResult()
}

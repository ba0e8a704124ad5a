/*
 * Closed set of KfpResult outcomes made of data object singletons; since the class is sealed, an
 * exhaustive when over it needs no else branch and must handle any added case.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class DeviceDataResult : KfpResult {
    data object AlreadyInit : DeviceDataResult()
    data object AlreadySent : DeviceDataResult()
    data object BadRegion : DeviceDataResult()
    data object DisabledInConfig : DeviceDataResult()
    data object Init : DeviceDataResult()
    data object KfpNotActivated : DeviceDataResult()
    data object NotSupported : DeviceDataResult()
    data object ResendAfterNetworkError : DeviceDataResult()
    data object Sent : DeviceDataResult()
    data object Success : DeviceDataResult(), KfpResult.KfpSuccess
}

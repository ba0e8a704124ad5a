/*
 * Closed set of KfpResult outcomes, each a data object singleton whose toString is its name; an
 * exhaustive when over this sealed class needs no else branch and fails to compile once a case is
 * added.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class DeviceRootDetectionResult : KfpResult {
    data object AlreadyInit : DeviceRootDetectionResult()
    data object AlreadySent : DeviceRootDetectionResult()
    data object BadRegion : DeviceRootDetectionResult()
    data object DisabledInConfig : DeviceRootDetectionResult()
    data object Init : DeviceRootDetectionResult()
    data object KfpNotActivated : DeviceRootDetectionResult()
    data object NotSupported : DeviceRootDetectionResult()
    data object ResendAfterNetworkError : DeviceRootDetectionResult()
    data object Sent : DeviceRootDetectionResult()
    data object Success : DeviceRootDetectionResult(), KfpResult.KfpSuccess
}

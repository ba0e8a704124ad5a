/*
 * Fixes the closed set of FingerprintResult outcomes as singleton data objects, so a when over
 * them can be exhaustive.
 */
package com.misavel.prevention.mobile.kit.results

sealed class FingerprintResult : KfpResult {
    data object Init : FingerprintResult()
    data object AlreadyInit : FingerprintResult()
    /**
     * Only this variant also carries the KfpSuccess marker, so a KfpSuccess check matches it
     * alone.
     */
    data object Success : FingerprintResult(), KfpResult.KfpSuccess
    data object DisabledInConfig : FingerprintResult()
    data object AlreadySent : FingerprintResult()
    data object BadRegion : FingerprintResult()
    data object KfpNotActivated : FingerprintResult()
    data object NotSupported : FingerprintResult()
    data object ResendAfterNetworkError : FingerprintResult()
    data object Sent : FingerprintResult()
}

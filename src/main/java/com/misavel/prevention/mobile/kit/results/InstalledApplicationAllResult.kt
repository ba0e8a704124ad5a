/*
 * Fixes the closed set of InstalledApplicationAllResult outcomes as singleton data objects under
 * one sealed class, so a when over them needs no else branch.
 */
package com.misavel.prevention.mobile.kit.results

sealed class InstalledApplicationAllResult : KfpResult {
    data object Init: InstalledApplicationAllResult()
    data object AlreadyInit : InstalledApplicationAllResult()
    /**
     * Only this variant implements KfpSuccess; the other variants, NoChanges and SendNotRequired
     * among them, fail a KfpSuccess check.
     */
    data object Success : InstalledApplicationAllResult(), KfpResult.KfpSuccess
    data object BadRegion : InstalledApplicationAllResult()
    data object DisabledInConfig : InstalledApplicationAllResult()
    data object KfpNotActivated : InstalledApplicationAllResult()
    data object NotSupported : InstalledApplicationAllResult()
    data object ResendAfterNetworkError : InstalledApplicationAllResult()
    data object SendNotRequired : InstalledApplicationAllResult()
    data object Sent : InstalledApplicationAllResult()
    data object NoChanges : InstalledApplicationAllResult()
}

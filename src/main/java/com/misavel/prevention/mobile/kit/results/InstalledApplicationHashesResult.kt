/*
 * Closed set of KfpResult outcomes made of data object singletons; being sealed, an exhaustive
 * when over it needs no else branch. Unlike most of the result classes shown, it has no
 * AlreadySent and adds NoChanges and SendNotRequired.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class InstalledApplicationHashesResult : KfpResult {
    data object AlreadyInit : InstalledApplicationHashesResult()
    data object BadRegion : InstalledApplicationHashesResult()
    data object DisabledInConfig : InstalledApplicationHashesResult()
    data object Init : InstalledApplicationHashesResult()
    data object KfpNotActivated : InstalledApplicationHashesResult()
    /**
     * Shared with InstalledApplicationListResult; SendNotRequired below appears in no other result
     * class shown.
     */
    data object NoChanges : InstalledApplicationHashesResult()
    data object NotSupported : InstalledApplicationHashesResult()
    data object ResendAfterNetworkError : InstalledApplicationHashesResult()
    data object SendNotRequired : InstalledApplicationHashesResult()
    data object Sent : InstalledApplicationHashesResult()
    data object Success : InstalledApplicationHashesResult(), KfpResult.KfpSuccess
}

/*
 * Closed set of KfpResult outcomes made of data object singletons; being sealed, an exhaustive
 * when over it needs no else branch. It lacks AlreadySent and has NoChanges and RegexError.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class InstalledApplicationListResult : KfpResult {
    data object AlreadyInit : InstalledApplicationListResult()
    data object BadRegion : InstalledApplicationListResult()
    data object DisabledInConfig : InstalledApplicationListResult()
    data object Init : InstalledApplicationListResult()
    data object KfpNotActivated : InstalledApplicationListResult()
    data object NoChanges : InstalledApplicationListResult()
    data object NotSupported : InstalledApplicationListResult()
    /**
     * Appears in no other result class shown.
     */
    data object RegexError : InstalledApplicationListResult()
    data object ResendAfterNetworkError : InstalledApplicationListResult()
    data object Sent : InstalledApplicationListResult()
    data object Success : InstalledApplicationListResult(), KfpResult.KfpSuccess
}

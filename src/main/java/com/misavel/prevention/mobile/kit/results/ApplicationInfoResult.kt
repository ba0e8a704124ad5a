/*
 * Closed set of KfpResult outcomes made of data object singletons; being sealed, an exhaustive
 * when over it needs no else branch, and adding a case breaks such whens until they handle it.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class ApplicationInfoResult : KfpResult {
    data object AlreadyInit : ApplicationInfoResult()
    data object AlreadySent : ApplicationInfoResult()
    data object BadRegion : ApplicationInfoResult()
    data object DisabledInConfig : ApplicationInfoResult()
    data object Init : ApplicationInfoResult()
    data object KfpNotActivated : ApplicationInfoResult()
    data object ResendAfterNetworkError : ApplicationInfoResult()
    data object Sent : ApplicationInfoResult()
    data object Success : ApplicationInfoResult(), KfpResult.KfpSuccess
}

/*
 * Closed set of KfpResult outcomes, each a data object singleton whose toString is its name; an
 * exhaustive when over this sealed class needs no else branch and must handle any case added.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class ProcessListResult : KfpResult {
    data object AlreadyInit : ProcessListResult()
    data object AlreadySent : ProcessListResult()
    data object BadRegion : ProcessListResult()
    data object DisabledInConfig : ProcessListResult()
    data object Init : ProcessListResult()
    data object KfpNotActivated : ProcessListResult()
    data object NotSupported : ProcessListResult()
    data object ResendAfterNetworkError : ProcessListResult()
    data object Sent : ProcessListResult()
    data object Success : ProcessListResult(), KfpResult.KfpSuccess
}

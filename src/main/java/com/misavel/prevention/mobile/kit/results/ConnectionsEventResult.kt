/*
 * Closed set of KfpResult outcomes, each a data object singleton whose toString is its name; an
 * exhaustive when over this sealed class needs no else branch.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class ConnectionsEventResult : KfpResult {
    data object AlreadyInit : ConnectionsEventResult()
    data object AlreadySent : ConnectionsEventResult()
    data object BadRegion : ConnectionsEventResult()
    data object DisabledInConfig : ConnectionsEventResult()
    data object Init : ConnectionsEventResult()
    data object KfpNotActivated : ConnectionsEventResult()
    /**
     * The only case here without a counterpart in the other collectors' result classes shown.
     */
    data object NoTime : ConnectionsEventResult()
    data object NotSupported : ConnectionsEventResult()
    data object ResendAfterNetworkError : ConnectionsEventResult()
    data object Sent : ConnectionsEventResult()
    data object Success : ConnectionsEventResult(), KfpResult.KfpSuccess
}

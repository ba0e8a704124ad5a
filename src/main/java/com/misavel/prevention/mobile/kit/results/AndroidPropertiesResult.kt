/*
 * Closed set of outcomes, each one a KfpResult that can be handed to a ResultCallback. Each case
 * is a data object, a single instance whose toString is its name, and because the class is sealed,
 * an exhaustive when over it needs no else branch and stops compiling once a case is added.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class AndroidPropertiesResult : KfpResult {
    data object AlreadyInit : AndroidPropertiesResult()
    data object AlreadySent : AndroidPropertiesResult()
    data object BadRegion : AndroidPropertiesResult()
    data object DisabledInConfig : AndroidPropertiesResult()
    data object Init : AndroidPropertiesResult()
    data object KfpNotActivated : AndroidPropertiesResult()
    /**
     * Present here but absent from ApplicationInfoResult's cases.
     */
    data object NotSupported : AndroidPropertiesResult()
    data object ResendAfterNetworkError : AndroidPropertiesResult()
    data object Sent : AndroidPropertiesResult()
    data object Success : AndroidPropertiesResult(), KfpResult.KfpSuccess
}

/*
 * Defines a sealed KfpResult hierarchy of five stateless data objects with no KfpSuccess case, so
 * a when over it needs no else branch.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber. */
sealed class TouchIdChangedEventResult : KfpResult {
    data object BadRegion : TouchIdChangedEventResult()
    data object DisabledInConfig : TouchIdChangedEventResult()
    data object Init : TouchIdChangedEventResult()
    data object KfpNotActivated : TouchIdChangedEventResult()
    data object NotSupported : TouchIdChangedEventResult()
}

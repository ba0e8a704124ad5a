/*
 * Defines a sealed KfpResult hierarchy of five stateless data objects, and none of them carries
 * the KfpSuccess marker.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber. */
sealed class RatDetectResult : KfpResult {
    /**
     * Each case is a data object, so it is a singleton whose toString prints its own name.
     */
    data object BadRegion : RatDetectResult()
    data object DisabledInConfig : RatDetectResult()
    data object Init : RatDetectResult()
    data object KfpNotActivated : RatDetectResult()
    data object NotSupported : RatDetectResult()
}

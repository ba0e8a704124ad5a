/*
 * Defines a sealed KfpResult hierarchy of nine stateless data objects, so a when over it is
 * exhaustive without an else branch.
 */
package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class ScreenShareResult : KfpResult {
    data object AlreadyInit : ScreenShareResult()
    data object BadRegion : ScreenShareResult()
    data object DisabledInConfig : ScreenShareResult()
    data object Init : ScreenShareResult()
    data object KfpNotActivated : ScreenShareResult()
    data object NoDisplayManager : ScreenShareResult()
    data object NotSupported : ScreenShareResult()
    data object ResendAfterNetworkError : ScreenShareResult()
    /**
     * A check for KfpResult.KfpSuccess matches this case and not AlreadyInit or
     * ResendAfterNetworkError, which are separate objects.
     */
    data object Success : ScreenShareResult(), KfpResult.KfpSuccess
}

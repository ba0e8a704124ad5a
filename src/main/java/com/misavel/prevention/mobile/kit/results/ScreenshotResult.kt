package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class ScreenshotResult : KfpResult {
    data object AlreadyInit : ScreenshotResult()
    data object BadRegion : ScreenshotResult()
    data object DisabledInConfig : ScreenshotResult()
    data object Init : ScreenshotResult()
    data object KfpNotActivated : ScreenshotResult()
    data object NotSupported : ScreenshotResult()
    data object ResendAfterNetworkError : ScreenshotResult()
    data object Success : ScreenshotResult(), KfpResult.KfpSuccess
}

package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class AppSignatureResult : KfpResult {
    data object AlreadyInit : AppSignatureResult()
    data object AlreadySent : AppSignatureResult()
    data object BadRegion : AppSignatureResult()
    data object DisabledInConfig : AppSignatureResult()
    data object Init : AppSignatureResult()
    data object KfpNotActivated : AppSignatureResult()
    data object ResendAfterNetworkError : AppSignatureResult()
    data object Sent : AppSignatureResult()
    data object Success : AppSignatureResult(), KfpResult.KfpSuccess
}

package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class ConfigEventResult : KfpResult {
    data object AlreadyInit : ConfigEventResult()
    data object AlreadySent : ConfigEventResult()
    data object BadRegion : ConfigEventResult()
    data object DisabledInConfig : ConfigEventResult()
    data object Init : ConfigEventResult()
    data object KfpNotActivated : ConfigEventResult()
    data object ResendAfterNetworkError : ConfigEventResult()
    data object Sent : ConfigEventResult()
    data object Success : ConfigEventResult(), KfpResult.KfpSuccess
}

package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class VoipCallResult : KfpResult {
    data object AlreadyInit : VoipCallResult()
    data object DisabledInConfig : VoipCallResult()
    data object Init : VoipCallResult()
    data object NotSupported : VoipCallResult()
    data object ResendAfterNetworkError : VoipCallResult()
    data object Success : VoipCallResult(), KfpResult.KfpSuccess

    /** Each case is also a KfpWarning. */
    sealed class Warning : VoipCallResult(), KfpResult.KfpWarning {
        data object BadRegion : Warning()
        data object KfpNotActivated : Warning()
    }
}

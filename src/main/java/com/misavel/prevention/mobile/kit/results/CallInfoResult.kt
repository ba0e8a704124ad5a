package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber. */
sealed class CallInfoResult : KfpResult {
    data object DisabledInConfig : CallInfoResult()
    data object Init : CallInfoResult()
    data object NotSupported : CallInfoResult()

    /** Each case is also a KfpWarning. */
    sealed class Warning : CallInfoResult(), KfpResult.KfpWarning {
        data object BadRegion : Warning()
        data object KfpNotActivated : Warning()
        data object PermissionDenied : Warning()
    }
}

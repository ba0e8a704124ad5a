package com.misavel.prevention.mobile.kit.results

/** What the collector reports to its subscriber; only Success is a KfpSuccess. */
sealed class BiometricsResult : KfpResult {
    data object AlreadyInit : BiometricsResult()
    data object BadRegion : BiometricsResult()
    data object DisabledInConfig : BiometricsResult()
    data object Init : BiometricsResult()
    data object KfpNotActivated : BiometricsResult()
    data object NotSupported : BiometricsResult()
    data object ResendAfterNetworkError : BiometricsResult()
    data object Success : BiometricsResult(), KfpResult.KfpSuccess
}

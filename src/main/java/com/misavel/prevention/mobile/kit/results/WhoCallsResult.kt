/*
 * Defines a closed set of singleton outcomes: Success is also a KfpSuccess, AlreadyStarted is
 * neither KfpSuccess nor KfpWarning, and the eight objects under Warning are all KfpWarning, so a
 * when expression over them can be exhaustive.
 */
package com.misavel.prevention.mobile.kit.results

sealed class WhoCallsResult : KfpResult {
    data object Success : WhoCallsResult(), KfpResult.KfpSuccess
    data object AlreadyStarted : WhoCallsResult()

    sealed class Warning : WhoCallsResult(), KfpResult.KfpWarning {
        data object KfpNotActivated : Warning()
        data object AlreadyInit : Warning()
        data object PermissionDenied : Warning()
        data object DisabledInConfig : Warning()
        data object InitSdkError : Warning()
        data object LicenseError : Warning()
        data object BadRegion : Warning()
        data object NotSupported : Warning()
    }
}

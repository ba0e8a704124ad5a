/*
 * Defines the result values that KFP operations return, as one closed hierarchy. Each operation
 * has its own sealed class, so a `when` over that class must cover every case. In each class only
 * the Success object also implements KfpSuccess, so a caller can either branch on the exact case
 * or test `is KfpSuccess` across all operations. PacketNotDelivered is the only KfpWarning; no
 * failure case implements either marker.
 */
package com.misavel.prevention.mobile.kit.results

import com.misavel.prevention.Packet
import com.misavel.prevention.mobile.kit.KfpService

/**
 * Being sealed, this interface's implementations must sit in this module and package, which lets a
 * `when` on KfpResult be exhaustive without an else branch.
 */
public sealed interface KfpResult {

    // Sealed Interfaces
    public sealed interface KfpSuccess : KfpResult
    /**
     * PacketNotDelivered is the only type that carries this marker.
     */
    public sealed interface KfpWarning : KfpResult

    // Data Classes
    public data class PacketDelivered(val packet: Packet) : KfpSuccess
    public data class PacketNotDelivered(val packet: Packet) : KfpWarning

    /**
     * Implements neither marker, so an `is KfpSuccess` check does not count a completed activation
     * as a success.
     */
    public data class ActivateComplete(val kfpService: KfpService) : KfpResult

    /**
     * This KfpNotActivated is a different object from the same-named cases in the other groups, so
     * a check must name its group, as in DeactivateResult.KfpNotActivated.
     */
    public sealed class DeactivateResult : KfpResult {
        public data object Success : DeactivateResult(), KfpSuccess

        public data object KfpNotActivated : DeactivateResult()
    }

    public sealed class AnalyzeEnvironmentResult : KfpResult {
        public data object Success : AnalyzeEnvironmentResult(), KfpSuccess

        /**
         * This case lacks KfpSuccess, so a marker check treats a repeated analysis as not
         * successful.
         */
        public data object AlreadyAnalyze : AnalyzeEnvironmentResult()

        public data object KfpNotActivated : AnalyzeEnvironmentResult()
    }

    public sealed class SendLoginResult : KfpResult {
        public data object Success : SendLoginResult(), KfpSuccess

        public data object UserNameInvalidFormat : SendLoginResult()

        public data object UserIdInvalidFormat : SendLoginResult()

        public data object DisabledInConfig : SendLoginResult()

        /**
         * The result names a network-error resend, but this file holds no retry logic.
         */
        public data object ResendAfterNetworkError : SendLoginResult()

        public data object BadRegion : SendLoginResult()

        public data object KfpNotActivated : SendLoginResult()
    }

    public sealed class SendLogoutResult : KfpResult {
        public data object DisabledInConfig : SendLogoutResult()

        public data object Success : SendLogoutResult(), KfpSuccess

        public data object ResendAfterNetworkError : SendLogoutResult()

        public data object BadRegion : SendLogoutResult()

        public data object KfpNotActivated : SendLogoutResult()
    }

    public sealed class SendSessionIdResult : KfpResult {

        public data object SessionIdInvalidFormat : SendSessionIdResult()

        public data object DisabledInConfig : SendSessionIdResult()

        public data object ResendAfterNetworkError : SendSessionIdResult()

        public data object BadRegion : SendSessionIdResult()

        public data object KfpNotActivated : SendSessionIdResult()

        public data object Success : SendSessionIdResult(), KfpSuccess
    }

    public sealed class SendGeolocationResult : KfpResult {

        public data object DisabledInConfig : SendGeolocationResult()

        public data object ResendAfterNetworkError : SendGeolocationResult()

        public data object BadRegion : SendGeolocationResult()

        public data object KfpNotActivated : SendGeolocationResult()

        public data object Success : SendGeolocationResult(), KfpSuccess
    }

    public sealed class SendUiNavigationResult : KfpResult {

        public data object NavigationPointInvalidFormatError : SendUiNavigationResult()

        public data object DisabledInConfig : SendUiNavigationResult()

        public data object ResendAfterNetworkError : SendUiNavigationResult()

        public data object BadRegion : SendUiNavigationResult()

        public data object KfpNotActivated : SendUiNavigationResult()

        public data object Success : SendUiNavigationResult(), KfpSuccess
    }
}

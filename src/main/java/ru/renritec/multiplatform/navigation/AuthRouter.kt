/*
 * Declares the authorization route. toAuthorization suspends until the flow ends and returns an
 * AuthResult, optionally tagged with the AuthSource that triggered it. AuthResult is either
 * WithoutResult or a Result whose two mutable flags decide isSuccess.
 */
package ru.renritec.multiplatform.navigation

interface AuthRouter {
    suspend fun toAuthorization(
        source: AuthSource? = null,
        withSubmenu: Boolean = false,
        skipNotification: Boolean = false,
        requirePhoneBinding: Boolean = false,
    ): AuthResult

    sealed interface AuthResult {
        // Only a Result that is authorized and has the phone bound (when required) counts as success
        val isSuccess: Boolean
            get() = (this as? Result)?.run {
                // Example: Result(isAuthorized = true) alone gives false, because both flags must
                // be true.
                isAuthorized && isPhoneBoundIfWasRequired
            } ?: false

        object WithoutResult : AuthResult

        data class Result(
            var isAuthorized: Boolean = false,
            var isPhoneBoundIfWasRequired: Boolean = false
        ) : AuthResult
    }

    sealed class AuthSource {
        data object Subscription : AuthSource()
        data object Profile : AuthSource()
        data object DonateChannel : AuthSource()
        data object UploadVideo : AuthSource()
        data object UploadTranslation : AuthSource()
        /**
         * Purchase, WatchLater and Top carry the product code or video id involved. The other
         * sources are singletons with no data.
         */
        data class Purchase(val productCode: String) : AuthSource()
        data class WatchLater(val videoId: String) : AuthSource()
        data class Top(val videoId: String) : AuthSource()
    }
}

/*
 * Defines the authentication flow's destinations as a closed set of serializable data classes and
 * one data object, so a `when` over them can be exhaustive and each destination with its arguments
 * can be encoded and restored. Most steps carry `processId` and `processType` to tie the screen to
 * the ongoing process, plus optional expiry and prefill values. Every route exposes
 * `isAddedToBackStack`, which defaults to true except on `ConfirmationHelp` and
 * `IdentificationInfo`.
 */
package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ProcessError

sealed interface AuthRoute {

    /**
     * Data classes take this as a constructor parameter, so a single instance can override its
     * default, while `IdentificationInfo` fixes it in a getter.
     */
    val isAddedToBackStack: Boolean

    /**
     * Carries only the error, with no process id, so it can be built even when no process is
     * known.
     */
    @Serializable
    data class AuthFinishingFailure(
        val processError: ProcessError,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    data class AcceptTerms(
        val processId: String,
        val processType: ProcessType,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    /**
     * `accessToken` defaults to an empty string rather than null, and the other results are
     * nullable, so a success route can be built from `processId` and `processType` alone.
     */
    @Serializable
    data class AuthFinishingSuccess(
        val processId: String,
        val processType: ProcessType,
        val accessToken: String = "",
        val bindSocialAccountResult: BindSocialAccountResult? = null,
        val applicationInfo: ApplicationInfo? = null,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    data class AuthLoading(
        val isForcedRegistration: Boolean = false,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    /**
     * These are member-less sealed markers; being sealed, their direct implementers must sit in
     * this module and package.
     */
    sealed interface DialogRoute
    sealed interface NoHistoryRoute


    /**
     * This is the only data class whose back-stack default is false, and it holds display text
     * instead of process identity.
     */
    @Serializable
    data class ConfirmationHelp(
        val title: String,
        val description: String,
        override val isAddedToBackStack: Boolean = false,
    ) : AuthRoute

    /**
     * `secretLength` defaults to 6 unless the caller passes another length, and `expireAt` is
     * required here although `EmailEnter` allows null.
     */
    @Serializable
    data class EmailConfirm(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val email: String,
        val nextResendFrom: WrappedOffsetDateTime,
        val secretLength: Int = 6,
        val isCurrentUserAccountEmail: Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    @Serializable
    data class EmailEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledEmail: String? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * As a data object it has one argument-free instance, and its getter always returns false, so
     * no caller can change the flag.
     */
    @Serializable
    data object IdentificationInfo : AuthRoute {
        override val isAddedToBackStack: Boolean
            get() = false
    }

    @Serializable
    data class LoginEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val passwordRecoverySuccess: Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    @Serializable
    data class PasswordCreate(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime? = null,
        val isEmailSet: Boolean = false,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    /**
     * `account` is nullable but has no default, so every caller must pass it explicitly, even as
     * null.
     */
    @Serializable
    data class PasswordEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val account: Account?,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    /**
     * This has the same shape as `EmailConfirm`, minus the flag marking the current account's
     * email.
     */
    @Serializable
    data class PhoneConfirm(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val phone: String,
        val nextResendFrom: WrappedOffsetDateTime,
        val secretLength: Int = 6,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * This is the only process step that carries no `processId`, just the type.
     */
    @Serializable
    data class PasswordFinish(
        val processType: ProcessType,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    /**
     * Phone entry step: carries the process identity, the available calling codes
     * and the optional prefilled phone data.
     */
    @Serializable
    data class PhoneEnter(
        val processId: String,
        val processType: ProcessType,
        val countryCallingCodes: List<CountryCallingCode>,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledPhone: String? = null,
        val prefilledCountryCallingCode: CountryCallingCode? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    @Serializable
    data class SelectAccount(
        val processId: String,
        val processType: ProcessType,
        val accounts: List<Account>,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledEmail: String? = null,
        override val isAddedToBackStack: Boolean = true
    ): AuthRoute

    /**
     * This is the one route that uses `UserAccount` rather than `Account`, referenced by its full
     * package name.
     */
    @Serializable
    data class PassportProfile(val account: ru.evtatia.sdk.auth.api.account.model.UserAccount?, val successMessage: String? = null, override val isAddedToBackStack: Boolean = true) : AuthRoute
}

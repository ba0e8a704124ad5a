// Written from its callers: the ProcessError kinds the auth screens tell apart.
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/** Confirmation codes were asked for too often; a new one may be sent from [nextResendFrom] (epoch millis). */
@Serializable
data class ErrorTooFrequentlyResend(val nextResendFrom: Long) : ProcessError

/** The user must contact technical support to go on. */
@Serializable
data object ErrorContactTechnicalSupport : ProcessError

/** The social account signed in with is bound to no account. */
@Serializable
data class ErrorOauthAccountNotConnected(
    val service: OauthServiceProvider,
    val phone: String?,
    val email: String?,
) : ProcessError

/** Signing in through a social account failed. */
@Serializable
class SocialAccountAuthFailure : Exception(), Failure

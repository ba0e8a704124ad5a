package ru.evtatia.sdk.auth.api.account.socialAccount.model

import kotlinx.serialization.Serializable

/**
 * How binding a social account ended; the finishing-success route hands it on to the account
 * load.
 */
@Serializable
sealed interface BindSocialAccountResult

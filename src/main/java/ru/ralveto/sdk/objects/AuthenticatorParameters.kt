/*
 * Wraps a nullable AccountAuthenticatorResponse together with account and token types, both of
 * which have default values.
 */
package ru.ralveto.sdk.objects

import android.accounts.AccountAuthenticatorResponse

internal data class AuthenticatorParameters(
    val response: AccountAuthenticatorResponse?,
    val accountType: String = "ru.ralveto.sdk.account",
    val authTokenType: String? = "Bearer"
)

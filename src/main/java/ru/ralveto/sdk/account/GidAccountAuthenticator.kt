/*
 * Implements the Android account authenticator that the system account framework calls for this
 * SDK's account type. Adding an account, or fetching a token when none is cached, answers with a
 * Bundle holding an intent built by GidSdk, so the system opens the SDK's own screen. A cached
 * token is returned directly. Confirming credentials, editing properties and updating credentials
 * return null, and feature checks always report false.
 */
package ru.ralveto.sdk.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle

import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.objects.AuthenticatorParameters

internal class GidAccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {
    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?
    ): Bundle {
        // A null account type falls back to the SDK's own type and a null token type falls back to
        // "Bearer". The caller's response travels inside the parameters so the launched screen can
        // answer it later.
        val parameters = AuthenticatorParameters(
            response = response,
            accountType = accountType ?: "ru.ralveto.sdk.account",
            authTokenType = authTokenType ?: "Bearer"
        )
        val bundle = Bundle()
        bundle.putParcelable(AccountManager.KEY_INTENT, GidSdk.createAddAccountIntent(context.packageName, parameters))
        return bundle
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle? = null

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        val accountManager = AccountManager.get(context)
        // peekAuthToken reads only the token already cached for this account and never generates a
        // new one.
        val authToken = accountManager.peekAuthToken(account, authTokenType)
        // A cached token is returned at once under the three result keys AccountManager expects.
        // An empty string counts as no token.
        if (!authToken.isNullOrEmpty() && account != null) {
            val result = Bundle()
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken)
            return result
        }

        // Unlike addAccount, the account type here is always the SDK's own type, whatever type the
        // given account has.
        val parameters = AuthenticatorParameters(
            response = response,
            accountType = "ru.ralveto.sdk.account",
            authTokenType = authTokenType ?: "Bearer"
        )

        val result = Bundle()
        result.putParcelable(AccountManager.KEY_INTENT, GidSdk.createGetAuthTokenIntent(context.packageName, parameters))
        return result
    }

    override fun getAuthTokenLabel(authTokenType: String): String = authTokenType

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<String>?): Bundle {
        val result = Bundle()
        // No features are supported, so every feature query answers false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
        return result
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null
}

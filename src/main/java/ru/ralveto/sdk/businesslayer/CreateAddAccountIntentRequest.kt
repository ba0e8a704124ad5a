/*
 * Builds the intent that opens the given package's login screen in create-account mode. It carries
 * the authenticator's account type, token type and AccountManager response, so the result can go
 * back to the caller.
 */
package ru.ralveto.sdk.businesslayer

import android.accounts.AccountManager
import android.content.Intent

import ru.ralveto.sdk.objects.AuthenticatorParameters

internal class CreateAddAccountIntentRequest(
    private val packageName: String,
    private val params: AuthenticatorParameters,
) : AbstractRequest<Intent>() {

    override fun execute(): Intent {
        val intent = Intent("$packageName.OPEN_LOGIN").apply {
            putExtra("EXTRAS.AUTHENTICATOR.ACCOUNT_TYPE", params.accountType)
            putExtra("EXTRAS.AUTHENTICATOR.AUTH_TYPE", params.authTokenType)
            putExtra("EXTRAS.AUTHENTICATOR.CREATE_ACCOUNT", true)
            putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, params.response)
        }
        return intent
    }
}

/*
 * Builds the same OPEN_LOGIN intent for the given package as the add-account request, with the
 * same account type, token type and AccountManager response extras. The only difference is that
 * CREATE_ACCOUNT is set to false.
 */
package ru.ralveto.sdk.businesslayer

import android.accounts.AccountManager
import android.content.Intent

import ru.ralveto.sdk.objects.AuthenticatorParameters

internal class CreateGetTokenIntentRequest(
    private val packageName: String,
    private val params: AuthenticatorParameters,
) : AbstractRequest<Intent>() {

    override fun execute(): Intent {
        val intent = Intent("$packageName.OPEN_LOGIN").apply {
            putExtra("EXTRAS.AUTHENTICATOR.ACCOUNT_TYPE", params.accountType)
            putExtra("EXTRAS.AUTHENTICATOR.AUTH_TYPE", params.authTokenType)
            putExtra("EXTRAS.AUTHENTICATOR.CREATE_ACCOUNT", false)
            putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, params.response)
        }
        return intent
    }
}

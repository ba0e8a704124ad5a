// Written from its callers: turns auth failures and providers into the texts the screens show.
package ru.evtatia.sdk.auth.utils

import android.content.Context
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.Failure

class ResourceMapper(private val context: Context) {

    /** The message a failure shows in an error notice. */
    fun map(failure: Failure): String = context.getString(R.string.auth_default_error)

    /** The display name of a social-account provider. */
    fun mapServiceProviderToStringName(provider: OauthServiceProvider): String = context.getString(
        when (provider) {
            OauthServiceProvider.SBER -> R.string.auth_social_account_sber
            OauthServiceProvider.VK -> R.string.auth_social_account_vk
            OauthServiceProvider.ESIA -> R.string.auth_social_account_esia
        }
    )
}

/*
 * Base class for exchanging an OAuth2 authorization code for a token and turning it into a stored,
 * logged-in account. Subclasses supply the request parameters and the network call. execute first
 * checks the incoming state against the one saved in the "GidState" preferences. It then stores
 * the token under a fresh account name, records its id token and logs the account in. Dependencies
 * are resolved lazily from GidServiceLocator on first use.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import android.content.SharedPreferences

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.PrefsFactory
import ru.ralveto.sdk.R
import ru.ralveto.sdk.datalayer.GidAccountPreferences
import ru.ralveto.sdk.datalayer.GidCipher
import ru.ralveto.sdk.datalayer.GidStorage
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.datalayer.IGidAuthHandler
import ru.ralveto.sdk.objects.GidAccount
import ru.ralveto.sdk.objects.OpenAuthToken

internal abstract class AbstractOAuth2CodeRequest(
    val code: String,
    val state: String,
) :
    AbstractRequest<GidAccount>() {
    abstract fun createParams(): Map<String, String>

    abstract fun executeCustomRequest(params: Map<String, String>): OpenAuthToken

    val accountStorage: IAccountStorage by lazy {
        GidServiceLocator.inject(IAccountStorage::class.java)
    }
    val cipher: GidCipher by lazy {
        GidServiceLocator.inject(GidCipher::class.java)
    }

    val storage: GidStorage by lazy {
        GidServiceLocator.inject(GidStorage::class.java)
    }

    private val appId: String by lazy {
        storage.appId()
    }

    private val deviceId: String by lazy {
        storage.deviceId()
    }

    private val authHandler: IGidAuthHandler by lazy {
        GidServiceLocator.inject(IGidAuthHandler::class.java)
    }

    private val context: Context by lazy {
        GidServiceLocator.inject(Context::class.java)
    }

    private val preferences: SharedPreferences
            by lazy {
                PrefsFactory.getOrCreate("GidState")
            }


    override fun execute(): GidAccount {
        // A missing saved state reads as null, so it never matches, and the call throws
        // IllegalStateException before any request is sent.
        if (preferences.getString("state", null) == state) {
            val token = executeCustomRequest(createParams())
            token.setAuthType("public")
            val accountName = GidUtils.createAccountNameUUID()
            // The account is added before its token is set and before login, so the handler
            // receives an account that already holds the token.
            accountStorage.addAccount(accountName)
            accountStorage.setToken(accountName, token)
            GidAccountPreferences.setCurrentOauth2IdToken(token.getIdToken())
            authHandler.login(accountName)
            return GidAccount(accountName, token)
        }
        throw IllegalStateException(context.getString(R.string.gid_error_state_check).format())
    }
}

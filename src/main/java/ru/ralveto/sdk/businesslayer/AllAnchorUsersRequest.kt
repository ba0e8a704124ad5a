/*
 * Builds the list of user profiles for stored accounts that still hold a complete, unexpired
 * token. An account is skipped unless its name and type are non-blank, its id, access and refresh
 * tokens are non-blank, the token has not expired, and the parsed id token carries a non-blank id.
 * The profile comes from a shared-preferences cache, or else from a network request whose result
 * is then cached. A failure for one account is logged and drops only that account.
 */
package ru.ralveto.sdk.businesslayer

import android.content.SharedPreferences

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.PrefsFactory
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.datalayer.IGidApi
import ru.ralveto.sdk.datalayer.TokenParser
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.UserInfo

class AllAnchorUsersRequest: AbstractRequest<List<UserInfo>>() {

    private val accountStorage: IAccountStorage by GidServiceLocator.inject()
    private val tokenParser: TokenParser by GidServiceLocator.inject()
    private val gidApi: IGidApi by GidServiceLocator.inject()
    /**
     * Opened lazily, so the preferences are created only when an account first gets as far as the
     * cache lookup.
     */
    private val preferences: SharedPreferences by lazy {
        PrefsFactory.getOrCreate("GidSdkPreferences")
    }

    override fun execute(): List<UserInfo> {
        val result = ArrayList<UserInfo>()
        accountStorage.getAccounts()
            .filter { !it.name.isBlank() && !it.type.isBlank() }
            .forEach {
                val authToken = accountStorage.getToken(it.name)
                if (authToken == null ||
                    authToken.idToken.isBlank() ||
                    authToken.accessToken.isBlank() ||
                    authToken.refreshToken.isBlank() ||
                    authToken.isExpired()) {
                    return@forEach
                }
                val jwtToken = tokenParser.parseToken(authToken.idToken)
                // A token that fails to parse, or has a blank id, skips the account in the same
                // way as a bad stored token.
                if (jwtToken?.id == null || jwtToken.id.isBlank()) {
                    return@forEach
                }
                try {
                    var userInfo: UserInfo? =
                        preferences.getString("gid_user_info", null)?.run {
                            UserInfo.decodeUserInfo(this)
                        }
                    if (userInfo == null) {
                        // The network is called only on a cache miss. The result is written back
                        // with apply, which saves asynchronously.
                        userInfo = gidApi.requestUserInfo(authToken.accessToken)
                        preferences.edit()
                            .putString("gid_user_info", UserInfo.encodeUserInfo(userInfo))
                            .apply()
                    }
                    result.add(userInfo)
                } catch (exc: Exception) {// mute exception
                    GidLogger.e("User info request failed", exc)
                }
            }
        return result
    }
}

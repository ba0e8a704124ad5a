/*
 * Persists a single AuthorizedUser as a JSON string under one key in encrypted settings, using
 * Gson in both directions. Every operation does nothing and returns null when the encrypted
 * settings are unavailable.
 */
package ru.renritec.rutubecore.manager.auth

import com.google.gson.Gson
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

class AuthorizedUserStorage(
    private val settingsProvider: SettingsProvider,
) {

    private val gson by lazy { Gson() }
    private val encryptedStorage by lazy {
        settingsProvider.getEncryptedSettings(
            name = STORAGE_NAME,
            withObserve = true,
        )
    }

    fun getAuthorizedUser(): AuthorizedUser? =
        encryptedStorage?.getStringOrNull(KEY)?.let { gson.fromJson(it, AuthorizedUser::class.java) }

    fun setAuthorizedUser(user: AuthorizedUser?): Unit? =
        encryptedStorage?.run {
            // Passing null stores Gson's JSON for null instead of removing the key.
            putString(KEY, gson.toJson(user))
        }

    fun clearAuthorizedUser(): Unit? =
        encryptedStorage?.run {
            remove(KEY)
        }

    companion object {
        private const val KEY = "authorized_user_key"
        private const val STORAGE_NAME = "ru.renritec.oauth"
    }
}

/*
 * Reads a previously saved authorized user from private SharedPreferences and deserializes its
 * JSON with Gson. The isDevHost flag selects a separate preferences file, so dev and production
 * logins are kept apart.
 */
package ru.renritec.rutubecore.manager.auth

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class AuthorizedUserStorageOld(
    private val context: Context,
    private val isDevHost: Boolean
) {

    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * The preferences file is opened on first access, and the flag is read only at that moment.
     */
    private val userPrefs: SharedPreferences? by lazy {
        val prefsName =
            if (isDevHost) USER_PREFS_NAME_DEV
            else USER_PREFS_NAME
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    /**
     * Получить авторизованного пользователя
     * @return пользователь
     */
    fun getAuthorizedUser(): AuthorizedUser? {
        val json = userPrefs?.getString(AUTHORIZED_USER_KEY, null)

        // When the key is absent, this returns null without calling Gson.
        return if (json == null) null else gson.fromJson(json, AuthorizedUser::class.java)
    }

    companion object {
        private const val USER_PREFS_NAME = "ru.renritec.oauth"
        private const val USER_PREFS_NAME_DEV = "ru.renritec.oauth_dev"

        private const val AUTHORIZED_USER_KEY = "authorized_user_key"
    }
}

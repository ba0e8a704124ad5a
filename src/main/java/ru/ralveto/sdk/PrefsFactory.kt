/*
 * Hands out SharedPreferences built as GidSharedPreferences with the secret from ISecretProvider.
 * It caches one instance per derived name, so repeated requests for the same name share it.
 */
package ru.ralveto.sdk

import android.content.Context
import android.content.SharedPreferences

import java.util.LinkedHashMap

import ru.ralveto.sdk.datalayer.ISecretProvider

import ru.ralveto.sdk.datalayer.GidSharedPreferences

/**
 * Utility class to get and store shared preference store objects.
 */
object PrefsFactory {

    private val context: Context by GidServiceLocator.inject()
    private val secretProvider: ISecretProvider by GidServiceLocator.inject()

    private val prefsMap: MutableMap<String, SharedPreferences> = LinkedHashMap()

    private fun create(prefsName: String): SharedPreferences {

        val secret = secretProvider.getSecret()

        return GidSharedPreferences(
            context,
            prefsName,
            secret
        )
    }

    fun getOrCreate(prefsName: String): SharedPreferences {
        // The stored name wraps the caller's name with the package name and a trailing brace. For
        // example, package "com.app" and name "auth" give "com.app:auth}". The cache key and the
        // created store both use this form.
        val name: String = context.packageName + ":" + prefsName + "}"
        var prefs = prefsMap[name]
        if (prefs == null) {
            prefs = create(name)
            prefsMap[name] = prefs
        }
        return prefs
    }

}

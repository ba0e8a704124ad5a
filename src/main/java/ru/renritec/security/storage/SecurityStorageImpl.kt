/*
 * Adapts a possibly null SharedPreferences to SecurityStorage, where null means reads return null
 * and writes return false. Writes use commit, so they block and return whether the change was
 * stored.
 */
package ru.renritec.security.storage

import android.content.SharedPreferences

internal class SecurityStorageImpl(
    private val securitySharedPrefs: SharedPreferences?
) : SecurityStorage {

    override fun getValue(key: String): String? {
        return securitySharedPrefs?.getString(key, null)
    }

    override fun setValue(key: String, value: String): Boolean {
        return securitySharedPrefs
            ?.edit()
            ?.apply { putString(key, value) }
            ?.commit()
            ?: false
    }

    override fun clearValue(key: String): Boolean {
        return securitySharedPrefs
            ?.edit()
            ?.remove(key)
            ?.commit()
            ?: false
    }
}

/*
 * Stores string values in an encrypted preferences file. Keys are encrypted with AES-256-SIV and
 * values with AES-256-GCM, under a master key held in the platform keystore. If the file cannot be
 * opened, every operation returns null instead of touching storage.
 */
package ru.renritec.oauth.manager.prefs

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

@TargetApi(23)
internal class EncryptedPrefs(private val context: Context): BasePrefs() {

    private val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    /**
     * Must be declared after masterKeyAlias, because property initializers run in order and
     * createPrefs reads the alias.
     */
    private val encryptedPrefs: SharedPreferences? = createPrefs()

    private fun createPrefs(): SharedPreferences? {
        try {
            return EncryptedSharedPreferences.create(
                "EncryptedPrefs",
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            // Any creation failure is only logged; the null returned below disables the whole
            // instance.
            e.printStackTrace()
        }
        return null
    }

    override fun containsKey(key: String): Boolean? {
        encryptedPrefs ?: return null
        return encryptedPrefs.contains(key)
    }

    override fun saveValue(key: String, value: String?, applyNow: Boolean): Boolean? {
        encryptedPrefs ?: return null
        // The editor holds the pending put until commit or apply runs.
        val editor = encryptedPrefs.edit()?.putString(key, value)
        if (applyNow) {
            return editor?.commit()
        } else {
            // Handler() binds to the calling thread's Looper, so a deferred save must be made from
            // a thread that has one. The write runs later, after null has already been returned.
            Handler().post {
                editor?.apply()
            }
            return null
        }
    }

    override fun getValue(key: String): String? {
        encryptedPrefs ?: return null
        return encryptedPrefs.getString(key, null)
    }

    override fun removeValue(key: String, isApplyNow: Boolean): Boolean? {
        encryptedPrefs ?: return null
        val editor = encryptedPrefs.edit()?.remove(key)
        if (isApplyNow) {
            return editor?.commit()
        } else {
            // Unlike saveValue, a deferred removal is applied at once rather than posted through a
            // Handler.
            editor?.apply()
            return null
        }
    }

    companion object
}

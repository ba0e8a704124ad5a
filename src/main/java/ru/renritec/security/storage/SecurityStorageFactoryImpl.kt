/*
 * Opens a preferences file whose name is the storage name plus a dev or prod suffix, and wraps it
 * as a SecurityStorage. On API 23 and up the file is encrypted, with AES-256 SIV for keys and
 * AES-256 GCM for values.
 */
package ru.renritec.security.storage

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

internal class SecurityStorageFactoryImpl(
    private val context: Context,
) : SecurityStorageFactory {

    override fun create(storageName: String, isDevHost: Boolean): SecurityStorage {
        // For example, "tokens" with isDevHost true gives "tokens_dev".
        val prefsFileName = "${storageName}${if (isDevHost) DEV_SUFFIX else PROD_SUFFIX}"
        // Any exception while opening the file yields null, so the storage then returns null on
        // reads and false on writes instead of throwing.
        val securitySharedPrefs: SharedPreferences? = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                EncryptedSharedPreferences.create(
                    prefsFileName,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } else {
                context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)
            }
        }.getOrNull()
        return SecurityStorageImpl(securitySharedPrefs = securitySharedPrefs)
    }

    private companion object {

        private const val PROD_SUFFIX = "_prod"
        private const val DEV_SUFFIX = "_dev"
    }
}

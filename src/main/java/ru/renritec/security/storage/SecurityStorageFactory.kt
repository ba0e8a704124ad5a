/*
 * Builds named SecurityStorage instances, and each getInstance call creates a fresh
 * SecurityStorageFactoryImpl bound to the given context.
 */
package ru.renritec.security.storage

import android.content.Context

@Deprecated("Use [EncryptedSettings]")
interface SecurityStorageFactory {

    fun create(storageName: String, isDevHost: Boolean): SecurityStorage

    companion object {

        fun getInstance(context: Context): SecurityStorageFactory = SecurityStorageFactoryImpl(
            context = context
        )
    }
}

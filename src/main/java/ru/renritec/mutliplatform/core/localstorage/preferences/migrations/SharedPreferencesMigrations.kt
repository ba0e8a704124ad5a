package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

import android.content.Context

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

/**
 * Создает Migration, который скопирует значения по [keys] или все значения из указанного [sharedPreferencesName] SharedPreferences в
 * DataStore.
 *
 * @return экземпляр [DataMigration], который выполнит перенос значений.
 */
fun createSingleSharedPreferencesMigration(
    context: Context,
    sharedPreferencesName: String,
    keys: Set<String>? = null,
): DataMigration<Preferences> {
    // With keys null the delegate copies every key in the file.
    return SingleSharedPreferencesMigration(
        sharedPreferencesName = sharedPreferencesName,
        produceSharedPreferences = {
            runCatching {
                // The producer runs lazily and can run more than once per migration. Each failure
                // is logged again, and that call gets an empty source.
                context.getSharedPreferences(
                    sharedPreferencesName,
                    Context.MODE_PRIVATE
                )
            }.getOrElse { throwable ->
                ExceptionLogger.recordException(
                    SharedPreferencesCreateException(
                        "Ошибка создания SharedPreferences для миграции: $sharedPreferencesName",
                        throwable,
                    )
                )
                // Возвращаем пустые SharedPreferences для graceful degradation
                EmptySharedPreferences
            }
        },
        keysToMigrate = keys,
    )
}

/**
 * Создает Migration, который скопирует значения по [keys] или все значения из указанного [sharedPreferencesName] EncryptedSharedPreferences
 * в DataStore.
 *
 * @param context Контекст для доступа к Android API.
 * @param sharedPreferencesName Имя файла EncryptedSharedPreferences для миграции.
 * @param keys Набор ключей для миграции. Если null, мигрирует все ключи.
 * @return Migration для переноса значений из зашифрованных SharedPreferences.
 */
fun createSingleEncryptedSharedPreferencesMigration(
    context: Context,
    sharedPreferencesName: String,
    keys: Set<String>?,
): DataMigration<Preferences> {
    // Unlike the plain factory, keys has no default here. Callers pass null explicitly to migrate
    // all keys.
    return SingleSharedPreferencesMigration(
        sharedPreferencesName = sharedPreferencesName,
        produceSharedPreferences = {
            runCatching {
                // Keystore or decryption errors end in EmptySharedPreferences instead of
                // propagating into the DataStore read.
                EncryptedSharedPreferences.create(
                    sharedPreferencesName,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }.getOrElse { throwable ->
                ExceptionLogger.recordException(
                    EncryptedSharedPreferencesCreateException(
                        "Ошибка создания EncryptedSharedPreferences для миграции: $sharedPreferencesName",
                        throwable,
                    )
                )
                // Возвращаем пустые SharedPreferences для graceful degradation
                EmptySharedPreferences
            }
        },
        keysToMigrate = keys,
    )
}

/*
 * Wraps a DataStore SharedPreferencesMigration so that it runs once per SharedPreferences name. A
 * boolean flag stored in the same Preferences makes shouldMigrate return false after migrate has
 * finished. migrate runs the delegate through migrateWithRetries, which makes up to two attempts,
 * logs each failure and records a breadcrumb, and then sets the flag. cleanUp forwards to the
 * delegate and swallows its errors.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

import android.content.SharedPreferences

import androidx.datastore.core.DataMigration
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import java.util.concurrent.CancellationException

import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

/**
 * Обёртка над [SharedPreferencesMigration], которая гарантирует одноразовый перенос данных.
 * Сохраняет ключ миграции в ту же группу DataStore, чтобы предотвратить повторное выполнение.
 */
internal class SingleSharedPreferencesMigration(
    private val sharedPreferencesName: String,
    private val delegate: SharedPreferencesMigration<Preferences>,
    private val sharedPreferencesProvider: (() -> SharedPreferences)?,
) : DataMigration<Preferences> {
    /**
     * The flag key is built from the name, for example "settings" gives "settings_hasMigrated". It
     * is stored alongside the migrated values in the same DataStore.
     */
    private val migrationKey = booleanPreferencesKey("${sharedPreferencesName}_hasMigrated")

    /**
     * A non-null key set makes the delegate copy only those keys, while null selects its all-keys
     * constructor. The same factory is also kept as sharedPreferencesProvider.
     */
    internal constructor(
        sharedPreferencesName: String,
        produceSharedPreferences: () -> SharedPreferences,
        keysToMigrate: Set<String>?,
    ) : this(
        sharedPreferencesName = sharedPreferencesName,
        delegate = keysToMigrate?.let { SharedPreferencesMigration(produceSharedPreferences, it) }
            ?: SharedPreferencesMigration(produceSharedPreferences),
        sharedPreferencesProvider = produceSharedPreferences
    )

    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        // The stored flag is checked before the delegate, so a finished migration is skipped even
        // if the source file still holds keys.
        if (currentData[migrationKey] == true) return false
        return delegate.shouldMigrate(currentData)
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        val oldKeysSnapshot =
            runCatching { sharedPreferencesProvider?.invoke()?.all }.getOrNull() ?: emptyMap()

        val migratedData = migrateWithRetries(currentData)

        val newKeysSnapshot =
            runCatching { sharedPreferencesProvider?.invoke()?.all }.getOrNull() ?: emptyMap()

        // The flag is set even when both attempts failed and migratedData is just currentData, so
        // the next start skips the migration.
        return if (migratedData[migrationKey] == true) {
            migratedData
        } else {
            migratedData.toMutablePreferences().apply {
                set(migrationKey, true)
            }.toPreferences()
        }
    }

    override suspend fun cleanUp() {
        // Ошибки очистки игнорируются
        runCatching { delegate.cleanUp() }
    }

    private suspend fun migrateWithRetries(
        currentData: Preferences,
        attemptIndex: Int = 0
    ): Preferences {
        // Indexes 0 and 1 call the delegate, and a failure is logged as attempt 1/2 or 2/2. Index
        // 2 returns the input unchanged.
        if (attemptIndex >= 2) return currentData

        val result = runCatching { delegate.migrate(currentData) }
        if (result.isSuccess) {
            addMigrationCompletedBreadcrumb(true)
            return result.getOrThrow()
        }

        // Cancellation is rethrown before any logging, so it stops the migration instead of
        // counting as a failed attempt.
        result.exceptionOrNull()?.let { exception ->
            // Пробрасываем корутинную отмену, чтобы не ломать кооперативную модель
            if (exception is CancellationException) throw exception

            addMigrationCompletedBreadcrumb(false)
            ExceptionLogger.recordException(
                SharedPreferencesMigrationException(
                    message = "Не удалось мигрировать SharedPreferences \"" +
                            "$sharedPreferencesName\": попытка ${attemptIndex + 1}/2",
                    cause = exception
                )
            )
        }

        return migrateWithRetries(currentData, attemptIndex + 1)
    }

    private fun addMigrationCompletedBreadcrumb(wasSuccessful: Boolean) {
        ExceptionLogger.addBreadcrumb(
            "Миграция SharedPreferences \"" +
                    sharedPreferencesName +
                    "\" завершена (" +
                    (if (wasSuccessful) "успешно" else "с ошибками") +
                    ")"
        )
    }

    companion object
}

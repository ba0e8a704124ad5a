/*
 * Wraps the DataStore SharedPreferencesMigration with a per-name completion flag. shouldMigrate
 * returns false once "<name>_hasMigrated" is true. Otherwise migrate hands off to migrateData,
 * which runs the inner migration up to twice through migrateWithRetry and then writes the flag.
 * The flag is written whether or not an attempt succeeded.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

import android.content.SharedPreferences
import unnamed.CrashLogger
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.Preferences as PreferencesData
import androidx.datastore.preferences.SharedPreferencesMigration as createSharedPrefsMigration
import java.util.concurrent.CancellationException

/**
 * Версия миграции для SharedPreferences:
 * переносит записи из старого SharedPreferences в новый DataStore/Preferences
 * c retry и отчётом в CrashLogger.
 */
class SharedPreferencesMigration(
    private val name: String,
    private val preferencesProvider: () -> SharedPreferences,
    keys: Set<String>,
) : DataMigration<PreferencesData> {

    /**
     * Inner library migration for the given keys; every retry attempt reuses this same instance.
     */
    private val dataMigration = createSharedPrefsMigration(preferencesProvider, keys)
    /**
     * The flag lives inside the migrated Preferences, so it is persisted together with the
     * DataStore data.
     */
    private val hasMigratedKey = booleanPreferencesKey("${name}_hasMigrated")

    override suspend fun shouldMigrate(currentData: PreferencesData): Boolean {
        return if (currentData.get(hasMigratedKey) == true) {
            false
        } else {
            dataMigration.shouldMigrate(currentData)
        }
    }

    override suspend fun migrate(currentData: PreferencesData): PreferencesData {
        return migrateData(currentData)
    }

    private fun logMigrationFinished(success: Boolean) {
        val result = if (success) "успешно" else "с ошибками"
        CrashLogger.instance.addBreadcrumb("Миграция SharedPreferences \"$name\" завершена ($result)")
    }

    suspend fun migrateData(currentData: PreferencesData): PreferencesData {

        runCatching {
            preferencesProvider()?.all
        }

        var preferencesMigrated = migrateWithRetry(currentData, 0)

        runCatching {
            preferencesProvider()?.all
        }

        // The Preferences are copied only when the flag is missing. After two failed attempts,
        // currentData comes back unchanged, so this is where the flag gets added.
        if (preferencesMigrated.get(hasMigratedKey) != true) {
            val mutablePreferences = preferencesMigrated.toMutablePreferences()
            mutablePreferences.set(hasMigratedKey, true)
            preferencesMigrated = mutablePreferences.toPreferences()
        }
        return preferencesMigrated
    }

    // Не более двух попыток; каждая ошибка отправляется в CrashLogger
    suspend fun migrateWithRetry(currentData: PreferencesData, attempt: Int): PreferencesData {
        // Attempts 0 and 1 run; at 2 the original data is returned untouched.
        if (attempt >= 2) {
            return currentData
        }
        runCatching { dataMigration.migrate(currentData) }
            .onSuccess {
                logMigrationFinished(true)
                return it
            }
            .onFailure { e ->
                if (e is CancellationException) {
                    throw e
                }
                logMigrationFinished(false)
                CrashLogger.instance.logException(
                    SharedPreferencesMigrationException(
                        "Не удалось мигрировать SharedPreferences \"$name\": попытка ${attempt + 1}/2",
                        e
                    )
                )
            }
        // Reached only after a failure, because success returns from inside onSuccess.
        return migrateWithRetry(currentData, attempt + 1)
    }

    override suspend fun cleanUp() {
        // Any throwable from cleanup, cancellation included, is caught and dropped.
        runCatching { dataMigration.cleanUp() }
    }
}

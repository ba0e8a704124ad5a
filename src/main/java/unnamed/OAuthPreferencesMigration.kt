/*
 * Migrates keys from an older OAuth preferences store into the current preferences, then deletes
 * the old store files and sets a flag key. The old data is read from an encrypted file under
 * noBackupFilesDir or from a plain preferences store, depending on isEncrypted. shouldMigrate
 * holds until the flag reads true, and every outcome of performMigration, failure included,
 * returns preferences with the flag set.
 */
package unnamed

import android.content.Context

import java.io.File

class OAuthPreferencesMigration(
    val appContext: Context,
    val isEncrypted: Boolean
) : Migration {

    val migratedKey = DataKey<Boolean>("ru.renritec.oauth_hasMigrated")

    override suspend fun prepare() {
    }

    override suspend fun migrateFromDataStore(preferences: Preferences): Preferences = performMigration(preferences)

    /**
     * A missing flag counts as not migrated, because null is not equal to true.
     */
    override suspend fun shouldMigrate(preferences: Preferences): Boolean = preferences.get(migratedKey) != true

    /**
     * The encrypted store sits under noBackupFilesDir, in
     * datastore/ru.renritec.oauth.preferences_pb.
     */
    fun getDataStoreFile() = File(
        File(
            appContext.noBackupFilesDir,
            "datastore"
        ), "ru.renritec.oauth.preferences_pb"
    )

    suspend fun performMigration(
        preferences: Preferences
    ): Preferences {
        val migratedPreferences = try {
            Sentry2.addBreadcrumb("Начинаем миграцию из 'ru.renritec.oauth'")
            // When encrypted, readEncryptedDataStore reads the file. Otherwise the first value
            // emitted by a plain preferences store's data flow is used.
            val oldDataStoreData = (if (isEncrypted) readEncryptedDataStore() else ComposeHelper.first(
                RemoteConfigSource.preferencesStore(
                    emptyList(),
                    DispatchingInvoker(
                        this,
                        17.toByte()
                    )
                ).delegate.data
            ))
            // With no keys, the merge below changes nothing, but the old files are still deleted
            // and the flag is still set.
            if (oldDataStoreData.asMap().isEmpty()) {
                Sentry2.addBreadcrumb("В DataStore 'ru.renritec.oauth' не найдено ключей, метим миграцию как завершенную и выйдем")
                // The marked preferences built here are not used; the migration goes on.
                BufferUtil.empty().toMutablePreferences().apply { set(migratedKey, true) }.toPreferences()
            }
            Sentry2.addBreadcrumb(
                "Начало миграции из DataStore 'ru.renritec.oauth', тип isEncrypted=" + isEncrypted + " " +
                    ("Количество ключей для миграции: " + oldDataStoreData.asMap().size)
            )
            // Old values overwrite current ones under equal keys. For example, current {a=1}
            // merged with old {a=2, b=3} gives {a=2, b=3}.
            val mergedPreferences = mergePreferences(preferences, oldDataStoreData)
            val dataStoreFile = getDataStoreFile()
            if (dataStoreFile.exists()) {
                // A failed delete is swallowed, so a leftover file does not abort the migration or
                // skip setting the flag.
                try {
                    FileHelpers.deleteRecursively(dataStoreFile)
                } catch (e: Exception) {
                }
            }
            val preferencesFile = File(appContext.filesDir, "")
            val legacyPreferencesFile = File(preferencesFile, "ru.renritec.oauth.preferences_pb")

            // Both old store files are removed, whichever of them was actually read.
            if (legacyPreferencesFile.exists()) {
                try {
                    FileHelpers.deleteRecursively(legacyPreferencesFile)
                } catch (e: Exception) {
                }
            }
            // The flag is set after merging, so an old store's value under the same key cannot
            // override it.
            val result = mergedPreferences.toMutablePreferences().apply { set(migratedKey, true) }.toPreferences()
            Sentry2.addBreadcrumb("Миграция из DataStore isEncrypted=${isEncrypted} 'ru.renritec.oauth' в обычое успешно завершена")
            result
        } catch (e: Exception) {
            Sentry2.addBreadcrumb("Ошибка при миграции из isEncrypted=${isEncrypted} DataStore 'ru.renritec.oauth' в обычное")
            Sentry2.captureException(
                IllegalStateException(
                    "Ошибка при миграции из isEncrypted=" + isEncrypted + " DataStore 'ru.renritec.oauth' в обычное",
                    e
                )
            )
            // Any exception from reading, merging or deleting ends here. The result is built from
            // BufferUtil.empty() plus the flag, not from the incoming preferences, so
            // shouldMigrate turns false after this run too.
            BufferUtil.empty().toMutablePreferences().apply { set(migratedKey, true) }.toPreferences()
        }
        return migratedPreferences
    }

    /**
     * A missing file, or any exception while opening or reading it, gives BufferUtil.empty(). Read
     * errors are logged and reported here rather than passed on to performMigration.
     */
    suspend fun readEncryptedDataStore(): Preferences {
        val file = getDataStoreFile()
        if (!file.exists()) {
            return BufferUtil.empty()
        }

        return try {
            // Opens the file as a data store whose keyset is built with the master key, and takes
            // its first emitted value.
            ComposeHelper.first(
                ComposeUtils3.dataStore(
                    null,
                    DispatchingInvoker(
                        MultiTypeHolder(
                            appContext,
                            MasterKeyProvider.getOrCreate(MasterKeyProvider.DEFAULT_SPEC), file
                        ).createEncryptedKeyset(),
                        18.toByte()
                    ),
                    15
                ).dataFlow
            )
        } catch (e: Exception) {
            Sentry2.addBreadcrumb("Ошибка чтения зашифрованного DataStore: ru.renritec.oauth ${e.message}")
            Sentry2.captureException(IllegalStateException("Ошибка чтения зашифрованного DataStore: ru.renritec.oauth", e))
            BufferUtil.empty()
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun mergePreferences(
            current: Preferences,
            old: Preferences
        ): Preferences {
            // Starts from the current preferences. Each old entry of a supported type overwrites
            // the same key, and entries of any other type are dropped without notice.
            val oldPrefs = current.toMutablePreferences()

            for ((key, value) in old.asMap()) {
                val key = key as DataKey<Any>
                when (value) {
                    is String -> oldPrefs.set((key as DataKey<String>), value)
                    is Int -> oldPrefs.set((key as DataKey<Int>), value)
                    is Long -> oldPrefs.set((key as DataKey<Long>), value)
                    is Boolean -> oldPrefs.set((key as DataKey<Boolean>), value)
                    is Float -> oldPrefs.set((key as DataKey<Float>), value)
                    is Set<*> -> oldPrefs.set((key as DataKey<Set<String>>), value as Set<String>)
                }
            }

            return oldPrefs.toPreferences()
        }
    }
}

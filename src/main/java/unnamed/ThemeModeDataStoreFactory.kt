/*
 * Creates the theme-mode DataStore, migrating only THEME_MODE from SharedPreferences when the old
 * XML file exists, and awaits its first data so the store is read, and any migration run, before
 * returning.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import kotlinx.coroutines.flow.first

private suspend fun Context.createThemeModeDataStore() =
    ThemeModeDataStoreFactory(this).getOrCreate(
        "theme-mode-data-storage",
        buildList {
            // A null filesDir parent means no migration is added.
            val prefsFile = applicationContext.filesDir.parentFile
                ?.resolve("shared_prefs")
                ?.resolve("theme-mode-data-storage.xml")
            if (prefsFile?.exists() == true) {
                val keys = setOf("THEME_MODE")
                CrashLogger.addBreadcrumb("ThemeModeDataStore: миграция theme-mode-data-storage добавлена")
                add(SharedPreferencesMigration(this@createThemeModeDataStore, "theme-mode-data-storage", keys))
            } else CrashLogger.addBreadcrumb("theme-mode-data-storage не найден, миграция не требуется")
        }
    ).apply { data.first() }

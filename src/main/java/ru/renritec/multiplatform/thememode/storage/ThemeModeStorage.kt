/*
 * Stores the chosen ThemeMode as its enum ordinal under THEME_MODE in a dedicated preferences
 * file. On construction, if that key is absent, migrateThemeMode turns the boolean from the older
 * preferences file into a mode and writes it. Once a write commits, the key exists and later
 * constructions skip migration.
 */
package ru.renritec.multiplatform.thememode.storage

import android.content.Context
import android.content.SharedPreferences

import ru.renritec.thememode.api.ThemeMode

/**
 * Хранилище темы приложения.
 * Обеспечивает миграцию старых данных о теме приложения.
 */
class ThemeModeStorage(val context: Context) {

    private val oldStorage: SharedPreferences? by lazy {
        try {
            context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE)
        } catch (e: Throwable) {
            null
        }
    }

    private val storage = context.getSharedPreferences("theme-mode-data-storage", Context.MODE_PRIVATE)

    init {
        if (!storage.contains("THEME_MODE")) {
            migrateThemeMode()
        }
    }

    fun getThemeMode(): ThemeMode {
        val id = storage.getInt("THEME_MODE", ThemeMode.SYSTEM.ordinal)
        // The stored ordinal must match ThemeMode's current order, since values()[id] maps it
        // back; an id outside the enum's range throws.
        return ThemeMode.values()[id]
    }

    fun setThemeMode(mode: ThemeMode): Boolean {
        val editor = storage?.edit() ?: return false
        editor.putInt("THEME_MODE", mode.ordinal)
        return editor.commit()
    }

    fun migrateThemeMode(): Boolean {
        val oldStorage = this.oldStorage
        val themeMode: ThemeMode = if (
            oldStorage != null && oldStorage.contains(OLD_THEME_MODE_KEY)
        ) {
            // A stored true gives NIGHT and false gives DAY; a missing key, or an old file that
            // could not be opened, gives SYSTEM.
            if(oldStorage.getBoolean(OLD_THEME_MODE_KEY, true)) {
                ThemeMode.NIGHT
            } else {
                ThemeMode.DAY
            }
        } else {
            ThemeMode.SYSTEM
        }
        return setThemeMode(themeMode)
    }

    companion object {
        private const val OLD_THEME_MODE_KEY = "USER_THEME_SELECTED"
    }
}

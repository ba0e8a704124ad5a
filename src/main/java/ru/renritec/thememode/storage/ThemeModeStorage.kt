/*
 * Keeps the chosen theme mode as its enum ordinal in a private SharedPreferences file. On
 * construction, if no mode is stored yet, the init block migrates a day/night flag from the older
 * preferences and writes the result, so later reads find a value.
 */
package ru.renritec.thememode.storage

import android.content.Context
import android.content.SharedPreferences
import ru.renritec.thememode.api.ThemeMode

/**
 * Файловое хранилище для сохранения выбранной темы
 */
internal class ThemeModeStorage(private val context: Context) {
    /**
     * Opened lazily, so only migration touches it. Any failure while opening it yields null, and
     * the migration then falls back to SYSTEM.
     */
    private val oldStorage: SharedPreferences? by lazy {
        try {
            context.getSharedPreferences(
                "$OLD_PACKAGE_NAME",
                Context.MODE_PRIVATE
            )
        } catch (ex: Throwable) {
            null
        }
    }

    private val storage = context.getSharedPreferences(
        STORAGE_NAME,
        Context.MODE_PRIVATE
    )

    init {
        if (!storage.contains(THEME_MODE_STORAGE_KEY)) {
            migrateThemeMode()
        }
    }

    /**
     * The stored mode; SYSTEM when none is stored.
     */
    fun getThemeMode(): ThemeMode {
        val id = storage.getInt(THEME_MODE_STORAGE_KEY, ThemeMode.SYSTEM.ordinal)
        // Reordering ThemeMode entries changes what stored ordinals mean, and an id outside the
        // enum's range throws.
        return ThemeMode.values()[id]
    }

    /**
     * Сохраняет выбранную тему
     *
     * @param mode Тема для сохранения
     */
    fun setThemeMode(mode: ThemeMode): Boolean {
        val editor = storage?.edit()
        val success = editor?.apply {
            putInt(THEME_MODE_STORAGE_KEY, mode.ordinal)
        }?.commit()

        return success ?: false
    }

    private fun migrateThemeMode(): Boolean {
        val mode = if (oldStorage?.contains(USER_THEME_SELECTED_STORAGE_KEY) == true) {
            // A stored flag of true maps to NIGHT and false maps to DAY; if there is no flag at
            // all, the mode is SYSTEM.
            if (oldStorage?.getBoolean(USER_THEME_SELECTED_STORAGE_KEY, true) == true)
                ThemeMode.NIGHT
            else ThemeMode.DAY
        } else {
            ThemeMode.SYSTEM
        }

        return setThemeMode(mode)
    }

    private companion object {
        const val STORAGE_NAME = "theme-mode-data-storage"
        const val THEME_MODE_STORAGE_KEY = "THEME_MODE"
        private const val OLD_PACKAGE_NAME = "ru.renritec.app"
        private const val USER_THEME_SELECTED_STORAGE_KEY = "USER_THEME_SELECTED"
    }
}

/*
 * Stands in for SharedPreferences when real ones cannot be opened: every read returns the caller's
 * default, contains reports each key as absent, and edit hands out EmptyEditor, so any write is
 * dropped.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

import android.content.SharedPreferences

/**
 * Заглушка SharedPreferences для случаев, когда создание реальных SharedPreferences невозможно.
 * Все операции чтения возвращают дефолтные значения, все операции записи игнорируются.
 */
object EmptySharedPreferences : SharedPreferences {
    /**
     * Returns a new empty map on each call, so a caller reading all entries sees none.
     */
    override fun getAll(): Map<String, *> = mutableMapOf<String, Any>()
    override fun getString(key: String?, defValue: String?): String? = defValue
    override fun getStringSet(key: String?, defValues: Set<String?>?): Set<String?>? = defValues
    override fun getInt(key: String?, defValue: Int): Int = defValue
    override fun getLong(key: String?, defValue: Long): Long = defValue
    override fun getFloat(key: String?, defValue: Float): Float = defValue
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = defValue
    override fun contains(key: String?): Boolean = false
    override fun edit(): SharedPreferences.Editor = EmptyEditor
    /**
     * Listeners are not kept, so none is ever called; the content never changes anyway.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // no-op
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // no-op
    }
}

/*
 * Implements a SharedPreferences.Editor that discards every change: each put, remove and clear
 * returns this same singleton so chained calls keep working, and nothing is stored.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

import android.content.SharedPreferences

/**
 * Заглушка для Editor при ошибке создания SharedPreferences.
 * Все операции записи игнорируются.
 */
object EmptyEditor : SharedPreferences.Editor {
    override fun putString(key: String?, value: String?): SharedPreferences.Editor = this
    override fun putStringSet(key: String?, values: Set<String?>?): SharedPreferences.Editor =
        this

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor = this
    override fun putLong(key: String?, value: Long): SharedPreferences.Editor = this
    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = this
    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = this
    override fun remove(key: String?): SharedPreferences.Editor = this
    override fun clear(): SharedPreferences.Editor = this
    /**
     * Reports success although nothing was written, so a caller that checks the result sees no
     * failure.
     */
    override fun commit(): Boolean = true
    override fun apply() {
        // no-op
    }
}

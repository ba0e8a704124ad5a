/*
 * Contract for saving, checking, reading and removing string values by key. Saves commit
 * immediately by default.
 */
package ru.renritec.oauth.manager.prefs

interface IStoreManager {

    fun saveValue(key: String, value: String?, applyNow: Boolean = true): Boolean
    fun containsValue(key: String): Boolean?
    fun getValue(key: String): String?
    fun removeValue(key: String): Boolean?

}

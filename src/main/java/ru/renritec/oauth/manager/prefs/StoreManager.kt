/*
 * Hides the backend choice behind IStoreManager, forwarding each call to the BasePrefs instance
 * chosen once at construction.
 */
package ru.renritec.oauth.manager.prefs

import android.content.Context

internal class StoreManager(context: Context) :
    IStoreManager {

    private val TAG: String by lazy { StoreManager::class.java.simpleName }

    private val store: BasePrefs = BasePrefs.getInstance(context)

    override fun containsValue(key: String): Boolean? {
        return store.containsKey(key)
    }

    override fun saveValue(key: String, value: String?, applyNow: Boolean): Boolean {
        val status = store.saveValue(key, value, applyNow)
        // A null status, from a deferred write or an unavailable store, is reported as false.
        return status == true
    }

    override fun getValue(key: String): String? {
        return store.getValue(key)
    }

    override fun removeValue(key: String): Boolean? {
        // Relies on the default isApplyNow = true, so removals through this class always commit
        // synchronously.
        return store.removeValue(key)
    }
}

/*
 * Defines the string key-value contract shared by the encrypted and plain preference backends,
 * plus a factory that picks one by API level. A null result means no answer was produced.
 */
package ru.renritec.oauth.manager.prefs

import android.content.Context
import android.os.Build

internal abstract class BasePrefs {

    abstract fun containsKey(key: String): Boolean?
    abstract fun saveValue(key: String, value: String?, applyNow: Boolean): Boolean?
    abstract fun getValue(key: String): String?
    abstract fun removeValue(key: String, isApplyNow: Boolean = true): Boolean?

    companion object {
        /*
         * returns encrypted or legacy prefs depends on api version
         */
        fun getInstance(arg: Context): BasePrefs {
            val api = Build.VERSION.SDK_INT
            // API 23 and newer get the encrypted backend; older devices fall back to plain private
            // preferences.
            if(api >= 23) {
                return EncryptedPrefs(arg)
            } else {
                return LegacyPrefs(arg)
            }
        }
    }
}

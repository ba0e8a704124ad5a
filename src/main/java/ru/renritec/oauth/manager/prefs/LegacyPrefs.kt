/*
 * Plain SharedPreferences backend used below API 23, storing strings unencrypted in a file private
 * to the app.
 */
package ru.renritec.oauth.manager.prefs

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences

@TargetApi(11)
internal class LegacyPrefs(private val context: Context): BasePrefs() {

    /**
     * Looked up again on every call rather than cached.
     */
    private fun getPrefs(): SharedPreferences {
        return context.getSharedPreferences("ru.renritec.oauth", Context.MODE_PRIVATE)
    }

    override fun containsKey(key: String): Boolean? {
        return getPrefs().contains(key)
    }

    /**
     * When applyNow is true, returns commit's success flag. Otherwise apply writes in the
     * background and null is returned, since no result exists yet.
     */
    override fun saveValue(key: String, value: String?, applyNow: Boolean): Boolean? {
        if (applyNow) {
            return getPrefs().edit().putString(key, value).commit()
        } else {
            getPrefs().edit().putString(key, value).apply()
        }
        return null
    }

    override fun getValue(key: String): String? {
        return getPrefs().getString(key, null)
    }

    override fun removeValue(key: String, isApplyNow: Boolean): Boolean? {
        if (isApplyNow) {
            return getPrefs().edit().remove(key).commit()
        } else {
            getPrefs().edit().remove(key).apply()
        }
        return null
    }

}

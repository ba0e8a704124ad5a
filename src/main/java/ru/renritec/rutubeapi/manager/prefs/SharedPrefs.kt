package ru.renritec.rutubeapi.manager.prefs

import android.content.Context
import java.util.UUID

class SharedPrefs private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE)

    /**
     * Each SharedPrefs instance gets a new random UUID, which stays fixed for its lifetime.
     */
    val sessionUUID  = UUID.randomUUID().toString()

    /** The id of this installation: made on first read, then kept in the preferences. */
    val installUUID: String
        get() = prefs.getString(INSTALL_UUID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(INSTALL_UUID, it).apply() }

    companion object {
        private const val INSTALL_UUID = "install_uuid"

        @Volatile
        private var instance: SharedPrefs? = null

        /** One instance a process, so the session id stays the same for all callers. */
        @JvmStatic
        fun getInstance(context: Context): SharedPrefs =
            instance ?: synchronized(this) { instance ?: SharedPrefs(context.applicationContext).also { instance = it } }
    }
}

/*
 * Keeps the first-start flag in private SharedPreferences. The flag is read once into an
 * AtomicBoolean at construction, so isFirstStartSent checks only memory.
 */
package ru.renritec.player.analytics.options.based.renritec.handlers.firststart

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.concurrent.atomic.AtomicBoolean

internal class RenritecFirstStartStorage(context: Context) : FirstStartStorage {

    private companion object {

        const val PREFS_NAME = "player_analytics_first_start_30_sec"
        const val KEY = "player_analytics_first_start_30_sec_key"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val isFirstStartSent: AtomicBoolean = AtomicBoolean(prefs.getBoolean(KEY, false))

    override fun isFirstStartSent(): Boolean = isFirstStartSent.get()

    override fun setFirstStartSent() {
        // Returning early makes repeated calls write nothing. The memory flag is set before the
        // preferences edit, and that edit is applied asynchronously.
        if (isFirstStartSent()) return

        isFirstStartSent.set(true)
        prefs.edit {
            putBoolean(KEY, true)
        }
    }
}

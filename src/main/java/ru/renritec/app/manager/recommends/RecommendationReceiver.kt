/*
 * Schedules periodic TV recommendation updates after the device boots, and only when the launcher
 * does not use new-generation recommendations. An inexact repeating alarm starts
 * UpdateRecommendationsService about five seconds after boot and then roughly every half hour. Any
 * broadcast other than boot completed is ignored.
 */
package ru.renritec.app.manager.recommends

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import ru.renritec.app.utils.TvLauncherUtils

class RecommendationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            if (!TvLauncherUtils.isNewGenerationRecommendations()) {
                scheduleRecommendationUpdate(context)
            }
        }
    }

    private fun scheduleRecommendationUpdate(context: Context?) {
        val alarmManager = context
            ?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val recommendationIntent = Intent(context, UpdateRecommendationsService::class.java)

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is set
        // there and no flag is set on older versions.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }

        val alarmIntent = PendingIntent.getService(
            context, 0,
            recommendationIntent, flag
        )

        // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device; if the context is null or
        // not an AlarmManager provider, nothing is scheduled.
        alarmManager?.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            INITIAL_DELAY,
            AlarmManager.INTERVAL_HALF_HOUR.toLong(),
            alarmIntent
        )
    }

    companion object {
        /**
         * Milliseconds after boot before the first run.
         */
        private const val INITIAL_DELAY = 5000L
    }
}

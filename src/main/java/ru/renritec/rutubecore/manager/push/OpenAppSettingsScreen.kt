package ru.renritec.rutubecore.manager.push

import android.content.Context
import android.content.Intent
import android.provider.Settings
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger

/**
 * Written from its caller (NotificationPresenter): logs that the app's notification settings are opened from
 * [source], then opens that system page for this app.
 */
fun openAppSettingsScreen(context: Context, pushAnalyticsLogger: PushAnalyticsLogger, source: String) {
    pushAnalyticsLogger.onOpenAppSettingsScreen(source)
    context.startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

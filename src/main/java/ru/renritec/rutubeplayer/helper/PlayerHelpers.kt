package ru.renritec.rutubeplayer.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * The player's time text, the same format as [ru.renritec.core.utils.formatTimeForPlayer].
 */
fun Long.formatTimeForPlayer(): String = ru.renritec.core.utils.formatTimeForPlayer(this)

fun WindowManager.getScreenDiagonalInches(): Float =
    ru.renritec.tv.feature.legacyplayer.helper.getScreenDiagonalInches(this)

fun isPreLollipop(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP

/**
 * Hides the status and navigation bars in sticky immersive mode, or shows them again.
 */
@Suppress("DEPRECATION")
fun setSystemUiHiddenSticky(hidden: Boolean, activity: Activity) {
    val decorView = activity.window?.decorView ?: return
    val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    decorView.systemUiVisibility = if (hidden) {
        layoutFlags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    } else {
        layoutFlags
    }
}

/**
 * Opens the link in a browser (or any app that views it), from any context.
 */
@JvmName("openUrlFrom")
fun String.openUrl(context: Context) = openUrl(url = this, context = context)

fun openUrl(url: String, context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

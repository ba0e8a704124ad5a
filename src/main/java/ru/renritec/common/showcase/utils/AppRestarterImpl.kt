/*
 * Relaunches the app's launcher activity in a fresh task, then aborts the caller by throwing.
 */
package ru.renritec.common.showcase.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

internal class AppRestarterImpl(private val context: Context) : AppRestarter {
    fun restartApp() {
        val restartIntent = getRestartIntent(context)
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(restartIntent)
        if (context is Activity) {
            context.finish()
        }
        // Always thrown after the restart has been started, so code after a restartApp call runs
        // only if the caller catches it.
        throw RuntimeException("App Restart Requested")
    }

    /**
     * Throws IllegalStateException if the package has no launch intent.
     */
    private fun getRestartIntent(context: Context) = (context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?: throw IllegalStateException(
            "Unable to determine default activity for ${context.packageName}. Does an activity specify the DEFAULT category in its intent filter?"
        )).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}

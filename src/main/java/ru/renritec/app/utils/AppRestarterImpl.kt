/*
 * Relaunches the app's launcher activity in a fresh task, finishes the held context if it is an
 * activity, then ends the process. getRestartIntent builds the intent that restartApp starts just
 * before the process exits.
 */
package ru.renritec.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

class AppRestarterImpl(private val context: Context) : AppRestarter {

    /**
     * Throws IllegalStateException when the package has no launch intent, so restartApp stops
     * before starting anything or exiting.
     */
    private fun getRestartIntent(context: Context): Intent {
        val packageName = context.packageName
        val intent =
            context.packageManager.getLaunchIntentForPackage(packageName) ?: throw IllegalStateException(
                "Unable to determine default activity for $packageName. Does an activity specify the DEFAULT category in its intent filter?"
            )
        // NEW_TASK lets a non-activity context start an activity; CLEAR_TASK drops the existing
        // back stack so the app opens fresh.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        return intent
    }

    override fun restartApp() {
        val intent = getRestartIntent(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (context is Activity) {
            (context as Activity).finish()
        }
        // Terminates the current process, so no code after restartApp runs.
        Runtime.getRuntime().exit(0)
    }
}

/*
 * Records crash-report breadcrumbs when activities and fragments are created and destroyed. Once
 * registered as activity lifecycle callbacks, it registers this same object on each
 * AppCompatActivity's support fragment manager, so fragment events reach the same instance. The
 * remaining activity callbacks do nothing.
 */
package ru.renritec.common.showcase.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

class LoggerActivityHolder

    : FragmentManager.FragmentLifecycleCallbacks()
    ,  Application.ActivityLifecycleCallbacks
{

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(this, true)

        val intent = activity.intent
        val extras = intent.extras

        // Builds a text block: the intent data URI (empty if there is none), then, when extras
        // exist, one key=value line per extra, with null values written as empty.
        val breadCrumbInfo = StringBuilder().apply {
            append("\n Data: ${intent.data?.toString() ?: ""}")
            append("\n")
            if (extras != null) {
                append("\nArgs:")
                append("\n")
                extras.keySet().forEach { key ->
                    val value = extras[key]
                    append("${key}=${value?.toString() ?: ""}")
                    append("\n")
                }
            }
        }

        // isRestart is true when the activity is recreated from saved state, for example after a
        // configuration change.
        ExceptionLogger.addBreadcrumb("Created activity ${activity.javaClass.simpleName} isRestart: ${savedInstanceState != null} $breadCrumbInfo")
    }

    override fun onActivityDestroyed(activity: Activity) {
        ExceptionLogger.addBreadcrumb("Activity destroyed ${activity.javaClass.simpleName}")
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        super.onFragmentCreated(fm, f, savedInstanceState)
        val args = f.arguments

        // Uses the same key=value listing as the activity extras; a fragment without arguments
        // yields an empty string.
        val breadCrumbInfo = StringBuilder().apply {
            if (args != null) {
                append("\nArgs:")
                append("\n")
                args.keySet().forEach { key ->
                    val value = args[key]
                    append("${key}=${value?.toString() ?: ""}")
                    append("\n")
                }
            }
        }

        ExceptionLogger.addBreadcrumb("Fragment created ${f.javaClass.simpleName} $breadCrumbInfo")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        ExceptionLogger.addBreadcrumb("Fragment destroyed ${f.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }
}

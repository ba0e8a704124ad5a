/*
 * Supplies empty defaults for every required lifecycle callback except paused and resumed, so an
 * implementer overrides only those two.
 */
package ru.renritec.player.plugins.keepscreenwhenplaying.core.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
}

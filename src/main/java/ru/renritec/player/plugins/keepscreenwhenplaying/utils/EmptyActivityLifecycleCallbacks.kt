/*
 * Gives no-op defaults to every lifecycle callback except onActivityResumed and onActivityPaused,
 * so implementers must still write those two.
 */
package ru.renritec.player.plugins.keepscreenwhenplaying.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}

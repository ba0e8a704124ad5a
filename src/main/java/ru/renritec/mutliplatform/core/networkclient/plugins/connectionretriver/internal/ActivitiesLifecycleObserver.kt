/*
 * Gives empty default bodies to five activity lifecycle callbacks, so implementers override only
 * what they need; onActivityStarted and onActivityStopped have no default here and must be
 * implemented.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal interface ActivitiesLifecycleObserver : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

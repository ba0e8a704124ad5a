/*
 * Tracks the activity that is currently resumed in a shared weak reference, so holding it does not
 * keep a destroyed activity alive.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Keeps the activity in front, if any. */
class AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        // Each resume replaces the reference, so the most recently resumed activity wins.
        resumed = WeakReference(activity)
    }
    override fun onActivityPaused(activity: Activity) {
        // Cleared only when the pausing activity is the stored one; an older activity pausing
        // after a newer one resumed leaves the newer one in place.
        if (resumed?.get() === activity) resumed = null
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * Volatile so that threads reading it see the latest value the lifecycle callbacks wrote.
         */
        @Volatile
        var resumed: WeakReference<Activity>? = null
    }
}

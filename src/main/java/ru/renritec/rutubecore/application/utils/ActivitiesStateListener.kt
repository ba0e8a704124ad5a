/*
 * Counts activities that are started but not yet stopped in an atomic counter and passes each
 * start and stop on to the supplied callbacks, as an ActivityLifecycleCallbacks.
 */
package ru.renritec.rutubecore.application.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger

/**
 * Отслеживает количество активных Activity ([activeActivitiesCount]).
 * В коллбеках [doOnActivityStarted] и [doOnActivityStopped] дополнительно выполняет произвольные действия.
 * Если количество активных Activity приняло значение ноль, то выполняется [doOnAllActivitiesStopped].
 */
internal class ActivitiesStateListener(
    private val doOnActivityStarted: (Activity) -> Unit,
    private val doOnActivityStopped: (Activity) -> Unit,
    private val doOnAllActivitiesStopped: () -> Unit
) : Application.ActivityLifecycleCallbacks {

    /**
     * Goes up on each start and down on each stop, and the other lifecycle hooks never touch it.
     */
    private val activeActivitiesCount = AtomicInteger(0)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        activeActivitiesCount.incrementAndGet()
        doOnActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        activeActivitiesCount.decrementAndGet()
        doOnActivityStopped(activity)
        // The count is read again after doOnActivityStopped instead of using the value from
        // decrementAndGet, so a start counted in the meantime keeps it above zero; a drop from 1
        // to 0 runs the all-stopped action, a drop from 2 to 1 does not.
        if (activeActivitiesCount.get() == 0) {
            doOnAllActivitiesStopped()
        }
    }
}

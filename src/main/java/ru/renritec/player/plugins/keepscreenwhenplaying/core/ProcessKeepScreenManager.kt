/*
 * Keeps the screen on in resumed AppCompatActivity windows while a shared flag forbids sleep.
 * setAllowScreenSleep writes a state flow. initialize must run first so that each resume calls
 * attach. attach starts a coroutine in that activity's lifecycle scope, waits for the flag to
 * settle for 200 ms, and sets or clears FLAG_KEEP_SCREEN_ON on its window. The job is stored per
 * activity and is cancelled and removed on pause, so only resumed activities react.
 */
package ru.renritec.player.plugins.keepscreenwhenplaying.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.plugins.keepscreenwhenplaying.core.utils.EmptyActivityLifecycleCallbacks

object ProcessKeepScreenManager : KeepScreenManager {
    /**
     * Starts true, so nothing holds the screen on until a player asks. A state flow replays its
     * latest value, so an activity resumed later still gets the current request.
     */
    private val allowScreenSleep = MutableStateFlow(true)
    private val activityKeepScreenObservers = HashMap<Activity, Job>()

    fun initialize(context: Context) {
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
    }

    override fun setAllowScreenSleep(isAllow: Boolean) {
        allowScreenSleep.value = isAllow
    }

    @OptIn(FlowPreview::class)
    private fun attach(activity: Activity): Job? {
        // Activities that are not AppCompatActivity get no job and are never tracked.
        val castedActivity = activity as? AppCompatActivity ?: return null

        // debounce passes only the value that holds for 200 ms, so false then true within 200 ms
        // yields only true. distinctUntilChanged then skips a value equal to the one just applied.
        val job = allowScreenSleep
            .debounce(200)
            .distinctUntilChanged()
            .onEach { allowScreenSleep ->
                if (allowScreenSleep) {
                    castedActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    castedActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            .launchIn(castedActivity.lifecycleScope)

        return job
    }

    private class ActivityLifecycleObserver : EmptyActivityLifecycleCallbacks {

        override fun onActivityPaused(activity: Activity) {
            // Cancelling stops the coroutine, so a paused window is no longer touched. Removing
            // the entry drops the reference to the activity.
            activityKeepScreenObservers[activity]?.cancel()
            activityKeepScreenObservers.remove(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            val allowScreenSleepObserver = attach(activity) ?: return
            activityKeepScreenObservers[activity] = allowScreenSleepObserver
        }
    }

}

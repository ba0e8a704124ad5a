/*
 * Keeps the screen on in resumed AppCompat activities while the process-wide allowScreenSleep flag
 * is false. initialize registers lifecycle callbacks on the Application. When an activity resumes,
 * it starts collecting the shared flag in its lifecycleScope. When it pauses, that job is
 * cancelled and removed from the map. The flag starts as true, so the first emission clears the
 * keep-screen-on window flag.
 */
package ru.renritec.player.plugins.keepscreenwhenplaying.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.plugins.keepscreenwhenplaying.utils.EmptyActivityLifecycleCallbacks

internal object ProcessKeepScreenManager {

    private val allowScreenSleep: MutableStateFlow<Boolean>
    /**
     * Holds one collection job per resumed activity, so pause cancels that activity's job and not
     * another's.
     */
    private val activityKeepScreenObservers = HashMap<Activity, Job>()

    init {
        allowScreenSleep = MutableStateFlow(true)
    }

    fun initialize(context: Context) {
        val applicationContext = context.applicationContext as Application
        applicationContext.registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
    }

    private class ActivityLifecycleObserver : EmptyActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // For a non-AppCompat activity attach returns null, and the elvis return leaves the
            // map unchanged.
            activityKeepScreenObservers[activity] = attach(activity) ?: return
        }

        override fun onActivityPaused(activity: Activity) {
            activityKeepScreenObservers[activity]?.cancel()
            activityKeepScreenObservers.remove(activity)
        }
    }

    private fun attach(activity: Activity): Job? {
        (activity as? AppCompatActivity) ?: return null

        // Only a value that stays unchanged for 200 ms passes the debounce. A quick true, false,
        // true sequence therefore reaches the window as a single true, and distinctUntilChanged
        // then drops it if true was the last value applied.
        return allowScreenSleep
            .debounce(200)
            .distinctUntilChanged()
            .onEach {
                if (it) {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            .launchIn(activity.lifecycleScope)
    }
}

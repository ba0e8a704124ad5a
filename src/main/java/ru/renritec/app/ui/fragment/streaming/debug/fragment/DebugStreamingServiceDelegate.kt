/*
 * Starts and stops VideoStreamingService on behalf of a fragment. The streaming config is copied
 * from StreamIdHolder into StreamingServiceStateHolder when the object is created, before any
 * service start. requireContext and requireActivity throw if the fragment is not attached, so both
 * methods must only be called while it is attached.
 */
package ru.renritec.app.ui.fragment.streaming.debug.fragment

import android.app.ActivityManager
import android.content.Intent
import androidx.fragment.app.Fragment
import ru.renritec.app.ui.fragment.streaming.debug.StreamIdHolder
import ru.renritec.main.feature.videostreaming.runtime.service.StreamingServiceStateHolder
import ru.renritec.main.feature.videostreaming.runtime.service.VideoStreamingService

class DebugStreamingServiceDelegate(
    private val fragment: Fragment,
) {

    private val serviceClass = VideoStreamingService::class.java

    init {
        StreamingServiceStateHolder.config = StreamIdHolder.config
    }

    /**
     * Looks for the service by class name among the running services. If the system service is
     * unavailable, the result is false.
     */
    private fun isStreamerServiceRunning(): Boolean =
        fragment
            .requireContext()
            .getSystemService(ActivityManager::class.java)
            ?.getRunningServices(Integer.MAX_VALUE)
            ?.firstOrNull { service: ActivityManager.RunningServiceInfo ->
                service.service.className == serviceClass.name
            } != null

    fun startService() {
        // Skips the start when the service is already running.
        if (isStreamerServiceRunning()) return
        val activity = fragment.requireActivity()
        activity
            .startService(
                Intent(
                    activity.applicationContext,
                    serviceClass,
                ),
            )
    }

    /**
     * Stops without checking first; on Android, stopping a service that is not running just
     * returns false.
     */
    fun stopService() {
        val activity = fragment.requireActivity()
        activity
            .stopService(
                Intent(
                    activity.applicationContext,
                    serviceClass,
                ),
            )
    }
}

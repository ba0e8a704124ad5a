package ru.renritec.main.feature.videostreaming.runtime.service

import androidx.lifecycle.LifecycleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base of the streaming service: a lifecycle owner for the camera and a scope for the streamer's
 * work, created with the service and cancelled when it is destroyed.
 */
abstract class VideoStreamingBaseService : LifecycleService() {

    protected val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }
}

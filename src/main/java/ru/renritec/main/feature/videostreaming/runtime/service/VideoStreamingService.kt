package ru.renritec.main.feature.videostreaming.runtime.service

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.main.feature.videostreaming.runtime.utils.VideoStreaming

class VideoStreamingService : VideoStreamingBaseService() {

    /**
     * The whole graph is built by the VideoStreaming factory when the service is constructed,
     * before onCreate runs; the service is its lifecycle owner.
     */
    private val streamer = VideoStreaming(context = this, coroutineScope = coroutineScope, lifecycleOwner = this)

    override fun onCreate() {
        super.onCreate()

        // Camera and microphone must both be granted. If either is missing, the service stops
        // before publishing, so Started is never emitted.
        val isAllGranted = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .all { permission -> ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED }

        if (!isAllGranted) {
            stopSelf()
            return
        }

        StreamingServiceStateHolder.streamingState.update { StreamingServiceStateHolder.State.Started(videoStreaming = streamer) }

        // Preparing runs in coroutineScope, so its lifetime follows that scope and not this
        // call. It takes the configuration the screen put in the state holder.
        coroutineScope.launch { streamer.prepare(configuration = StreamingServiceStateHolder.config) }

        // distinctUntilChanged makes handleStreamerUpdate run once per status change, not on every
        // state emission.
        streamer.state.asStateFlow()
            .map { state -> state.isStreaming }
            .distinctUntilChanged()
            .onEach { handleStreamerUpdate(it) }
            .launchIn(coroutineScope)
    }

    override fun onDestroy() {
        super.onDestroy()

        streamer.stop()

        // Resetting to Idle drops the Started value, which holds a reference to the
        // stopped streamer.
        StreamingServiceStateHolder.streamingState.update { StreamingServiceStateHolder.State.Idle }
    }
}

package ru.renritec.main.feature.videostreaming.runtime.service

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import audioencoder.AudioEncoder
import delegate.StreamerDelegate
import framebuffer.FrameBuffer
import framesink.FrameSink
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.rustore.sdk.reactive.single.d_2
import ru.renritec.main.feature.videostreaming.camera.CameraSource
import ru.renritec.main.feature.videostreaming.runtime.VideoStreamer
import ru.renritec.main.feature.videostreaming.runtime.controllers.StreamController
import streamstate.StreamSharedState

class VideoStreamingService : VideoStreamingBaseService() {

    /**
     * The same FrameSink goes to both FrameBuffer and VideoStreamer, and the same StreamerDelegate
     * goes to both CameraSource and VideoStreamer. The whole graph is built when the service is
     * constructed, before onCreate runs.
     */
    private val streamer = run {
        val streamerDelegate = StreamerDelegate(this)
        val audioEncoder = AudioEncoder(
            bufferSize = 65536,
            bitRate = 32_000,
            profile = 0,
            stereo = true,
        )
        val frameSink = FrameSink()
        val cameraSource = CameraSource(this, this, coroutineScope, streamerDelegate)
        val sharedState = StreamSharedState()
        val frameBuffer = FrameBuffer(frameSink, 16)
        val streamController = StreamController(coroutineScope, cameraSource, sharedState)
        VideoStreamer(
            coroutineScope,
            audioEncoder,
            frameSink,
            cameraSource,
            sharedState,
            frameBuffer,
            streamerDelegate,
            streamController,
        )
    }

    private val sdkSingle = d_2(this)

    override fun onCreate() {
        super.onCreate()

        // Camera and microphone must both be granted. If either is missing, the service stops
        // before publishing, so StreamerAvailable is never emitted.
        val isAllGranted = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .all { permission -> ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED }

        if (!isAllGranted) {
            stopSelf()
            return
        }

        VideoStreamingConstants.streamState.update { StreamerAvailable(streamer = streamer) }

        // Observation runs in coroutineScope, so its lifetime follows that scope and not this
        // call.
        coroutineScope.launch { streamer.state.streamerObserve(service = this@VideoStreamingService) }

        // distinctUntilChanged makes handleStreamerUpdate run once per status change, not on every
        // state emission.
        streamer.state.asStateFlow()
            .map { state -> state.status }
            .distinctUntilChanged()
            .onEach { handleStreamerUpdate(it) }
            .launchIn(coroutineScope)
    }

    override fun onDestroy() {
        super.onDestroy()

        streamer.stop()

        // Resetting to Idle drops the StreamerAvailable value, which holds a reference to the
        // stopped streamer.
        VideoStreamingConstants.streamState.update { StreamState.Idle }
    }
}

// The camera stream the streaming service runs; written from its callers (LiveStreamingScreen's CameraAvailableScreen, CameraView, LiveStreamingScreenContent, VideoStreamingFactory, VideoStreamingService).
package ru.renritec.main.feature.videostreaming.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.main.feature.videostreaming.camera.CameraXManager
import ru.renritec.main.feature.videostreaming.encoder.audio.AudioEncoder
import ru.renritec.main.feature.videostreaming.encoder.video.VideoEncoder
import ru.renritec.main.feature.videostreaming.rtmp.RtmpSender
import ru.renritec.main.feature.videostreaming.runtime.controllers.VideoStreamingControllersDelegate
import ru.renritec.main.feature.videostreaming.runtime.utils.StreamConfigurationResolver
import ru.renritec.main.feature.videostreaming.runtime.utils.StreamInternalConfiguration
import ru.renritec.main.feature.videostreaming.runtime.utils.VideoCaptureSurfaceConnectionHolder
import ru.renritec.videostreaming.microphone.MicrophoneManager

/**
 * A video stream: [prepare] resolves the configuration and prepares the camera and microphone,
 * [startStream] starts capture and the encoders and connects to the stream's RTMP URL, [stop] ends it all.
 */
class VideoStreaming internal constructor(
    private val coroutineScope: CoroutineScope,
    private val audioEncoder: AudioEncoder,
    private val videoEncoder: VideoEncoder,
    private val cameraXManager: CameraXManager,
    private val microphoneManager: MicrophoneManager,
    private val streamConfigurationResolver: StreamConfigurationResolver,
    private val videoCaptureSurfaceConnectionHolder: VideoCaptureSurfaceConnectionHolder,
    private val videoStreamingControllers: VideoStreamingControllersDelegate,
) {

    /**
     * Starts as NotPrepared. prepare moves it through Preparing to Available or NotAvailable,
     * startStream moves it through the Streaming states, and stop always returns it to
     * NotPrepared.
     */
    val state = MutableStateFlow<VideoStreamingState>(VideoStreamingState.NotPrepared)

    /**
     * With no replay, an error emitted while nobody collects is lost. The one extra buffer slot
     * lets tryEmit succeed from the non-suspending startStream while a collector is still handling
     * a previous error.
     */
    private val errors = MutableSharedFlow<VideoStreamingError>(extraBufferCapacity = 1)

    private val rtmpSender = RtmpSender()

    /**
     * Set by prepare and cleared by stop. startStream reads it only while the state reports
     * isAvailable, so a configuration left by a prepare that ended NotAvailable is not used.
     */
    private var configuration: StreamInternalConfiguration? = null

    fun observe(): StateFlow<VideoStreamingState> = state.asStateFlow()

    fun observeOnError(): Flow<VideoStreamingError> = errors.asSharedFlow()

    fun switchCamera() = videoStreamingControllers.switchCamera()

    suspend fun prepare(configuration: StreamConfiguration) {
        state.value = VideoStreamingState.Preparing
        val resolved = streamConfigurationResolver.resolveConfiguration(configuration)
        this.configuration = resolved
        microphoneManager.setMicrophoneConfiguration(resolved.microphoneConfiguration)
        // Because of the &&, the microphone is prepared only after the camera succeeds; a failed
        // camera leaves the microphone unprepared and the state NotAvailable.
        val isPrepared = cameraXManager.prepare(resolved.cameraXConfiguration) && microphoneManager.prepare()
        state.value = if (isPrepared) VideoStreamingState.Available else VideoStreamingState.NotAvailable
    }

    fun startStream() {
        // Returns with no effect unless prepare has stored a configuration and the state is
        // available, for example right after stop.
        val configuration = configuration?.takeIf { state.value.isAvailable } ?: return
        state.value = VideoStreamingState.Streaming.Preparing
        // The encoders are prepared before the microphone and camera start feeding them, and are
        // started last. Any exception in this block, including first() on an empty list of video
        // encoder configurations, lands in onFailure.
        runCatching {
            audioEncoder.prepare(configuration.audioEncoderConfiguration)
            videoEncoder.prepare(configuration.availableVideoEncoderConfigurations.first(), videoCaptureSurfaceConnectionHolder)
            microphoneManager.setDataConsumer(audioEncoder)
            microphoneManager.start()
            cameraXManager.startVideoCapture()
            audioEncoder.start()
            videoEncoder.start()
        }.onFailure { error ->
            stop()
            errors.tryEmit(VideoStreamingError.StreamStartingFailed(error))
            return
        }
        state.value = VideoStreamingState.Streaming.Prepared
        state.value = VideoStreamingState.Streaming.Connecting
        val streamUrl = configuration.configuration.streamUrl
        // When connect fails, a ConnectionFailed error carrying the URL is emitted and the state
        // falls back to Available.
        state.value = if (rtmpSender.connect(streamUrl)) {
            VideoStreamingState.Streaming.Connected
        } else {
            errors.tryEmit(VideoStreamingError.ConnectionFailed(streamUrl))
            VideoStreamingState.Available
        }
    }

    /**
     * Calls stop on every part whatever state it is in, disconnecting the sender first. Afterwards
     * configuration is null, and only a new prepare makes startStream work again.
     */
    fun stop() {
        rtmpSender.disconnect()
        audioEncoder.stop()
        videoEncoder.stop()
        microphoneManager.stop()
        cameraXManager.stopVideoCapture()
        // Clears the holder that startStream handed to the video encoder's prepare.
        videoCaptureSurfaceConnectionHolder.clear()
        configuration = null
        state.value = VideoStreamingState.NotPrepared
    }
}

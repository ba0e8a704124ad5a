// The camera stream the streaming service runs; written from its callers (LiveStreamingScreen's CameraAvailableScreen, CameraView, LiveStreamingScreenContent).
package ru.renritec.main.feature.videostreaming.runtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A running video stream: its state, its errors, the camera switch and the start of publishing.
 */
interface VideoStreaming {

    fun observe(): StateFlow<VideoStreamingState>

    fun observeOnError(): Flow<VideoStreamingError>

    fun switchCamera()

    fun startStream()
}

// The stream's device controls; written from its callers (VideoStreamingFactory, VideoStreaming).
package ru.renritec.main.feature.videostreaming.runtime.controllers

import kotlinx.coroutines.CoroutineScope
import ru.renritec.main.feature.videostreaming.camera.CameraXManager
import ru.renritec.videostreaming.microphone.MicrophoneManager

/** Acts on the live stream's camera and microphone managers. */
internal class VideoStreamingControllersDelegate(
    private val coroutineScope: CoroutineScope,
    private val cameraXManager: CameraXManager,
    private val microphoneManager: MicrophoneManager,
) {

    fun switchCamera() = cameraXManager.switchCamera()
}

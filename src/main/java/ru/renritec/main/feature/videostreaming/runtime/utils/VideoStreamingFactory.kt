/*
 * Wires up one complete VideoStreaming instance from fresh collaborators on each call. A single
 * VideoCaptureSurfaceConnectionHolder is passed both to CameraXManager as its surface requester
 * and to VideoStreaming, so the holder that receives camera surface requests is the same one
 * VideoStreaming holds. The same VideoEncoder goes to the configuration resolver and to
 * VideoStreaming. The same CameraXManager and MicrophoneManager back both the controllers delegate
 * and VideoStreaming, so they all act on shared objects.
 */
package ru.renritec.main.feature.videostreaming.runtime.utils

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.CoroutineScope

import ru.renritec.main.feature.videostreaming.camera.CameraXManager
import ru.renritec.main.feature.videostreaming.encoder.audio.AudioEncoder
import ru.renritec.main.feature.videostreaming.encoder.video.VideoEncoder
import ru.renritec.main.feature.videostreaming.runtime.VideoStreaming
import ru.renritec.main.feature.videostreaming.runtime.controllers.VideoStreamingControllersDelegate
import ru.renritec.videostreaming.microphone.MicrophoneManager

/**
 * Creates a [VideoStreaming] object
 *
 * @param context - used by the internal CameraX manager and surface holder
 * @param coroutineScope - passed to the internal CameraX manager,
 * [VideoStreamingControllersDelegate] and [VideoStreaming]
 * @param lifecycleOwner - used in internal CameraX manager
 */
fun VideoStreaming(
    context: Context,
    coroutineScope: CoroutineScope,
    lifecycleOwner: LifecycleOwner
): VideoStreaming {

    val videoCaptureSurfaceProvider = VideoCaptureSurfaceConnectionHolder(context)
    val audioEncoder = AudioEncoder()
    val videoEncoder = VideoEncoder()
    val cameraXManager = CameraXManager(
        context = context,
        lifecycleOwner = lifecycleOwner,
        coroutineScope = coroutineScope,
        surfaceRequester = videoCaptureSurfaceProvider
    )
    val microphoneManager = MicrophoneManager()
    // The resolver gets the encoder instance that VideoStreaming also receives, so capability
    // checks query that same object.
    val streamConfigurationResolver = StreamConfigurationResolver(videoEncoder)
    val videoStreamingControllers = VideoStreamingControllersDelegate(
        coroutineScope = coroutineScope,
        cameraXManager = cameraXManager,
        microphoneManager = microphoneManager
    )

    return VideoStreaming(
        coroutineScope = coroutineScope,
        audioEncoder = audioEncoder,
        videoEncoder = videoEncoder,
        cameraXManager = cameraXManager,
        microphoneManager = microphoneManager,
        streamConfigurationResolver = streamConfigurationResolver,
        videoCaptureSurfaceConnectionHolder = videoCaptureSurfaceProvider,
        videoStreamingControllers = videoStreamingControllers
    )
}

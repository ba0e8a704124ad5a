// Picture-in-picture mode of the live streaming screen; written from its callers (LiveStreamingScreen, CameraView).
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the streaming window is in picture-in-picture. No built activity enters it for this
 * screen, so the mode stays off.
 */
object LiveStreamingPictureInPictureHelper {

    private val inPictureInPictureMode = MutableStateFlow(false)

    fun observeOnPipMode(): StateFlow<Boolean> = inPictureInPictureMode.asStateFlow()
}

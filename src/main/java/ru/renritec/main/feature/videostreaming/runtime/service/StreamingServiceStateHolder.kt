// State of the video streaming service; written from its callers (LiveStreamingScreen, LiveStreamingScreenContent, StreamingController, DebugStreamingServiceDelegate's config, DebugStreamingScreen's streamingState, VideoStreamingService).
package ru.renritec.main.feature.videostreaming.runtime.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration
import ru.renritec.main.feature.videostreaming.runtime.VideoStreaming

/**
 * Holds the configuration the streaming service streams with and the service's state: [State.Started]
 * carries the service's [VideoStreaming] once it runs.
 */
object StreamingServiceStateHolder {

    var config: StreamConfiguration = StreamConfiguration("")

    val streamingState = MutableStateFlow<State>(State.Idle)

    fun observe(): StateFlow<State> = streamingState.asStateFlow()

    sealed interface State {
        data object Idle : State
        data class Started(val videoStreaming: VideoStreaming) : State
    }
}

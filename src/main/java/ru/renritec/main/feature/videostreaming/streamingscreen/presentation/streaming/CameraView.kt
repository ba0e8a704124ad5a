/*
 * Draws the live camera preview from a VideoStreaming delegate so it fills its box, puts a
 * camera-switch icon at the top end unless picture-in-picture is on, and passes streaming errors
 * to the view model as alert messages. The PiP flag comes from LiveStreamingPictureInPictureHelper
 * and recomposes the box when it changes. Errors are collected in a coroutine tied to this
 * composition.
 */
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.map
import ru.renritec.main.feature.videostreaming.runtime.VideoStreaming
import ru.renritec.main.feature.videostreaming.runtime.ui.VideoStreamingPreview
import ru.renritec.main.feature.videostreaming.streamingscreen.R
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.LiveStreamingViewModel
import ru.renritec.multiplatform.core.appium.appiumTag

@Composable
fun CameraView(
    modifier: Modifier = Modifier,
    videoStreaming: VideoStreaming,
    liveStreamingViewModel: LiveStreamingViewModel,
) {
    // Collected as state, so every PiP change recomposes the box and shows or hides the switch
    // icon.
    val isInPipMode = LiveStreamingPictureInPictureHelper.observeOnPipMode().collectAsState()

    Box(
        modifier = modifier.appiumTag("live_streaming_camera_surface"),
        contentAlignment = Alignment.TopStart
    ) {
        VideoStreamingPreview(
            modifier = Modifier.fillMaxSize(),
            delegate = videoStreaming
        )

        // In picture-in-picture only the preview is drawn, with no controls.
        if (!isInPipMode.value) {
            Image(
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        // A tap on the 24 dp icon asks the delegate to switch cameras.
                        videoStreaming.switchCamera()
                    }
                    .appiumTag("live_streaming_camera_icon"),
                painter = painterResource(R.drawable.icon_livestreaming_change_camera),
                contentDescription = null,
                contentScale = ContentScale.Inside
            )
        }
    }

    // Keyed on videoStreaming, so collection restarts when a different delegate is passed and
    // stops when CameraView leaves composition; an error with a null message is sent to
    // showAlertMessage as an empty string.
    LaunchedEffect(key1 = videoStreaming, block = {
        videoStreaming.observeOnError()
            .map { error -> error.getErrorMessage().orEmpty() }
            .collect { error -> liveStreamingViewModel.showAlertMessage(error) }
    })
}

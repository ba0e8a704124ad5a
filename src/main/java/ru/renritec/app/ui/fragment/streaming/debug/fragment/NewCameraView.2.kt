package ru.renritec.app.ui.fragment.streaming.debug.fragment

import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import camera.CameraView

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import ru.renritec.app.ui.fragment.streaming.VideoStreamingPictureInPictureHelper
import ru.renritec.main.feature.videostreaming.runtime.Connecting
import ru.renritec.main.feature.videostreaming.runtime.Prepared
import ru.renritec.main.feature.videostreaming.runtime.Preparing
import ru.renritec.main.feature.videostreaming.runtime.Reconnecting
import ru.renritec.main.feature.videostreaming.runtime.Streaming
import ru.renritec.main.feature.videostreaming.runtime.VideoStreaming

import theme.StatusTextColor

@Composable
fun NewCameraView(
    modifier: Modifier,
    videoStreaming: VideoStreaming,
) {
    // Children draw in order, so the status badge and the control row sit on top of the camera
    // preview.
    Box(modifier) {
        CameraView(
            modifier = Modifier.fillMaxSize(),
            videoStreaming = videoStreaming
        )

        StatusWidget(
            modifier = Modifier.padding(16.dp).align(Alignment.TopStart),
            videoStreaming = videoStreaming
        )

        StreamControllers(
            modifier = Modifier.fillMaxSize(),
            videoStreaming = videoStreaming
        )
    }

    val context = LocalContext.current
    // Keyed on the streaming instance, so collection restarts for a new instance and stops when
    // this view leaves composition.
    LaunchedEffect(videoStreaming) {
        videoStreaming.messagesFlow
            .map {
                // A message with null text still produces a toast, with empty text, rather than
                // being skipped.
                it.text ?: ""
            }
            .collect {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
    }

}

@Composable
private fun StreamControllers(
    modifier: Modifier,
    videoStreaming: VideoStreaming,
) {
    val state by videoStreaming.state.collectAsState()

    val controllersState by videoStreaming.controlsInteractor.combinedState.collectAsState()
    val isInPip by VideoStreamingPictureInPictureHelper.observeOnPipMode().collectAsState()
    // The controls are hidden in picture-in-picture mode. The flow is collected here and in
    // StatusWidget separately.
    if (!isInPip) {
        Box(modifier) {
            Row(
                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The new mic value is the opposite of the state shown when tapped, written into
                // the audio settings.
                IconButton(
                    onClick = {
                        val micEnabled = !controllersState.micEnabled
                        videoStreaming.controlsInteractor.audioController.settings.update {
                            it.copy(micEnabled = micEnabled)
                        }
                    },
                    modifier = Modifier
                        .size(50.dp)
                        .background(
                            color = when {
                                // A faint background means the mic is off, a solid gray one that
                                // it is on.
                                !controllersState.micEnabled -> Color.DarkGray.copy(alpha = 0.1f)
                                else -> Color.Gray
                            },
                            shape = CircleShape
                        ),
                ) {
                    Icon(
                        imageVector = when {
                            // The icon shows the mic state a tap will switch to, not the current
                            // one.
                            !controllersState.micEnabled -> Icons.Rounded.Mic
                            else -> Icons.Rounded.MicOff
                        },
                        contentDescription = null,
                        tint = Color.DarkGray,
                    )
                }
                // Padding on an empty Spacer gives 24dp on each side, so the buttons sit 48dp
                // apart.
                Spacer(Modifier.padding(24.dp))
                // A tap stops an active stream and starts one otherwise, depending on the last
                // collected state.
                IconButton(
                    onClick = {
                        when (state.isStreaming()) {
                            true -> videoStreaming.stopStreaming()
                            false -> videoStreaming.startStreaming()
                        }
                    },
                    modifier = Modifier
                        .size(70.dp)
                        .background(
                            color = when {
                                state.isStreaming() -> Color.DarkGray.copy(alpha = 0.1f)
                                else -> Color.Gray
                            },
                            shape = CircleShape
                        ),
                ) {
                    // When not streaming, the button is a plain gray circle with no icon.
                    if (state.isStreaming()) {
                        Icon(
                            imageVector = Icons.Rounded.Stop,
                            contentDescription = null,
                            tint = Color.DarkGray,
                        )
                    }
                }
                Spacer(Modifier.padding(24.dp))
                IconButton(
                    onClick = {
                        videoStreaming.onCameraFlipClick()
                    },
                    modifier = Modifier
                        .size(50.dp)
                        .background(
                            color = Color.DarkGray.copy(alpha = 0.1f),
                            shape = CircleShape
                        ),
                ) {

                }
            }
        }
    }
}

@Composable
private fun StatusWidget(
    modifier: Modifier,
    videoStreaming: VideoStreaming,
) {
    val streamingState by videoStreaming.state.collectAsState()
    val isInPip by VideoStreamingPictureInPictureHelper.observeOnPipMode()
        .collectAsState()
    if (!isInPip) {
        // The five listed states get a gray badge. Any other state gets green.
        val color = when (streamingState) {
            Streaming -> Color.Gray
            Connecting -> Color.Gray
            Prepared -> Color.Gray
            Preparing -> Color.Gray
            Reconnecting -> Color.Gray
            else -> Color.Green
        }
        Column(
            modifier = modifier
                .background(
                    color = color,
                    shape = RoundedCornerShape(4.dp)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = when (streamingState) {
                    Streaming -> "Live"
                    Connecting -> "Connecting.."
                    Prepared -> "Prepared.."
                    Preparing -> "Preparing.."
                    // Any state not listed shows empty text, so the badge is only its 4dp padding.
                    Reconnecting -> "Reconnecting.."
                    else -> ""
                },
                modifier = Modifier.padding(4.dp),
                color = StatusTextColor,
                fontWeight = v_2.k,
                textAlign = TextAlign.Center
            )
        }
    }
}

/*
 * Draws the debug streaming screen: a camera preview with a status badge and a row of stream
 * controls laid over it, plus a toast for each streaming message. Every part reads one
 * VideoStreaming object. The badge and the controls collect its state flow, and the controls also
 * collect the combined control state. Both overlays drop out while the picture-in-picture flow
 * reports true. Taps go back into VideoStreaming to start, stop or flip the camera, or rewrite the
 * audio controller's settings flow. A rounded camera-switch vector icon is also built here from
 * three filled paths and kept after its first build.
 */
package ru.renritec.app.ui.fragment.streaming.debug.fragment

import androidx.compose.material.w2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.vector.f_2
import androidx.compose.ui.graphics.vector.h_2
import androidx.compose.ui.graphics.vector.k0_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.graphics.x0_2
import i2.d_2
import il.e_2
import mn.p_2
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

// Иконка переключения камеры
internal val cameraSwitchIcon: p_2 = d_2(
    -1045516788,
    false,
    { composer: Composer, i: Int ->
        if ((i and 3) != 2 || !(composer as ComposerImpl).E()) {
            if (o_2.d()) {
                o_2.f(
                    "ru.renritec.app.ui.fragment.streaming.debug.fragment.ComposableSingletons\$NewCameraViewKt.lambda\$-1045516788.<anonymous> (NewCameraView.kt:131)",
                )
            }
            val moduleName = "Rounded.Cameraswitch"
            val defaultWidth = 24.0f
            val defaultHeight = 24.0f
            val viewportWidth = 24.0f
            val viewportHeight = 24.0f
            // The vector is assembled only while e_2.b is null and is stored there at the end, so
            // every later run of this lambda reuses the same instance instead of rebuilding the
            // three paths.
            var vector = e_2.b
            if (vector == null) {
                // Default size and viewport are both 24, so the path coordinates below are in the
                // same units as the icon's default size.
                val builder = f_2(moduleName, defaultWidth, defaultHeight, viewportWidth, viewportHeight, 0L, 0, false, 96)
                val blendMode = k0_2.a
                val color = w_2.b
                val fillColor = x0_2(color)
                // Each of the three paths gets its own path builder and fill color object, all
                // made from the same color, and each is added to the shared builder in turn.
                val pathBuilder = h_2()
                pathBuilder.j(16.0f, 7.0f)
                pathBuilder.g(-1.0f)
                pathBuilder.i(-1.0f, -1.0f)
                pathBuilder.g(-4.0f)
                pathBuilder.h(9.0f, 7.0f)
                pathBuilder.f(8.0f)
                pathBuilder.d(6.9f, 7.0f, 6.0f, 7.9f, 6.0f, 9.0f)
                pathBuilder.n(6.0f)
                pathBuilder.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                pathBuilder.g(8.0f)
                pathBuilder.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                pathBuilder.m(9.0f)
                pathBuilder.d(18.0f, 7.9f, 17.1f, 7.0f, 16.0f, 7.0f)
                pathBuilder.c()
                pathBuilder.j(12.0f, 14.0f)
                pathBuilder.e(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                pathBuilder.e(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                pathBuilder.l(2.0f, 0.9f, 2.0f, 2.0f)
                pathBuilder.d(14.0f, 13.1f, 13.1f, 14.0f, 12.0f, 14.0f)
                pathBuilder.c()
                f_2.a(
                    builder,
                    pathBuilder.a,
                    0,
                    fillColor,
                    1.0f,
                    2,
                    1.0f,
                )
                val fillColor1 = x0_2(color)
                val pathBuilder1 = h_2()
                pathBuilder1.j(9.45f, 0.28f)
                pathBuilder1.d(9.05f, 0.36f, 8.9f, 0.84f, 9.19f, 1.12f)
                pathBuilder1.i(3.01f, 3.01f)
                pathBuilder1.e(0.32f, 0.31f, 0.85f, 0.09f, 0.85f, -0.35f)
                pathBuilder1.m(2.04f)
                pathBuilder1.e(4.45f, 0.44f, 8.06f, 3.82f, 8.84f, 8.17f)
                pathBuilder1.e(0.08f, 0.46f, 0.5f, 0.78f, 0.97f, 0.78f)
                pathBuilder1.e(0.62f, 0.0f, 1.09f, -0.57f, 0.98f, -1.18f)
                pathBuilder1.d(22.61f, 2.89f, 15.79f, -1.12f, 9.45f, 0.28f)
                pathBuilder1.c()
                f_2.a(
                    builder,
                    pathBuilder1.a,
                    0,
                    fillColor1,
                    1.0f,
                    2,
                    1.0f,
                )
                val fillColor2 = x0_2(color)
                val pathBuilder2 = h_2()
                pathBuilder2.j(11.8f, 19.87f)
                pathBuilder2.e(-0.32f, -0.32f, -0.85f, -0.09f, -0.85f, 0.35f)
                pathBuilder2.n(1.74f)
                pathBuilder2.e(-4.45f, -0.44f, -8.06f, -3.82f, -8.84f, -8.17f)
                pathBuilder2.e(-0.08f, -0.46f, -0.5f, -0.78f, -0.97f, -0.78f)
                pathBuilder2.e(-0.62f, 0.0f, -1.09f, 0.57f, -0.98f, 1.18f)
                pathBuilder2.e(1.24f, 6.92f, 8.06f, 10.93f, 14.4f, 9.53f)
                pathBuilder2.e(0.39f, -0.09f, 0.55f, -0.56f, 0.26f, -0.85f)
                pathBuilder2.h(11.8f, 19.87f)
                pathBuilder2.c()
                f_2.a(
                    builder,
                    pathBuilder2.a,
                    0,
                    fillColor2,
                    1.0f,
                    2,
                    1.0f,
                )
                // The cache and the local variable both receive the finished vector, so this run
                // and later ones use the same instance.
                val vector2 = builder.b()
                e_2.b = vector2
                vector = vector2
            }
            w2_2.a(
                vector,
                null,
                null,
                w_2.c,
                composer,
                3120,
                4,
            )
            if (o_2.d()) {
                o_2.e()
            }
        } else {
            (composer as ComposerImpl).X()
        }
    }
)

/**
 * Shows the preview and overlays for the given VideoStreaming and turns each message from its
 * messagesFlow into a short toast.
 */
@Composable
fun NewCameraView(
    modifier: Modifier,
    videoStreaming: VideoStreaming,
) {
    // Box stacks its children in declaration order, so the preview fills the bottom layer and the
    // badge and controls sit on top of it. The controls also fill the whole box so their row can
    // be aligned to its bottom edge.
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
    // Keyed on videoStreaming: the collection is cancelled when this composable leaves composition
    // and restarted if a different VideoStreaming instance is passed.
    LaunchedEffect(videoStreaming) {
        videoStreaming.messagesFlow
            .map {
                // A message whose text is null is not dropped; it becomes an empty string and
                // still shows a toast.
                it.text ?: ""
            }
            .collect {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
    }

}

/**
 * Bottom row of three round buttons: microphone toggle, start or stop, and camera flip. Nothing is
 * composed while picture-in-picture is on.
 */
@Composable
private fun StreamControllers(
    modifier: Modifier,
    videoStreaming: VideoStreaming,
) {
    val state by videoStreaming.state.collectAsState()

    // The mic state is read from controlsInteractor.combinedState, while the toggle below writes
    // to audioController.settings, so the button shows whatever the combined state reports.
    val controllersState by videoStreaming.controlsInteractor.combinedState.collectAsState()
    val isInPip by VideoStreamingPictureInPictureHelper.observeOnPipMode().collectAsState()
    if (!isInPip) {
        Box(modifier) {
            Row(
                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The new value is the inverse of the mic state seen at click time. update applies
                // it as a copy of the current settings, so the other settings fields are kept. For
                // example, micEnabled true in combinedState writes micEnabled false.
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
                                // When the mic is off the button is faint and shows the Mic icon;
                                // when it is on the button is gray and shows MicOff.
                                !controllersState.micEnabled -> Color.DarkGray.copy(alpha = 0.1f)
                                else -> Color.Gray
                            },
                            shape = CircleShape
                        ),
                ) {
                    Icon(
                        imageVector = when {
                            !controllersState.micEnabled -> Icons.Rounded.Mic
                            else -> Icons.Rounded.MicOff
                        },
                        contentDescription = null,
                        tint = Color.DarkGray,
                    )
                }
                // Padding on an empty Spacer applies to both sides, so each gap between buttons is
                // 48 dp wide.
                Spacer(Modifier.padding(24.dp))
                // One button both starts and stops: state.isStreaming() read at click time picks
                // stopStreaming when true and startStreaming otherwise.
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
                    // Only the streaming state has an icon; otherwise the button is a plain 70 dp
                    // gray circle with no content.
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

/**
 * Rounded badge that names the current streaming state; it is left out entirely in
 * picture-in-picture mode.
 */
@Composable
private fun StatusWidget(
    modifier: Modifier,
    videoStreaming: VideoStreaming,
) {
    val streamingState by videoStreaming.state.collectAsState()
    // Each overlay collects the picture-in-picture flow on its own, and both read the same helper,
    // so they hide and show together.
    val isInPip by VideoStreamingPictureInPictureHelper.observeOnPipMode()
        .collectAsState()
    if (!isInPip) {
        // Streaming, Connecting, Prepared, Preparing and Reconnecting all get gray; any other
        // state takes the else branch and gets green. The text below matches the same five cases,
        // so a green badge always carries empty text and shrinks to its 4 dp padding.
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
                    // Streaming maps to "Live"; the other four named states show their name
                    // followed by two dots.
                    Streaming -> "Live"
                    Connecting -> "Connecting.."
                    Prepared -> "Prepared.."
                    Preparing -> "Preparing.."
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

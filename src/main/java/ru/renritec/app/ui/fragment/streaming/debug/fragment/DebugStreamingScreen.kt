/*
 * A debug Compose screen for video streaming that first checks permissions, then shows a view
 * based on the streaming service state and the camera streamer state. VideoStreamingScreen is the
 * entry point. If permissions are missing, it shows a request prompt wired to the permission
 * delegate. Once they are granted, it renders CameraAvailableScreen only after the service holder
 * reports Started, because that state carries the streamer. CameraAvailableScreen then maps the
 * streamer's own state to either a status message or the live camera view.
 */
package ru.renritec.app.ui.fragment.streaming.debug.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import colors.TextColors
import flowstate.collectFlowAsState
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.common.debugpanel.core.devKit.DebugPanelComponents
import ru.renritec.main.feature.videostreaming.runtime.CameraStreamer
import ru.renritec.main.feature.videostreaming.runtime.Idle
import ru.renritec.main.feature.videostreaming.runtime.NeedPrepare
import ru.renritec.main.feature.videostreaming.runtime.NotAvailable
import ru.renritec.main.feature.videostreaming.runtime.Preparing
import ru.renritec.main.feature.videostreaming.runtime.Streaming
import ru.renritec.main.feature.videostreaming.runtime.service.StreamingServiceStateHolder

@Composable
private fun CameraAvailableScreen(
    streamer: CameraStreamer
) {
    // Each new streamer state triggers a recomposition, so the message shown here follows the
    // streamer's lifecycle.
    val state by streamer.state.asStateFlow().collectAsState()
    when (state) {
        NotAvailable -> FullScreenMessage("Streaming Not Available")
        NeedPrepare -> FullScreenMessage("Need Prepare VideoStreaming")
        Preparing -> FullScreenMessage("Preparing..")
        // Idle and Streaming share one branch, so the camera view stays on screen across start and
        // stop without being recreated.
        Idle,
        is Streaming -> NewCameraView(modifier = Modifier.fillMaxSize(), streamer = streamer)
    }
}

@Composable
private fun FullScreenMessage(message: String) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text is centred both as a block and per line, so long messages that wrap still look
        // centred.
        Text(message, color = TextColors.primary, textAlign = TextAlign.Center)
    }
}
@Composable
private fun PermissionsErrorScreen(onRequestPermissions: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shown only while the delegate reports that some permission is still missing.
        Text("Для работы с камерой нужно получить разрешение на запись аудио/видео", textAlign = TextAlign.Center)
        DebugPanelComponents.Button(
            text = "Запросить пермишны",
            onClick = onRequestPermissions
        )
    }
}

@Composable
fun VideoStreamingScreen(
    permissionDelegate: DebugStreamingPermissionDelegate,
    stateHolder: StreamingServiceStateHolder,
) {
    // Service state and permission state are read as separate Compose states, so a change in
    // either one recomposes this screen.
    val streamingState by StreamingServiceStateHolder.streamingState.asStateFlow().collectFlowAsState()
    val permissionsAvailable by permissionDelegate.allPermissionGranted.collectFlowAsState()


    // Permissions take priority: the streaming state is ignored until every permission is granted.
    if (!permissionsAvailable) {
        PermissionsErrorScreen(permissionDelegate::requestPermissions)
    } else {
        // The state is copied into a local value so the `is` checks can smart-cast it, which a
        // delegated property does not allow. Any state other than Started or Connecting renders
        // nothing.
        val currentState = streamingState
        if (currentState is StreamingServiceStateHolder.State.Started) {
            CameraAvailableScreen(streamer = currentState.streamer)
        } else if (currentState is StreamingServiceStateHolder.State.Connecting) {
            FullScreenMessage("Await service connection..")
        }
    }
}

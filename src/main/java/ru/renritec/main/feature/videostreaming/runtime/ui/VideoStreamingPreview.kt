// The camera preview of a stream; written from its caller (CameraView).
package ru.renritec.main.feature.videostreaming.runtime.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.main.feature.videostreaming.runtime.VideoStreaming

/**
 * The area the [delegate]'s camera frames are drawn in. The frames come from the streaming service's
 * encoder surface; no built class draws them, so the area stays empty.
 */
@Composable
fun VideoStreamingPreview(modifier: Modifier = Modifier, delegate: VideoStreaming) {
    Box(modifier = modifier)
}

/*
 * Wraps the header in a surface 240 dp wide with a close handler that does nothing, so any
 * recognizing state can be previewed at a fixed width.
 */
package ru.renritec.speechrecognition.main.ui

import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.speechrecognition.main.internal.SpeechRecognitionState

@Composable
internal fun HeaderPreviewContent(viewState: SpeechRecognitionState.Recognizing) {
    Surface(modifier = Modifier.width(240.dp)) {
        SpeechRecognitionHeader(viewState = viewState, onCloseButtonClick = {})
    }
}

/*
 * Previews the header inside the day-night theme by giving the shared preview content a
 * recognizing state built from an empty string and false.
 */
package ru.renritec.speechrecognition.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.renritec.speechrecognition.main.internal.SpeechRecognitionState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Preview
@Composable
private fun HeaderPreview() {
    val viewState = SpeechRecognitionState.Recognizing("", false)
    RenritecThemeDayNight {
        HeaderPreviewContent(viewState)
    }
}

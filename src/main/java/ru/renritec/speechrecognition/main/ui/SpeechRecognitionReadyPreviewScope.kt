/*
 * Shows a design-time preview of SpeechRecognitionStub, filled with a fixed stub state and wrapped
 * in the app's day/night theme and a Surface for background.
 */
package ru.renritec.speechrecognition.main.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import ru.renritec.speechrecognition.main.internal.SpeechRecognitionState
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

@Composable
private fun SpeechRecognitionReadyPreview() {
    val viewState = SpeechRecognitionState.Stub(2131952827, 2131952826, 2131231765, 2131952825) {}
    RenritecThemeDayNight {
        Surface {
            SpeechRecognitionStub(viewState)
        }
    }
}

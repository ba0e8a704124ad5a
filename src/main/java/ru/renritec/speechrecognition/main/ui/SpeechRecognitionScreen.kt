/*
 * Hosts the whole speech recognition panel and switches its body to match the view model's current
 * state. Above every body sits a header wired to a close event. Below it the panel shows the stub
 * for Stub, the mic prompt for Ready and the waveform widget for Recognizing, and any other state
 * leaves the body empty. User actions go back to the view model as SpeechRecognitionEvent values,
 * so the screen holds no state of its own.
 */
package ru.renritec.speechrecognition.main.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.renritec.speechrecognition.main.internal.SpeechRecognitionEvent
import ru.renritec.speechrecognition.main.internal.SpeechRecognitionState
import ru.renritec.speechrecognition.main.internal.SpeechRecognizerViewModel
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.theme.neutralClosedDark10
import ru.renritec.uikit.theme.neutralClosedDark100
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.edgeToEdgePadding
import ru.renritec.uikit.utils.isTablet
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun SpeechRecognitionScreen(
    viewModel: SpeechRecognizerViewModel,
    modifier: Modifier = Modifier,
) {
    // Each new state causes a recomposition, and the when below then picks the matching body.
    val engineState by viewModel.viewState.collectAsStateWithLifecycle()
    val isTabletLayout = isTablet()

    // Dark themes get the darker neutral background and light themes the lighter one.
    val defaultBackgroundColor = if (!extendedColors().isLight) {
        neutralClosedDark100
    } else {
        neutralClosedDark10
    }

    // On tablets the screen is a fixed-width rounded card, otherwise it fills the width
    val containerModifier = if (isTabletLayout) {
        modifier.width(360.dp).background(
            color = defaultBackgroundColor,
            shape = RoundedCornerShape(24.dp),
        )
    } else {
        modifier.fillMaxWidth().background(defaultBackgroundColor)
    }

    // animateContentSize sits outside both paddings. When the body changes between states, the
    // whole size change, padding included, animates, and the background or tablet card from
    // containerModifier follows it.
    Column(
        modifier = containerModifier
            .animateContentSize()
            .edgeToEdgePadding()
            .padding(24.dp),
    ) {
        SpeechRecognitionHeader(
            viewState = engineState,
            onCloseButtonClick = { viewModel.onEvent(SpeechRecognitionEvent.CloseClick) },
        )
        VerticalSpacer(height = 36)
        // Binding the state to a local val lets each branch smart-cast to its own state type. The
        // Recognizing branch also pulls waveformState from the view model.
        when (val engine = engineState) {
            is SpeechRecognitionState.Stub -> {
                SpeechRecognitionStub(viewState = engine)
            }

            is SpeechRecognitionState.Ready -> {
                SpeechRecognitionReady(
                    onMicButtonClicked = { viewModel.onEvent(SpeechRecognitionEvent.MicButtonClick) },
                )
            }

            is SpeechRecognitionState.Recognizing -> {
                SpeechWaveWidget(viewModel.waveformState(), engine)
            }

            else -> {
            }
        }
        // Phone layouts get an extra 12 of bottom space that the tablet card does not.
        if (!isTabletLayout) {
            VerticalSpacer(height = 12)
        }
    }
}

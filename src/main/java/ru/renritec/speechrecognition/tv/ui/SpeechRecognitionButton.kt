/*
 * Draws the speech recognition control for a TV screen and swaps its look to match the view
 * model's recognition state. SpeechRecognitionButton collects the view state and renders a
 * clickable mic icon while ready, or a round wave widget fed by the view model's RMS flow while
 * speech is expected or being heard. While waiting for speech, that widget also pulses. One
 * FocusRequester is shared by both bodies, so focus can be moved onto whichever body the current
 * state shows.
 */
package ru.renritec.speechrecognition.tv.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import ru.renritec.speechrecognition.tv.R
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenViewState
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.NoRippleInteractionSource
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/**
 * onClick reaches only the mic body. In the wave states no click handler is attached, and stopping
 * depends on the key handling in SpeechWaveBody.
 */
@Composable
fun SpeechRecognitionButton(
    modifier: Modifier = Modifier,
    viewModel: SpeechRecognizerViewModel,
    focusRequester: FocusRequester = FocusRequester(),
    isFocusedComponentState: SpeechRecognitionComponentState = SpeechRecognitionComponentState(),
    isActive: Boolean = false,
    size: Dp = 41.dp,
    onClick: () -> Unit,
) {
    // Each new state recomposes this function, which replaces one body with the other and
    // retriggers the focus effect below.
    val screenState by viewModel.viewState.collectAsStateWithLifecycle()

    val recognitionViewState = screenState
    when(recognitionViewState) {
        is SpeechRecognizerScreenViewState.ReadyToRecognition -> {
            MicButtonBody(
                modifier = modifier,
                focusRequester = focusRequester,
                size = size,
                onClick = onClick
            )
        }
        is SpeechRecognizerScreenViewState.Recognizing,
        is SpeechRecognizerScreenViewState.BeginningOfSpeech -> {
            // Recognizing and BeginningOfSpeech share one branch and look identical. Only
            // SpeechWaiting adds the pulse.
            SpeechWaveBody(
                modifier = modifier,
                focusRequester = focusRequester,
                rmsProvider = viewModel.rmsProvider,
                size = size,
                isActive = isActive
            )
        }
        is SpeechRecognizerScreenViewState.SpeechWaiting -> {
            // Scales between 1.0 and 1.2 over 1000 ms, then reverses, so one full grow-and-shrink
            // cycle takes 2 seconds. The transition only lives while this branch is composed.
            val scaleAnimation = rememberInfiniteTransition().animateFloat(
                initialValue = 1f,
                targetValue = 1.2f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000),
                    repeatMode = RepeatMode.Reverse
                )
            )

            SpeechWaveBody(
                modifier = modifier.scale(scaleAnimation.value),
                focusRequester = focusRequester,
                rmsProvider = viewModel.rmsProvider,
                size = size,
                isActive = isActive
            )
        }
    }

    // Keyed on screenState, so it reruns after every state change, once the new body has been
    // composed. Swapping bodies removes the node that held focus. Requesting focus again through
    // the shared requester puts it on the new body, but only when the component is marked as
    // focused.
    LaunchedEffect(screenState) {
        // Reads the flag when the effect runs, not at composition time, so its latest value
        // decides.
        if (isFocusedComponentState.isFocused.value) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
fun SpeechWaveBody(
    modifier: Modifier = Modifier,
    rmsProvider: Flow<Float>,
    focusRequester: FocusRequester,
    size: Dp,
    isActive: Boolean = false
) {
    // focusRequester and focusable come before onKeyEvent, so this focusable node receives key
    // events while the wave is shown.
    val speechWaveModifier = modifier
        .size(size)
        .background(
            color = RenritecColor.white,
            shape = CircleShape
        )
        .focusRequester(focusRequester)
        .focusable()
        /**
         * Отфильтровывает из событий, способных запустить стоп распознавания.
         *
         * KeyDown значит, что при нажатии на клавишу распознавание не прервется. Иначе распознавание прервется сразу, когда
         * нажатие на кнопку выполнилось.
         *
         * И также КНопка Back - единственное что можно нажать во время распознавания,
         * у нее должен быть стандартное поведение
         */
        .onKeyEvent(
            remember {
                { keyEvent: KeyEvent ->
                    keyEvent.type == KeyEventType.KeyDown && keyEvent.key != Key.Back
                }
            }
        )
    // The assembled modifier carries the size, white circle, focus and key handling. The widget
    // itself only receives the RMS flow.
    SpeechWaveWidget(
        modifier = speechWaveModifier,
        rmsProvider = rmsProvider,
    )
}

@Composable
fun MicButtonBody(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    size: Dp,
    onClick: () -> Unit
) {
    // Starts with the unfocused drawable and changes only through onFocusChanged, so the icon
    // reflects the last focus event.
    var buttonResId by remember { mutableStateOf(R.drawable.speech_recognition_button_unfocused) }
    // NoRippleInteractionSource is passed so the button draws no ripple on press. Focus feedback
    // comes from swapping the drawable instead.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(size)
            .focusRequester(focusRequester)
            .onFocusChanged {
                buttonResId = if (it.isFocused) {
                    R.drawable.speech_recognition_button_focused
                } else {
                    R.drawable.speech_recognition_button_unfocused
                }
            },
        interactionSource = NoRippleInteractionSource(),
    ) {
        // Tint is Color.Unspecified, so the drawable keeps its own colours rather than taking the
        // content colour.
        Icon(
            painter = painterResource(id = buttonResId),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}

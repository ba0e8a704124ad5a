/*
 * Drives the speech recognition screen. The init block collects the service's recognizer events in
 * viewModelScope and maps them onto one state flow, exposed as viewState, while onEvent handles
 * user actions and permission changes. A non-blank final result destroys the service, navigates
 * back and dispatches a successful result tagged with args.requestKey, and closing does the same
 * with a failed, empty result. Errors pick a Stub or Ready state by error kind and may show debug
 * toasts. Both places that start recognition reset to an empty Recognizing state first.
 */
package ru.renritec.speechrecognition.main.internal

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError
import ru.renritec.speechrecognition.main.R
import ru.renritec.uikit.R as UiR
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionEvent
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import router.Router as SpeechRecognitionRouter
import events.SpeechRecognitionEventHandler
import kotlinx.coroutines.flow.Flow
import ru.renritec.speechrecognition.main.internal.SpeechRecognitionEvent as ScreenEvent
import ru.renritec.common.navigation.results.SpeechRecognitionScreenResult

class SpeechRecognizerViewModel(
    private val args: SpeechRecognitionScreenArgs,
    private val router: SpeechRecognitionRouter,
    private val eventHandler: SpeechRecognitionEventHandler,
    private val context: Context,
    private val screenResultDispatcher: ScreenResultDispatcher,
    speechRecognitionService: SpeechRecognitionService,
) : ViewModel() {

    /**
     * Starts as an empty Recognizing state, so the screen shows listening before any event
     * arrives; createState can read args here because constructor properties are initialized
     * first.
     */
    private val state = MutableStateFlow<SpeechRecognitionState>(
        createState(text = "")
    )
    val viewState = state.asStateFlow()
    /**
     * Null until the first `RecordPermissionChanged`, so the first toggle always acts, whether it enables or
     * disables.
     */
    private var lastEnabled: Boolean? = null
    private val speechRecognitionService: SpeechRecognitionService = speechRecognitionService

    init {
        // Collected in viewModelScope, so handling stops when the view model is cleared, and
        // events are handled one at a time in arrival order.
        speechRecognitionService.recognizerEventFlow.onEach { event ->
            when (event) {
                is SpeechRecognitionEvent.RecognitionPartialResult -> {
                    // Blank partial results leave the current text as it is instead of wiping it.
                    event.result.takeIf { it.isNotBlank() }?.let {
                        state.value = createState(it)
                    }
                    // Stops listening once the partial text grows too long.
                    if (event.result.length > 270) {
                        // The length check uses the raw result: a 271-character partial both
                        // updates the text and asks the service to stop, while a 270-character one
                        // only updates the text.
                        speechRecognitionService.stopRecognition()
                    }
                }

                is SpeechRecognitionEvent.RecognitionResult -> {
                    // A blank final result dispatches nothing and keeps the screen open in the
                    // default Ready state.
                    if (event.result.isNotBlank()) {
                        val newState = createState(text = event.result)
                        state.value = newState
                        // The service is destroyed before navigating back, and the result is
                        // dispatched after router.back(), in the same order CloseClick uses.
                        speechRecognitionService.destroy()
                        router.back()
                        // Setting identifier to args.requestKey lets the caller match this result
                        // to its request.
                        val result = SpeechRecognitionScreenResult(
                            recognitionResult = event.result,
                            success = true,
                        ).apply { identifier = args.requestKey }
                        screenResultDispatcher.dispatchResult(result)
                    } else {
                        state.value = SpeechRecognitionState.Ready()
                    }
                }

                is SpeechRecognitionEvent.Error -> {
                    // Toasts show only when showErrorNotification is true, and a null
                    // debugConfiguration counts as off; unlike createState, this does not check
                    // useDebugConfiguration.
                    if (args.debugConfiguration?.showErrorNotification == true) {
                        Toast.makeText(
                            context,
                            "${speechRecognitionService.serviceName}: ${event.error.name}",
                            Toast.LENGTH_SHORT
                        ).show()
                        if (event.message != null) {
                            // The message toast is shown 1.5 seconds after the error-name toast
                            // and only when the event has a message.
                            viewModelScope.launch {
                                delay(1500)
                                Toast.makeText(
                                    context,
                                    event.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                    // CLIENT_ERROR and RECOGNIZER_IS_NOT_AVAILABLE share a layout with no button.
                    // Errors not listed fall back to the default `Ready` state (its mic button retries).
                    val newState = when (event.error) {
                        SpeechRecognitionError.CLIENT_ERROR,
                        SpeechRecognitionError.RECOGNIZER_IS_NOT_AVAILABLE -> {
                            SpeechRecognitionState.Stub(
                                title = R.string.speech_recognition_title_something_went_wrong_text,
                                text = R.string.speech_recognition_subtitle_something_went_wrong_text,
                                iconRes = 2131231666,
                            )
                        }

                        // Audio errors keep the Ready layout but swap in audio-specific title and
                        // subtitle.
                        SpeechRecognitionError.AUDIO_ERROR -> {
                            SpeechRecognitionState.Ready(
                                title = R.string.speech_recognition_audio_error_title_text,
                                subtitle = R.string.speech_recognition_audio_error_subtitle_text,
                            )
                        }

                        // The same Stub that onEvent shows when the record permission is revoked,
                        // with a button that opens app settings.
                        SpeechRecognitionError.INSUFFICIENT_PERMISSIONS_ERROR -> {
                            SpeechRecognitionState.Stub(
                                title = R.string.speech_recognition_title_audio_record_permission_text,
                                text = R.string.speech_recognition_subtitle_audio_record_permission_text,
                                iconRes = UiR.drawable.exclamationmark_25_20,
                                buttonText = R.string.speech_recognition_button_go_to_settings_text,
                                onClickButton = { router.toAppSettings() }
                            )
                        }

                        else -> {
                            SpeechRecognitionState.Ready()
                        }
                    }
                    // The state is set before the handler is told, and for every error kind,
                    // including those that fall back to Ready.
                    state.value = newState
                    eventHandler.onRecognitionError(event.error)
                }

                // These events leave the state and the service untouched.
                SpeechRecognitionEvent.EndOfSpeech,
                SpeechRecognitionEvent.ReadyForSpeech,
                SpeechRecognitionEvent.BeginningOfSpeech -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * showRms is true only when useDebugConfiguration is set and debugConfiguration.showRms is
     * true; a missing configuration or a false flag gives false.
     */
    private fun createState(
        @Suppress("SameParameterValue") text: String,
    ): SpeechRecognitionState.Recognizing {
        // For example, useDebugConfiguration false with showRms true makes takeIf return null, so
        // the elvis yields false.
        val showRms =
            args.debugConfiguration?.showRms.takeIf { args.useDebugConfiguration } ?: false
        return SpeechRecognitionState.Recognizing(
            text = text,
            showRms = showRms
        )
    }

    /** The microphone's loudness while recognizing, for the wave. */
    fun waveformState(): Flow<Float> = speechRecognitionService.rmsFlow

    /**
     * Destroys the service on clearing as well, whichever path left the screen.
     */
    override fun onCleared() {
        super.onCleared()
        speechRecognitionService.destroy()
    }

    fun onEvent(action: ScreenEvent) {
        when (action) {
            ScreenEvent.CloseClick -> {
                // Only a Recognizing state carries text, so from Stub or Ready the handler gets an
                // empty string.
                val recorderState = state.value as? SpeechRecognitionState.Recognizing
                eventHandler.onCloseButtonClicked(recorderState?.text ?: "")
                speechRecognitionService.destroy()
                router.back()
                // Closing always sends a failed result with no data, so the caller still gets an
                // answer for `args.requestKey`.
                val result = SpeechRecognitionScreenResult(
                    recognitionResult = null,
                    success = false,
                ).apply { identifier = args.requestKey }
                screenResultDispatcher.dispatchResult(result)
            }

            ScreenEvent.SettingsClick -> {
                eventHandler.onSettingsButtonClicked()
                // State is left unchanged here.
                router.toAppSettings()
            }

            ScreenEvent.MicButtonClick -> {
                eventHandler.onMicButtonClicked(args.authorIds)
                // Resetting to an empty Recognizing state before starting clears text from the
                // previous attempt and replaces any Stub or error layout.
                state.value = createState("")
                speechRecognitionService.startRecognition()
            }

            is ScreenEvent.RecordPermissionChanged -> {
                // Repeats of the same value are ignored: the sequence true, true, false starts
                // recognition once and then shows the permission stub.
                if (lastEnabled != action.isGranted) {
                    if (action.isGranted) {
                        // Recognition starts after a 500 ms delay, but lastEnabled is updated at
                        // once, not after the delay.
                        viewModelScope.launch {
                            delay(500)
                            state.value = createState("")
                            speechRecognitionService.startRecognition()
                        }
                    } else {
                        state.value = SpeechRecognitionState.Stub(
                            title = R.string.speech_recognition_title_audio_record_permission_text,
                            text = R.string.speech_recognition_subtitle_audio_record_permission_text,
                            iconRes = UiR.drawable.exclamationmark_25_20,
                            buttonText = R.string.speech_recognition_button_go_to_settings_text,
                            onClickButton = { router.toAppSettings() }
                        )
                    }
                    // Recorded only when the value changed, so the next report is compared against
                    // the last different one.
                    lastEnabled = action.isGranted
                }
            }
        }
    }
}

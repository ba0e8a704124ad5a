/*
 * Drives a TV speech-recognition screen by turning user actions and permission results into calls
 * on the recognition service, and by mapping the service's event stream into one view state flow
 * plus one-off screen events. Starting recognition first sets a Recognizing state and then asks
 * the service to start. Service events are collected in viewModelScope from construction onward.
 * The flag isSpeechRecognitionServiceWorking is shared between the actions and that collector:
 * after StopRecognitionService clears it, later errors show no alert and final results skip
 * onRecognitionResult, though the view state still updates. The service is destroyed when the
 * ViewModel is cleared.
 */
package ru.renritec.speechrecognition.tv.internal

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.icerock.moko.resources.ImageResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionEvent
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.speechrecognition.tv.R
import ru.renritec.speechrecognition.tv.SpeechRecognitionDestinationRouter
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenViewState.BeginningOfSpeech
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenViewState.ReadyToRecognition
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerScreenViewState.SpeechWaiting
import ru.renritec.speechrecognition.tv.utils.isMicrophonesExists

class SpeechRecognizerViewModel(
    /**
     * Context для проверки доступности микрофона.
     */
    private val context: Context,

    private val router: SpeechRecognitionDestinationRouter,

    private val speechRecognitionService: SpeechRecognitionService,

    private val onRecognitionResult: (String) -> Unit,
) : ViewModel() {

    companion object {}

    /**
     * Carries the cause of a failed navigation to app settings, so ExceptionLogger records it
     * under its own type.
     */
    class NoAppSettingsException(override val cause: Throwable?) : Exception()

    /**
     * Доступна ли система распознавания речи.
     * Если микрофон не подключен, то нет.
     */
    val isSpeechRecognitionAvailable: Boolean
        get() = SpeechRecognitionService.isAvailable(speechRecognitionService.serviceType) &&
            context.isMicrophonesExists()

    /**
     * Both dependencies come lazily from the global Koin container, resolved on first use rather
     * than at construction.
     */
    private val popupNotificationManager: PopupNotificationManager by
        KoinJavaComponent.inject(PopupNotificationManager::class.java)
    private val resourcesProvider: ResourcesProvider by
        KoinJavaComponent.inject(ResourcesProvider::class.java)

    /**
     * Null means no status has been reported yet, so the first RecordPermissionStatusChange always
     * counts as a change: granted starts recognition, denied resets to ReadyToRecognition.
     */
    private var isPermissionGranted: Boolean? = null
    /**
     * Becomes true only when router.toAppSettings returned without throwing, and is cleared by the
     * next RecordPermissionStatusChange.
     */
    var isSystemSettingsOpened = false
        private set

    /**
     * Если распознавание речи еще работает, то нужно обработать результат.
     * Если распознавание уже завершилось, то не нужно обрабатывать результат.
     */
    private var isSpeechRecognitionServiceWorking = true

    /**
     * Показываются ли результаты распознавания в другом фрагменте.
     */
    private var isResultsInAnotherFragment = true

    /**
     * Starts as ReadyToRecognition with no recognized text.
     */
    private val viewStateFlow = MutableStateFlow<SpeechRecognizerScreenViewState>(ReadyToRecognition())

    private val eventSender = SingleEventSender<SpeechRecognizerScreenEvent>(viewModelScope)

    val viewState: StateFlow<SpeechRecognizerScreenViewState> = viewStateFlow.asStateFlow()

    val eventFlow: Flow<SpeechRecognizerScreenEvent> = eventSender.observe()

    /**
     * Passed through unchanged from the service.
     */
    val rmsProvider = speechRecognitionService.rmsFlow

    init {
        // Collection starts here so events from the very first recognition are already observed.
        observeOnRecognizerEvent()
    }

    fun setResultsInAnotherFragment(isResultsInAnotherFragment: Boolean) {
        this.isResultsInAnotherFragment = isResultsInAnotherFragment
    }

    /**
     * The flag is set before starting so that the errors and final result of this run are handled
     * fully. Recognizing is published before the service call, so a ReadyForSpeech or
     * BeginningOfSpeech emitted afterwards replaces it.
     */
    private fun startRecognition() {
        isSpeechRecognitionServiceWorking = true
        viewStateFlow.value = createRecognizingState()
        speechRecognitionService.startRecognition()
    }

    fun dispatchAction(action: SpeechRecognizerScreenAction) { when (action) {
        SpeechRecognizerScreenAction.SettingsButtonClick -> {
            try {
                // If this throws, isSystemSettingsOpened stays false and only the wrapped cause is
                // logged.
                router.toAppSettings()
                isSystemSettingsOpened = true
            } catch (e: Exception) {
                ExceptionLogger.recordException(NoAppSettingsException(e.cause))
            }
        }

        SpeechRecognizerScreenAction.RecognizeButtonClick -> {
            startRecognition()
        }

        SpeechRecognizerScreenAction.StopRecognitionService -> {
            // The flag is cleared before stopping, so an Error or RecognitionResult produced by
            // the stop shows no alert and is not passed to onRecognitionResult.
            isSpeechRecognitionServiceWorking = false
            speechRecognitionService.stopRecognition()
        }

        is SpeechRecognizerScreenAction.RecordPermissionStatusChange -> {
            isSystemSettingsOpened = false
            // Only a change of status acts. For example, null to true starts recognition after a
            // 500 ms delay, a repeated true does nothing, and true to false resets the screen.
            if (isPermissionGranted != action.isGranted) {
                // если разрешение только что выдали, то запускаем запись
                if (action.isGranted) {
                    viewModelScope.launch {
                        delay(500)
                        startRecognition()
                    }
                } else {
                    // если запретили, то переводим на первый  экран
                    viewStateFlow.value = ReadyToRecognition()
                }
                // Stored after handling, so the next report is compared against this value.
                isPermissionGranted = action.isGranted
            }
        }
    } }

    /**
     * Granted reuses the RecognizeButtonClick path, SetupOnlyFromSettings asks the screen to show
     * a rationale, and Denied changes nothing.
     */
    fun onSpeechRecognitionPermissionRequestResult(result: RequestPermissionLauncherDelegate.PermissionRequestResult) {
        when (result) {
            RequestPermissionLauncherDelegate.PermissionRequestResult.Granted -> {
                dispatchAction(SpeechRecognizerScreenAction.RecognizeButtonClick)
            }
            RequestPermissionLauncherDelegate.PermissionRequestResult.SetupOnlyFromSettings -> {
                eventSender.send(SpeechRecognizerScreenEvent.ShowPermissionRationale)
            }
            RequestPermissionLauncherDelegate.PermissionRequestResult.Denied -> Unit
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the service together with the ViewModel. The collector launched in
        // viewModelScope is cancelled with that scope.
        speechRecognitionService.destroy()
    }

    /**
     * Called from init. Each call launches another collector on the same flow.
     */
    fun observeOnRecognizerEvent() {
        speechRecognitionService.recognizerEventFlow
            .onEach { event ->
                when (event) {
                    is SpeechRecognitionEvent.EndOfSpeech -> {
                    }
                    is SpeechRecognitionEvent.BeginningOfSpeech -> {
                        viewStateFlow.value = BeginningOfSpeech
                    }
                    is SpeechRecognitionEvent.ReadyForSpeech -> {
                        viewStateFlow.value = SpeechWaiting
                    }
                    is SpeechRecognitionEvent.Error -> {
                        // Alerts and OnErrorShown depend on the working flag, but the reset to
                        // ReadyToRecognition below happens for every error.
                        if (isSpeechRecognitionServiceWorking) {
                            when (event.error) {
                                // This error shows no alert, but OnErrorShown is still sent.
                                SpeechRecognitionError.RECOGNIZER_IS_NOT_AVAILABLE -> {
                                    // уведомление не показываем
                                }
                                SpeechRecognitionError.AUDIO_ERROR,
                                SpeechRecognitionError.CLIENT_ERROR,
                                -> popupNotificationManager.showAlertNotification(
                                    message = resourcesProvider.getString(R.string.audio_error_text),
                                    iconRes = ImageResource(R.drawable.ic_microphone_alert),
                                    gravity = Gravity.TOP or Gravity.END,
                                )
                                else -> popupNotificationManager.showAlertNotification(
                                    message = resourcesProvider.getString(R.string.no_match_error_text),
                                    iconRes = ImageResource(R.drawable.ic_microphone_alert),
                                    gravity = Gravity.TOP or Gravity.END,
                                )
                            }
                            // errorName is the enum constant's name, such as AUDIO_ERROR.
                            eventSender.send(
                                SpeechRecognizerScreenEvent.OnErrorShown(
                                    errorName = event.error.name,
                                ),
                            )
                        }
                        viewStateFlow.value = ReadyToRecognition()
                    }
                    is SpeechRecognitionEvent.RecognitionPartialResult -> {
                        // A blank partial result leaves the previous state, and its text,
                        // unchanged.
                        event.result
                            .takeIf { it.isNotBlank() }
                            ?.let {
                                viewStateFlow.value = createRecognizingState(
                                    result = it,
                                )
                            }

                        // A partial result of 271 characters stops the service, while 270 does
                        // not. Unlike StopRecognitionService, this keeps the working flag set, so
                        // a following RecognitionResult still reaches onRecognitionResult.
                        if (event.result.length > 270) {
                            speechRecognitionService.stopRecognition()
                        }
                    }
                    is SpeechRecognitionEvent.RecognitionResult -> {
                        // A non-blank final result stays visible in ReadyToRecognition and, while
                        // the service is marked working, goes to the callback. A blank result
                        // gives an empty ReadyToRecognition and no callback.
                        event.result
                            .takeIf { it.isNotBlank() }
                            ?.let {
                                viewStateFlow.value = ReadyToRecognition(it)
                                if (isSpeechRecognitionServiceWorking) {
                                    onRecognitionResult(it)
                                }
                            }
                            ?: run {
                                viewStateFlow.value = ReadyToRecognition()
                            }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The default empty text is what startRecognition publishes before any partial result arrives.
     */
    fun createRecognizingState(result: String = ""): SpeechRecognizerScreenViewState.Recognizing {
        return SpeechRecognizerScreenViewState.Recognizing(result)
    }
}

/*
 * Holds editable speech recognition debug settings in a MutableStateFlow and persists them as one
 * Gson JSON string in preferences DataStore. On creation it subscribes to screen results on a
 * main-thread scope, so an error chosen in the error bottom sheet updates the state. It also
 * starts loading the saved state. setState changes only the in-memory value, and nothing is
 * written until saveState is called.
 */
package ru.renritec.common.debugpanel.core.features.recognition

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.core.managers.ToastManager
import ru.renritec.mutliplatform.core.localstorage.preferences.readOrNull
import ru.renritec.mutliplatform.core.localstorage.preferences.save

/**
 * Контроллер фичи отладк спича
 */
@Suppress("LongParameterList")
internal class SpeechRecognitionController(
    val toastManager: ToastManager,
    val router: NewRootActivityRouter,
    preferencesDataStoreProvider: () -> DataStore<Preferences>,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val gson: Gson,
) {

    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * The DataStore is created from the provider on first access, which is the load started in
     * init.
     */
    private val dataStoreLazy = lazy(preferencesDataStoreProvider)

    /**
     * The flow starts with defaults, so anything read before loading finishes sees those defaults.
     */
    val stateFlow = MutableStateFlow(defaultState())

    init {
        screenResultDispatcher.subscribe(
            lifecycleScope = scope,
            screenResultCallback = ::handleScreenResult,
        )

        scope.launch {
            val json = dataStoreLazy.value.readOrNull(stateKey)
            // Parsing runs off the main thread. If nothing is stored, json is null, Gson returns
            // null, and the defaults are used.
            val newState = withContext(Dispatchers.Default) {
                gson.fromJson(json, DebugSpeechRecognitionFeatureState::class.java)
            }
            // The loaded value replaces whatever the flow holds at that moment.
            stateFlow.value = newState ?: defaultState()
        }
    }

    /**
     * Results arrive untyped; only the error selection result is handled, and every other result
     * is ignored.
     */
    private fun handleScreenResult(result: Any) {
        when (result) {
            is SpeechRecognitionErrorSelectBottomSheetFragment.Result -> {
                setState(state = getState().copy(emulatedRecognizerErrorName = result.selectedErrorName))
            }

            else -> Unit
        }
    }

    fun getState() = stateFlow.value

    fun saveState() {
        // getState runs inside the coroutine, so the state saved is the one current when the
        // coroutine executes, not when saveState was called.
        scope.launch(Dispatchers.Default) {
            dataStoreLazy.value.save(stateKey, gson.toJson(getState()))
        }
    }

    fun setState(
        state: DebugSpeechRecognitionFeatureState
    ) {
        stateFlow.value = state
    }

    /**
     * The timeout and limit fields are strings, so they hold raw text input.
     */
    data class DebugSpeechRecognitionFeatureState(
        val startingSilenceTimeoutMs: String = "",
        val silenceBetweenUtterancesTimeoutMs: String = "",
        val resultsLimit: String = "",
        val showRms: Boolean = false,
        val enabledPartialResults: Boolean = true,
        val showErrorNotification: Boolean = true,
        val emulateRecognizerErrorEnabled: Boolean = false,
        val emulatedRecognizerErrorName: String? = null,
        val forceRecognitionService: Boolean = false,
        val forcedRecognitionServiceType: SpeechRecognitionScreenArgs.SpeechRecognitionServiceType =
            SpeechRecognitionScreenArgs.SpeechRecognitionServiceType.GOOGLE
    )

    companion object {
        private val stateKey = stringPreferencesKey(
            name = "DEBUG_SPEECH_RECOGNITION_FEATURE_CONTROLLER",
        )

        /**
         * This gives 3000 ms starting silence, 2000 ms between utterances and a limit of 5. Other
         * fields keep their constructor defaults, for example partial results and error
         * notifications on, and the GOOGLE service type.
         */
        private fun defaultState() = DebugSpeechRecognitionFeatureState(
            startingSilenceTimeoutMs = "3000",
            silenceBetweenUtterancesTimeoutMs = "2000",
            resultsLimit = "5",
        )
    }
}

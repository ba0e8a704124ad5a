/*
 * Renders debug settings for a speech recognition service as a column of labelled inputs and
 * buttons, and opens a test recognition screen after a microphone permission request. The class
 * holds no state of its own: every shown value comes from the constructor's service name,
 * availability flag and DebugSpeechRecognitionFeatureState. Each control hands edits to its
 * matching callback, so the controls change only when the caller supplies a new state. Text fields
 * pass raw strings, spinners pass enum constant names and checkboxes pass booleans.
 */
package ru.renritec.common.debugpanel.core.features.recognition

import android.Manifest
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.common.debugpanel.core.devKit.PanelButton
import ru.renritec.common.debugpanel.core.devKit.PanelCheckBox
import ru.renritec.common.debugpanel.core.devKit.PanelSpinner
import ru.renritec.common.debugpanel.core.devKit.PanelTextField
import ru.renritec.common.debugpanel.core.features.recognition.SpeechRecognitionController.DebugSpeechRecognitionFeatureState
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs.SpeechRecognitionServiceType
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError
import ru.renritec.core.permissions.RequestPermissionLauncherDelegate.PermissionRequestResult
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Every constructor parameter is fixed for the instance, so the caller builds a new instance with
 * a fresh viewState to reflect an edit.
 */
internal class SpeechRecognitionScreenContent(
    private val serviceName: String,
    private val isServiceAvailable: Boolean,
    private val viewState: DebugSpeechRecognitionFeatureState,
    private val onSetStartingSilenceTimeoutMs: (String) -> Unit,
    private val onSetSilenceBetweenUtterancesTimeoutMs: (String) -> Unit,
    private val onSetResultsLimit: (String) -> Unit,
    private val onSetEmulatingRecognizerErrorEnable: (Boolean) -> Unit,
    private val onSetEmulatingRecognizerError: (String) -> Unit,
    private val onSetForceRecognitionServiceEnable: (Boolean) -> Unit,
    private val onSetForcedRecognitionServiceType: (SpeechRecognitionServiceType) -> Unit,
    private val onSetRmsShowing: (Boolean) -> Unit,
    private val onSetPartialResultsEnable: (Boolean) -> Unit,
    private val onSetErrorNotificationShowing: (Boolean) -> Unit,
    private val onResetClick: () -> Unit,
    private val onRequestPermission: (String, (PermissionRequestResult) -> Unit) -> Unit,
    private val onOpenRecognitionScreenClick: () -> Unit,
) {
    /**
     * Declared as a ColumnScope extension so it must be called inside a Column, which is what
     * makes Modifier.align with a horizontal alignment available to the buttons below.
     */
    @Composable
    fun ColumnScope.Content() {
        Text(text = "Service name: $serviceName")
        Text(text = "Service available: $isServiceAvailable")
        VerticalSpacer(height = 16.dp)
        // KeyboardType.Number only picks the on-screen keyboard and does not filter pasted or
        // typed text, so onSetStartingSilenceTimeoutMs receives whatever string is entered.
        PanelTextField(
            value = viewState.startingSilenceTimeoutMs,
            onValueChange = onSetStartingSilenceTimeoutMs,
            label = "Начальное ожидание до завершения Мс",
            keyboardType = KeyboardType.Number
        )
        PanelTextField(
            value = viewState.silenceBetweenUtterancesTimeoutMs,
            onValueChange = onSetSilenceBetweenUtterancesTimeoutMs,
            label = "Ожидание между высказываниями до завершения Мс",
            keyboardType = KeyboardType.Number
        )
        PanelTextField(
            value = viewState.resultsLimit,
            onValueChange = onSetResultsLimit,
            label = "Лимит количества результатов распознавания",
            keyboardType = KeyboardType.Number
        )
        // The checkbox state and the following spinner's enabled argument both come from
        // emulateRecognizerErrorEnabled, tying the error choice to this toggle.
        PanelCheckBox(
            label = "Эмулировать ошибку рекогнайзера",
            enabled = viewState.emulateRecognizerErrorEnabled,
            onCheckedChange = onSetEmulatingRecognizerErrorEnable,
        )
        // Items are the names of every SpeechRecognitionError constant in declaration order, and a
        // fixed name is displayed while emulatedRecognizerErrorName is null.
        PanelSpinner(
            items = SpeechRecognitionError.values().map { type -> type.name }.toImmutableList(),
            enabled = viewState.emulateRecognizerErrorEnabled,
            value = viewState.emulatedRecognizerErrorName ?: "AUDIO_ERROR",
            onValueChange = onSetEmulatingRecognizerError
        )
        PanelCheckBox(
            label = "Форсить сервис распознавания речи",
            enabled = viewState.forceRecognitionService,
            onCheckedChange = onSetForceRecognitionServiceEnable,
        )
        // The items are the names of the SpeechRecognitionServiceType constants, so valueOf below
        // always gets a name from this same enum. For example, choosing the second item maps back
        // to the second constant. A name outside the enum would make valueOf throw
        // IllegalArgumentException.
        PanelSpinner(
            items = SpeechRecognitionServiceType.values()
                .map { it.name }.toImmutableList(),
            enabled = viewState.forceRecognitionService,
            value = viewState.forcedRecognitionServiceType.name,
            onValueChange = {
                onSetForcedRecognitionServiceType(
                    SpeechRecognitionServiceType.valueOf(it)
                )
            }
        )
        PanelCheckBox(
            label = "Показывать значение Rms",
            enabled = viewState.showRms,
            onCheckedChange = onSetRmsShowing,
        )
        PanelCheckBox(
            label = "Выводить результаты распознавания частями",
            enabled = viewState.enabledPartialResults,
            onCheckedChange = onSetPartialResultsEnable,
        )
        PanelCheckBox(
            label = "Показывать ошибки распознования в уведомлении",
            enabled = viewState.showErrorNotification,
            onCheckedChange = onSetErrorNotificationShowing,
        )
        // One value is shared so the gap above each button is the same 10 dp.
        val buttonPadding = 10.dp
        VerticalSpacer(height = buttonPadding)
        PanelButton(
            text = "Сбросить",
            onClick = onResetClick,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        VerticalSpacer(height = buttonPadding)
        PanelButton(
            text = "Тестовое распознавание",
            onClick = {
                // The test screen opens unless microphone access was denied
                onRequestPermission(Manifest.permission.RECORD_AUDIO) { result ->
                    when (result) {
                        // The lambda runs only once the permission request reports its result, so
                        // navigation waits for the user's answer.
                        PermissionRequestResult.Granted -> onOpenRecognitionScreenClick()
                        // A denial leaves the user on this panel without feedback.
                        PermissionRequestResult.Denied -> Unit
                        // This result still opens the test screen, the same as Granted.
                        PermissionRequestResult.SetupOnlyFromSettings -> onOpenRecognitionScreenClick()
                    }
                }
            },
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
    }
}

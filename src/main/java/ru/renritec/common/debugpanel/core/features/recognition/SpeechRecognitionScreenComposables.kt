/*
 * Holds a composable lambda that renders SpeechRecognitionScreen with a new
 * DebugSpeechRecognitionFeatureState on each invocation.
 */
package ru.renritec.common.debugpanel.core.features.recognition

import androidx.compose.runtime.Composable

internal val speechRecognitionScreenContent: @Composable () -> Unit = {
    SpeechRecognitionScreen(SpeechRecognitionController.DebugSpeechRecognitionFeatureState())
}

package ru.renritec.speechrecognition.main.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared composable lambdas for the speech recognition "ready" state
object ComposableSingletons {
    val readyContent: @Composable () -> Unit = {
        SpeechRecognitionReady {}
    }

    /**
     * Wraps readyContent in a Surface so it draws on the theme's surface background.
     */
    val readySurface: @Composable () -> Unit = {
        Surface(modifier = Modifier, content = readyContent)
    }
}

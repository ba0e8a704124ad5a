/*
 * Holds the component's focus flag as observable Compose state, starting focused unless another is
 * supplied.
 */
package ru.renritec.speechrecognition.tv.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
data class SpeechRecognitionComponentState (
    val isFocused: MutableState<Boolean> = mutableStateOf(true),
)

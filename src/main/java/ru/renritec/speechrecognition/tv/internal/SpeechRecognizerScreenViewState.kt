/*
 * States of a recognition session: ready with the last query, waiting for speech, speech begun,
 * and recognizing with interim text.
 */
package ru.renritec.speechrecognition.tv.internal

sealed class SpeechRecognizerScreenViewState {

    data class ReadyToRecognition(val lastSearchQuery: String = "") : SpeechRecognizerScreenViewState()

    object SpeechWaiting : SpeechRecognizerScreenViewState()

    object BeginningOfSpeech : SpeechRecognizerScreenViewState()

    data class Recognizing(val result: String) : SpeechRecognizerScreenViewState()
}

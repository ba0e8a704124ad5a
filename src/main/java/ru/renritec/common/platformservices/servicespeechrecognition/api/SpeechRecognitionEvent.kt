/*
 * Defines the events a speech recognizer emits: lifecycle signals as singleton objects, errors
 * with an optional message, and final or partial recognized text.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.api

sealed class SpeechRecognitionEvent {
    object BeginningOfSpeech : SpeechRecognitionEvent()
    object EndOfSpeech : SpeechRecognitionEvent()
    object ReadyForSpeech : SpeechRecognitionEvent()
    data class Error(val error: SpeechRecognitionError, val message: String? = null) :
        SpeechRecognitionEvent()

    data class RecognitionResult(val result: String) : SpeechRecognitionEvent()
    data class RecognitionPartialResult(val result: String) : SpeechRecognitionEvent()
}

package ru.renritec.common.platformservices.servicespeechrecognition.api

/** Part W: why speech recognition failed, whichever platform's recognizer ran. */
enum class SpeechRecognitionError {
    AUDIO_ERROR,
    CLIENT_ERROR,
    INSUFFICIENT_PERMISSIONS_ERROR,
    NETWORK_ERROR,
    NO_MATCH,
    RECOGNIZER_IS_NOT_AVAILABLE,
    UNKNOWN_ERROR,
}

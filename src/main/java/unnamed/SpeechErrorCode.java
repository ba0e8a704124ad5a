/*
 * Lists fifteen speech-recognition failure kinds, from audio, network and server faults to
 * recognizer availability, plus an unknown catch-all.
 */
package unnamed;

public enum SpeechErrorCode {
    AUDIO_ERROR,
    CLIENT_ERROR,
    NETWORK_ERROR,
    NO_MATCH,
    SERVER_ERROR,
    INSUFFICIENT_PERMISSIONS_ERROR,
    LANGUAGE_NOT_SUPPORTED_ERROR,
    LANGUAGE_UNAVAILABLE_ERROR,
    NETWORK_TIMEOUT_ERROR,
    RECOGNIZER_BUSY_ERROR,
    SERVER_DISCONNECTED_ERROR,
    SPEECH_TIMEOUT_ERROR,
    TOO_MANY_REQUESTS_ERROR,
    RECOGNIZER_IS_NOT_AVAILABLE,
    UNKNOWN_ERROR
}

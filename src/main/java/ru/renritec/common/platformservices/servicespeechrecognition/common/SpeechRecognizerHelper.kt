/*
 * Keeps the two pieces of per-service state, a name and an error callback, that the owning service
 * sets in its constructor. It turns caught exceptions and platform error codes into
 * SpeechRecognitionError values. Several platform codes fold into one app error.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.common

import android.speech.SpeechRecognizer
import ru.renritec.common.platformservices.environment.api.PlatformServices
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionEvent
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

/**
 * Shared by the services a builder makes: creates the platform recognizer, maps its error codes and
 * reports failures of the service named [serviceName] to the crash log and, as an error event, to [onError].
 */
internal class SpeechRecognizerHelper(private val platformServices: PlatformServices) {

    /**
     * Stays empty until a service assigns it; it prefixes every reported message, for example
     * "GoogleSpeechRecognitionService: <exception message>".
     */
    var serviceName: String = ""

    /**
     * Until a service assigns this, reported exceptions are still logged but produce no event.
     */
    var onError: (SpeechRecognitionEvent.Error) -> Unit = {}

    /**
     * Built on the application context.
     */
    fun createSpeechRecognizer(): SpeechRecognizer =
        SpeechRecognizer.createSpeechRecognizer(platformServices.applicationContext)

    fun reportException(e: Exception) {
        ExceptionLogger.recordException(e)
        // Every exception becomes CLIENT_ERROR whatever its type, and a null exception message is
        // interpolated as the text "null".
        onError(SpeechRecognitionEvent.Error(SpeechRecognitionError.CLIENT_ERROR, "$serviceName: ${e.message}"))
    }

    /**
     * Codes not listed here map to UNKNOWN_ERROR.
     */
    fun toRecognitionError(errorCode: Int): SpeechRecognitionError = when (errorCode) {
        SpeechRecognizer.ERROR_AUDIO -> SpeechRecognitionError.AUDIO_ERROR
        SpeechRecognizer.ERROR_CLIENT -> SpeechRecognitionError.CLIENT_ERROR
        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> SpeechRecognitionError.INSUFFICIENT_PERMISSIONS_ERROR
        // Connection, timeout and server failures are all reported as one NETWORK_ERROR.
        SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT, SpeechRecognizer.ERROR_SERVER ->
            SpeechRecognitionError.NETWORK_ERROR
        // A speech timeout counts as hearing nothing usable, the same as no match.
        SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> SpeechRecognitionError.NO_MATCH
        SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> SpeechRecognitionError.RECOGNIZER_IS_NOT_AVAILABLE
        else -> SpeechRecognitionError.UNKNOWN_ERROR
    }
}

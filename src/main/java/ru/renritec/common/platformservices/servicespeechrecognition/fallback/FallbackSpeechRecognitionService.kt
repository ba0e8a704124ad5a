/*
 * Speech recognition service that the builder returns when no factory matches the chosen platform
 * service type. It emits no RMS values, reports a single RECOGNIZER_IS_NOT_AVAILABLE error event,
 * and ignores start, stop and destroy calls.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.fallback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionEvent
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService

class FallbackSpeechRecognitionService : SpeechRecognitionService {

    /**
     * emptyFlow completes at once without emitting, so RMS collectors finish immediately.
     */
    override val rmsFlow: Flow<Float>
        get() = emptyFlow()

    /**
     * Each access returns a new flow that emits the one error event and then completes, so every
     * collector sees the error whenever it starts.
     */
    override val recognizerEventFlow: Flow<SpeechRecognitionEvent>
        get() = flowOf(SpeechRecognitionEvent.Error(SpeechRecognitionError.RECOGNIZER_IS_NOT_AVAILABLE))

    override fun startRecognition() {
        // Does nothing
    }

    override fun stopRecognition() {
        // Does nothing
    }

    override fun destroy() {
        // Does nothing
    }

    override val serviceName: String
        get() = "FallbackSpeechRecognitionService"

    override val serviceType: PlatformServiceType
        get() = PlatformServiceType.UNKNOWN

    companion object
}

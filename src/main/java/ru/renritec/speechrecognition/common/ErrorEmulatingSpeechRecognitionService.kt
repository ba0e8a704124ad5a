/*
 * Implements the speech recognition service contract as a stand-alone failure emulator.
 * startRecognition launches a coroutine on the main dispatcher, and that coroutine pushes one
 * Error event into a SingleEventSender whose observe() backs recognizerEventFlow. The class is its
 * own CoroutineScope by delegating to a private main-dispatcher scope, and the sender is built
 * with this class as its scope. The loudness flow is empty, and stop and destroy cancel nothing.
 */
package ru.renritec.speechrecognition.common

import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionEvent
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender

/**
 * Speech recognition service that never recognizes anything: each start of recognition
 * reports [emulatedError] after a one second delay.
 */
class ErrorEmulatingSpeechRecognitionService(
    private val emulatedError: SpeechRecognitionError
) : SpeechRecognitionService, CoroutineScope {

    override val serviceName: String = "ErrorEmulatingSpeechRecognitionService"

    override val serviceType: PlatformServiceType = PlatformServiceType.UNKNOWN

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Declared before eventSender, so it is already initialized when eventSender is built with
     * this; the coroutineContext getter reads it on each access.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private val eventSender: SingleEventSender<SpeechRecognitionEvent> =
        SingleEventSender(this)

    override val recognizerEventFlow: Flow<SpeechRecognitionEvent>
        get() = eventSender.observe()

    override val rmsFlow: Flow<Float>
        get() = emptyFlow()

    override fun startRecognition() {
        // Each call launches its own coroutine, so two calls give two Error events, each about one
        // second after its call.
        launch {
            delay(1000L)
            eventSender.suspendSend(SpeechRecognitionEvent.Error(error = emulatedError, message = null))
        }
    }

    /**
     * Does nothing, so an Error already scheduled by startRecognition still arrives.
     */
    override fun stopRecognition() = Unit

    override fun destroy() = Unit
}

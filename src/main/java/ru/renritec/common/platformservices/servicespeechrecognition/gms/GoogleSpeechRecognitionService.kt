/*
 * Runs one platform recognizer per service instance, created on the first start and reused until
 * destroy. Listener callbacks become SpeechRecognitionEvent values in an unlimited channel that is
 * exposed as recognizerEventFlow, while loudness goes separately to rmsFlow. Exceptions from
 * start, stop and destroy arrive through the helper's callback on the same channel, so collectors
 * see failures in order with the other events. After destroy the next start builds a fresh
 * recognizer.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.gms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionEvent
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognitionConfiguration
import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognizerHelper

/** Recognition by the platform's android.speech.SpeechRecognizer (Google services). */
internal class GoogleSpeechRecognitionService(
    private val context: Context,
    private val recognizerHelper: SpeechRecognizerHelper,
    private val config: SpeechRecognitionConfiguration,
) : SpeechRecognitionService {

    override val serviceName: String = "GoogleSpeechRecognitionService"
    override val serviceType: PlatformServiceType = PlatformServiceType.GOOGLE

    /**
     * Unlimited capacity means trySend from callbacks never fails for lack of room. receiveAsFlow
     * delivers each event to only one collector.
     */
    private val events = Channel<SpeechRecognitionEvent>(Channel.UNLIMITED)
    /**
     * Has no replay and 16 slots of buffer. When nobody collects, tryEmit succeeds but the value
     * is lost. When a slow collector fills the buffer, further values are dropped.
     */
    private val rms = MutableSharedFlow<Float>(extraBufferCapacity = 16)
    private var recognizer: SpeechRecognizer? = null

    override val recognizerEventFlow: Flow<SpeechRecognitionEvent> = events.receiveAsFlow()
    override val rmsFlow: Flow<Float> = rms

    init {
        // onError holds a single callback, so this assignment replaces whatever the helper had
        // before.
        recognizerHelper.onError = { events.trySend(it) }
        recognizerHelper.serviceName = serviceName
    }

    override fun startRecognition() {
        try {
            // The listener is attached once, when the recognizer is created, and the recognizer is
            // cached so later starts reuse it.
            val recognizer = recognizer ?: recognizerHelper.createSpeechRecognizer().also {
                it.setRecognitionListener(Listener())
                recognizer = it
            }
            // A fresh intent is built on every start.
            recognizer.startListening(recognizerIntent())
        } catch (e: Exception) {
            recognizerHelper.reportException(e)
        }
    }

    override fun stopRecognition() {
        try {
            // Before the first start or after destroy there is no recognizer, so this does
            // nothing.
            recognizer?.stopListening()
        } catch (e: Exception) {
            recognizerHelper.reportException(e)
        }
    }

    override fun destroy() {
        try {
            recognizer?.destroy()
            // Cleared so the next start creates a new recognizer. If destroy throws, this line is
            // skipped and the old instance stays.
            recognizer = null
        } catch (e: Exception) {
            recognizerHelper.reportException(e)
        }
    }

    private fun recognizerIntent() = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, config.local)
        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
        putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, config.resultsLimit)
        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, config.partialResultsEnabled)
        // The possibly-complete silence length is sent only when configured. The complete silence
        // length is always sent.
        config.startingSilenceTimeoutMs?.let {
            putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, it)
        }
        putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, config.silenceBetweenUtterancesTimeoutMs)
    }

    /**
     * Only the first hypothesis is kept; a missing bundle, key or empty list yields an empty
     * string.
     */
    private fun firstResult(bundle: Bundle?): String =
        bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()

    private inner class Listener : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            events.trySend(SpeechRecognitionEvent.ReadyForSpeech)
        }

        override fun onBeginningOfSpeech() {
            events.trySend(SpeechRecognitionEvent.BeginningOfSpeech)
        }

        override fun onRmsChanged(rmsdB: Float) {
            rms.tryEmit(rmsdB)
        }

        override fun onBufferReceived(buffer: ByteArray?) = Unit

        override fun onEndOfSpeech() {
            events.trySend(SpeechRecognitionEvent.EndOfSpeech)
        }

        // The platform code is mapped, and no message is attached.
        override fun onError(error: Int) {
            events.trySend(SpeechRecognitionEvent.Error(recognizerHelper.toRecognitionError(error)))
        }

        override fun onResults(results: Bundle?) {
            events.trySend(SpeechRecognitionEvent.RecognitionResult(firstResult(results)))
        }

        override fun onPartialResults(partialResults: Bundle?) {
            events.trySend(SpeechRecognitionEvent.RecognitionPartialResult(firstResult(partialResults)))
        }

        override fun onEvent(eventType: Int, params: Bundle?) = Unit
    }
}

/*
 * Adapts the Huawei ML Kit speech recognizer to the app's SpeechRecognitionService interface.
 * startRecognition creates a recognizer with an inner listener and an intent built from the
 * configuration. The listener turns recognizer callbacks into SpeechRecognitionEvent values on one
 * channel and voice energy values on another, and both are exposed as flows. Each final result is
 * held back on the main thread for vadEndMuteDuration, and a newer result or destroy cancels the
 * pending one.
 */
package ru.renritec.common.platformservices.servicespeechrecognition.hms

import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionEvent
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionService
import speechconfig.SpeechRecognitionConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.huawei.hms.mlsdk.asr.MLAsrListener
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.servicespeechrecognition.api.SpeechRecognitionError
import ru.renritec.common.platformservices.servicespeechrecognition.common.SpeechRecognizerHelper

internal class HuaweiSpeechRecognitionService(
    private val configuration: SpeechRecognitionConfig,
    private val context: Context,
    private val recognizerHelper: SpeechRecognizerHelper,
) : SpeechRecognitionService {

    override val serviceType: PlatformServiceType = PlatformServiceType.HUAWEI
    override val serviceName: String = "HuaweiSpeechRecognitionService"

    /**
     * Rendezvous channel: trySend succeeds only while a collector is waiting, so events sent with
     * no active collector are dropped, and receiveAsFlow hands each event to just one collector.
     */
    private val eventChannel: Channel<SpeechRecognitionEvent> = Channel()
    override val events: Flow<SpeechRecognitionEvent>
        get() = eventChannel.receiveAsFlow()

    // Канал для передачи уровней громкости голоса
    private val audioLevels = Channel<Float>()

    /**
     * Holds the delayed final-result coroutine so that a newer result, destroy or abortWithNoMatch
     * can cancel it.
     */
    private var job: Job? = null
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main)

    private var recognizer: MLAsrRecognizer? = null

    init {
        // Errors raised by the helper go out on the same event channel as the recognizer's own
        // errors.
        recognizerHelper.onError = eventChannel::trySend
        recognizerHelper.serviceName = "HuaweiSpeechRecognitionService"
    }

    override fun destroy() {
        // Cancelling the pending final result first keeps it from being sent after teardown.
        // Clearing recognizer makes a second call do nothing, and SDK exceptions go to the helper
        // instead of being thrown.
        job?.cancel()
        try {
            recognizer?.destroy()
            recognizer = null
        } catch (e: Exception) {
            recognizerHelper.reportException(e)
        }
    }

    override fun abortWithNoMatch() {
        // Tearing down first means a pending final result cannot follow the NO_MATCH error.
        destroy()
        eventChannel.trySend(SpeechRecognitionEvent.ErrorEvent(SpeechRecognitionError.NO_MATCH, null))
    }

    override fun startRecognition() {
        try {
            val recognizer = MLAsrRecognizer.createAsrRecognizer(context).apply {
                setAsrListener(SpeechRecognitionObserver())
            }
            // Stored before startRecognizing so that destroy can still release it if starting
            // throws.
            this.recognizer = recognizer
            recognizer.startRecognizing(buildRecognizerIntent())
        } catch (e: Exception) {
            recognizerHelper.reportException(e)
        }
    }

    override fun getAudioLevels(): Flow<Float> = audioLevels.receiveAsFlow()

    private fun buildRecognizerIntent(): Intent {
        val intent = Intent("com.huawei.hms.mlsdk.action.RECOGNIZE_SPEECH")
        val feature = when (configuration.featureEnabled) {
            true -> 11
            else -> 12
        }
        intent.apply {
            putExtra("LANGUAGE", configuration.language)
            // Указываем формат аудио для распознавания speech.
            putExtra("FEATURE", feature)
            // Время тишины до начала речи
            putExtra("vadStartMuteDuration", configuration.vadStartMuteDuration)
            // Время тишины после речи, после которого фраза считается законченной
            putExtra("vadEndMuteDuration", configuration.vadEndMuteDuration)
            putExtra("PUNCTUATION_ENABLE", false)
        }
        return intent
    }

    inner class SpeechRecognitionObserver : MLAsrListener {
        override fun onRecognizingResults(partialResults: Bundle?) {
            eventChannel.trySend(
                SpeechRecognitionEvent.PartialResultEvent(
                    partialResults?.getString("results_recognized") ?: ""
                )
            )
        }

        override fun onState(i: Int, bundle: Bundle?) {}

        override fun onResults(results: Bundle?) {
            // Runs on Dispatchers.Main, so job is read and replaced on one thread. Each result
            // first goes out as partial and becomes final only if no newer result arrives within
            // vadEndMuteDuration. With 800 and a second result 300 later, the first final is
            // cancelled and only the second text is sent as final, 800 after it.
            scope.launch {
                job?.cancel()
                val speech = results?.getString("results_recognized") ?: ""

                // send suspends until a collector takes the event, so the final timer starts only
                // after the partial is delivered.
                eventChannel.send(
                    SpeechRecognitionEvent.PartialResultEvent(speech)
                )

                // Итоговый результат отправляется после паузы
                job = scope.launch {
                    delay(configuration.vadEndMuteDuration)
                    eventChannel.send(SpeechRecognitionEvent.FinalResultEvent(speech))
                }
            }
        }

        override fun onError(error: Int, errorMessage: String?) {
            // Codes other than the four listed map to UNKNOWN_ERROR. errorMessage is passed on
            // unchanged, even when null.
            val error = when (error) {
                11219 -> {
                    SpeechRecognitionError.CLIENT_ERROR
                }

                11202 -> {
                    SpeechRecognitionError.NETWORK_ERROR
                }

                11203 -> {
                    SpeechRecognitionError.RECOGNIZER_IS_NOT_AVAILABLE
                }

                11204 -> {
                    SpeechRecognitionError.NO_MATCH
                }

                else -> {
                    SpeechRecognitionError.UNKNOWN_ERROR
                }
            }
            eventChannel.trySend(
                SpeechRecognitionEvent.ErrorEvent(
                    error = error,
                    message = errorMessage,
                )
            )
        }

        override fun onStartingOfSpeech() {
            eventChannel.trySend(SpeechRecognitionEvent.BeginningOfSpeechEvent)
        }

        override fun onVoiceDataReceived(data: ByteArray?, energy: Float, bundle: Bundle?) {
            // Energy values are dropped while nobody collects getAudioLevels, since this channel
            // has no buffer either.
            audioLevels.trySend(energy)
        }

        override fun onStartListening() {
            eventChannel.trySend(SpeechRecognitionEvent.EndOfSpeechEvent2)
        }
    }

}

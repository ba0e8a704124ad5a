/*
 * Wraps an AudioRecord. A configuration must be set first, then prepare() sizes the buffers and
 * creates the recorder plus any requested effects. start() runs a background loop that reads PCM
 * and hands each chunk to the consumer, and stop() ends that loop and releases everything. The
 * state flow holds the prepared, running and muted flags that both the loop and callers read.
 */
package ru.renritec.videostreaming.microphone

import android.annotation.SuppressLint
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import kotlin.jvm.JvmName
import kotlin.math.max
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@SuppressLint("MissingPermission")
class MicrophoneManager {

    /**
     * Must be set through setMicrophoneConfiguration before prepare; reading it earlier throws
     * IllegalStateException, which prepare does not catch.
     */
    var configuration: MicrophoneConfiguration by Delegates.notNull()
        private set
    private var audioPostProcessEffect: AudioPostProcessEffect? = null
    private var audioRecord: AudioRecord? = null

    private var bufferSize: Int = 4096
    private var pcmBuffer: ByteArray = ByteArray(4096)
    /**
     * Given to the consumer instead of pcmBuffer while muted; nothing here writes into it, so it
     * keeps its freshly allocated contents.
     */
    private var pcmBufferMuted: ByteArray = ByteArray(4096)
    private var handlerThread: HandlerThread? = null

    private var consumer: MicrophoneDataConsumer? = null

    val state = MutableStateFlow(MicrophoneState())

    fun prepare(): Boolean {
        try {
            createPcmBuffer()
            // The recorder's own buffer holds five read chunks, e.g. 4096 * 5 = 20480 bytes.
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                configuration.sampleRate,
                configuration.audioChannel,
                configuration.audioFormat,
                bufferSize * 5
            )
            createAudioPostProcessorIfNeeded(audioRecord!!.audioSessionId)
            // The recorder stays assigned even when it failed to initialize; that failure becomes
            // the caught exception, so prepare reports false.
            if (audioRecord!!.state == AudioRecord.STATE_INITIALIZED) {
                state.update { it.copy(isPrepared = true) }
            } else {
                throw IllegalArgumentException("Some parameters specified are not valid")
            }
        } catch (ignored: IllegalArgumentException) {
        }
        // A failed attempt leaves the flag untouched, so the result is false unless it was already
        // set.
        return state.value.isPrepared
    }

    /**
     * Start recording
     */
    @Synchronized
    fun start() {
        if (audioRecord == null) {
            throw IllegalStateException("Error starting, microphone was stopped or not created, use prepare() before start()")
        }
        audioRecord?.startRecording()
        state.update { it.copy(isRunning = true) }
        handlerThread = HandlerThread("MicrophoneManager")
        handlerThread!!.start()
        // Reads PCM data on the handler thread until the microphone is stopped
        Handler(handlerThread!!.looper).post {
            // The whole read loop runs as one posted message and ends only when stop clears
            // isRunning.
            while (state.value.isRunning) {
                processSendPCMData()
            }
        }
    }

    /**
     * Stop microphone
     */
    @Synchronized
    fun stop() {
        // Clearing isRunning first lets the read loop exit, so quitSafely can then let the looper
        // finish.
        state.update { it.copy(isRunning = false, isPrepared = false) }

        if (handlerThread != null) handlerThread!!.quitSafely()

        // remove audio record listener
        audioRecord?.setRecordPositionUpdateListener(null)

        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null

        audioPostProcessEffect?.release()
        audioPostProcessEffect = null
    }

    fun setDataConsumer(consumer: MicrophoneDataConsumer) {
        this.consumer = consumer
    }

    @JvmName("setMicrophoneConfiguration")
    fun setMicrophoneConfiguration(configuration: MicrophoneConfiguration) {
        this.configuration = configuration
    }

    private fun createPcmBuffer() {
        if (configuration.pcmBufferSize > 0) {
            bufferSize = configuration.pcmBufferSize
            pcmBuffer = ByteArray(configuration.pcmBufferSize)
            pcmBufferMuted = ByteArray(configuration.pcmBufferSize)
        } else {
            val minBufferSize = AudioRecord.getMinBufferSize(
                configuration.sampleRate, configuration.audioChannel,
                configuration.audioFormat
            )
            // getMinBufferSize returns a negative error code on bad parameters; max keeps at least
            // 4096 bytes either way, e.g. 3528 becomes 4096.
            bufferSize = max(minBufferSize, 4096)
            pcmBuffer = ByteArray(bufferSize)
            pcmBufferMuted = ByteArray(bufferSize)
        }
    }

    private fun createAudioPostProcessorIfNeeded(microphoneId: Int) {
        // Effects are bound to the recorder's audio session id and are created only if at least
        // one is requested.
        if (configuration.isEchoCancelerEnabled || configuration.isNoiseSuppressorEnabled || configuration.isAutoGainControlEnabled) {
            audioPostProcessEffect = AudioPostProcessEffect(microphoneId)
            if (configuration.isEchoCancelerEnabled) audioPostProcessEffect?.enableEchoCanceler()
            if (configuration.isAutoGainControlEnabled) audioPostProcessEffect?.enableAutoGainControl()
            if (configuration.isNoiseSuppressorEnabled) audioPostProcessEffect?.enableNoiseSuppressor()
        }
    }

    private fun processSendPCMData() {
        // Microseconds, taken before read blocks, so it marks when the read started.
        val timeStamp = System.nanoTime() / 1000
        val size = audioRecord?.read(pcmBuffer, 0, pcmBuffer.size) ?: return
        // Negative results are AudioRecord error codes and are dropped; zero still reaches the
        // consumer.
        if (size >= 0) {
            consumer?.onPCMData(
                if (state.value.isMuted) pcmBufferMuted else pcmBuffer,
                offset = 0,
                size = size,
                timeStamp
            )
        }
    }

    companion object
}

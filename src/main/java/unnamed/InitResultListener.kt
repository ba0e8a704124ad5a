package unnamed

import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.player.audio_watermarker.AudioWatermarkErrorHandler

/**
 * Written from the TV playback service: the status delegate of its audio watermark processor. An
 * error of the processor (its native library failing to load or configure) is recorded as an exception.
 */
class InitResultListener(val owner: Any) : AudioWatermarkErrorHandler {
    override fun onError(error: AudioWatermarkErrorHandler.Error) {
        ExceptionLogger.recordException(IllegalStateException("${owner::class.java.simpleName}: ${error.description}"))
    }
}
